package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static com.seltanex.soltefen.AppHarness.await;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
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

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.lego.manager.DBManager;
import com.soltefen.lego.service.LoadDBService;

import com.google.gson.JsonObject;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.LocalSelectorAdapter;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;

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

    /** A user with one baby, Mia, logged in through the app's e-mail screen; the app started from the launcher. */
    private Activity signIn() {
        app = new AppHarness();
        token = post("POST", "/users", new FormBody.Builder().add("user[email]", "up@example.com").add("user[password]", "secret1").build())
                .getAsJsonObject().get("auth_token").getAsString();
        babyId = post("POST", "/babies", new FormBody.Builder().add("baby[name]", "Mia").add("baby[birthday]", "2024-01-02").build())
                .getAsJsonObject().get("id").getAsLong();
        app.logInWithMail("up@example.com", "secret1");
        return app.open(AppHarness.launcherIntent()); // not launch(): it follows an implicit intent (no component) that home starts
    }

    /** The baby's moments on the server. */
    private com.google.gson.JsonArray moments() {
        return post("GET", "/moments/latest?baby_id=" + babyId, null).getAsJsonObject().getAsJsonArray("list");
    }

    /** Runs the services the app started (the system would), e.g. LoadDBService, each to its end. */
    private static void runStartedServices() {
        Intent load = null;
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LoadDBService.class.getName())) load = i;
        }
        if (load != null) runService(load);
    }

    private com.google.gson.JsonElement post(String method, String path, okhttp3.RequestBody body) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(app.server.url() + path).method(method, body);
        if (token != null) b.header("Authorization", "token " + token);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(b.build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
