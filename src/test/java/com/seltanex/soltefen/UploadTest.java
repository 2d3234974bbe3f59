package com.seltanex.soltefen;

import static com.seltanex.soltefen.AppHarness.await;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.soltefen.lego.manager.DBManager;
import com.soltefen.lego.service.LoadDBService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** Jobs 30-37: uploading from the device's gallery to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class UploadTest {

    /** The device's MediaStore: one table of files as MediaProvider answers it, each row an image the test wrote. */
    public static class Gallery extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, _data TEXT,"
                    + " _display_name TEXT, mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER, orientation INTEGER,"
                    + " duration INTEGER, latitude REAL, longitude REAL, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                    + " media_type INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (isItem(uri)) {
                selection = "_id = " + uri.getLastPathSegment();
                args = null;
            }
            return db.query("files", projection, selection, args, null, null, sort);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!isItem(uri) || !c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        private static boolean isItem(Uri uri) {
            return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return isItem(uri) && c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Gallery gallery;

    @Before
    public void setUp() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    // ---- 37: the local media index ----

    @Test
    public void theMediaIndexTakesInTheGallerysPhotos() {
        photo("a.jpg", 1700000000000L);
        photo("b.jpg", 1700090000000L);
        Intent refresh = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        runService(refresh);
        await(() -> DBManager.getInstance().getCount() == 2);
    }

    // ---- helpers ----

    private AppHarness app;
    private String token;
    private long babyId;

    @After
    public void tearDown() {
        if (app != null) app.shutdown();
    }

    /** A small JPEG in the camera folder, entered into the MediaStore as the camera app would. */
    private Uri photo(String name, long taken) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(name.hashCode() & 255, 120, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ContentValues v = new ContentValues();
        v.put("bucket_id", dir.getAbsolutePath().hashCode());
        v.put("bucket_display_name", "Camera");
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", name);
        v.put("mime_type", "image/jpeg");
        v.put("_size", file.length());
        v.put("width", 64);
        v.put("height", 48);
        v.put("orientation", 0);
        v.put("duration", 0);
        v.put("date_added", taken / 1000);
        v.put("date_modified", taken / 1000);
        v.put("datetaken", taken);
        v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        return gallery.insert(MediaStore.Files.getContentUri("external"), v);
    }

    /** Runs a started IntentService (LoadDBService) to its end on its own worker thread. */
    private static void runService(Intent intent) {
        Robolectric.buildIntentService(LoadDBService.class, intent).create().get().onStartCommand(intent, 0, 1);
    }
}
