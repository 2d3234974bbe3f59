package com.seltanex.soltefen;

import static com.seltanex.soltefen.AppHarness.await;
import static org.junit.Assert.assertEquals;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.ImageTag.upload.AddTagActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.LocalSelectorAdapter;
import com.seltanex.soltefen.views.upload.post.ThirdPartyShareToSoltefen;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;

/** Uploading from the device's gallery to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class, AppHarness.AdvertisingId.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging", "com.google.android.gms.ads.identifier"})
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
            if (uri.getPathSegments().contains("thumbnails")) {
                return new android.database.MatrixCursor(projection); // no thumbnails made yet: apps decode the file
            }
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
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The gallery is new in each test, its ids from 1 again; the app's index of it (lego.db) is opened once a process,
        // and an earlier test's (its photos, their ids) would fill the grid until this test's scan takes its place. The app
        // opens this test's, empty as before its first scan
        try {
            java.lang.reflect.Field index = DBManager.class.getDeclaredField("instance");
            index.setAccessible(true);
            index.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock going on (the app's delayed posts and the screens' frames), until cond holds. */
    private static void step(String name, java.util.function.BooleanSupplier cond, java.util.function.Supplier<String> state) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(name + ": " + state.get());
    }

    // ---- photos shared from another app ----

    @Test
    public void photosSharedFromAnotherAppOpenTheTaggingScreen() {
        Uri a = photo("s1.jpg", 1700000000000L);
        Uri b = photo("s2.jpg", 1700090000000L);
        signIn();
        share(Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "99")); // a file that is gone
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_browse_image_failure), ShadowToast.getTextOfLatestToast());
        AddTagActivity tags = (AddTagActivity) app.open(AppHarness.nextIntent(share(a, b)));
        TextView count = tags.findViewById(R.id.num_tv); // counted once the screen has made the files' moments on an IO thread
        step("counted", () -> tags.getString(R.string.photos_count_2, 2).contentEquals(count.getText()), () -> "count=" + count.getText());
    }

    /** Another app's "share" with the app's share target: the photos as content URIs. */
    private Activity share(Uri... photos) {
        Intent send = new Intent(photos.length > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND).setType("image/jpeg")
                .setClassName(RuntimeEnvironment.getApplication(), ThirdPartyShareToSoltefen.class.getName());
        if (photos.length > 1) send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(photos)));
        else send.putExtra(Intent.EXTRA_STREAM, photos[0]);
        Activity s = app.open(send);
        step("shared", s::isFinishing, () -> "share");
        return s;
    }

    // ---- one photo picked and cropped ----

    @Test
    public void aPhotoPickedAndCroppedBecomesTheUsersAvatar() {
        // the phone's shared storage under Android's name for it: the app takes paths without "storage" for its server's files
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(RuntimeEnvironment.getTempDirectory().create("storage"));
        Uri shot = photo("me.jpg", 1700000000000L);
        Activity main = signIn();
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        AppHarness.click(main.findViewById(R.id.me_setting_info_btn));
        Activity profile = app.next(main);
        AppHarness.click(profile.findViewById(R.id.bigCircle_editmyinfo_iconRL));
        Intent toMedia = AppHarness.nextIntent(profile);
        Activity media = app.open(toMedia);
        AppHarness.click(media.findViewById(R.id.dialog_select_localPhotoBtn));
        Intent pick = AppHarness.nextIntent(media, i -> Intent.ACTION_OPEN_DOCUMENT.equals(i.getAction())); // the system's picker
        Shadows.shadowOf(media).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
        Intent toClip = AppHarness.nextIntent(media, i -> i.getComponent() != null && i.getComponent().getClassName().endsWith(".ClipSquareActivity"));
        Activity clip = app.open(toClip);
        step("loaded", () -> clip.findViewById(R.id.clipSquare_clipView).getTag() != null, () -> "finishing=" + clip.isFinishing()
                + " path=" + toClip.getStringExtra("path") + " toast=" + ShadowToast.getTextOfLatestToast()
                + " drawable=" + ((android.widget.ImageView) clip.findViewById(R.id.clipSquare_clipView)).getDrawable());
        AppHarness.click(clip.findViewById(R.id.clipSquare_doneBtn));
        step("clipped", clip::isFinishing, () -> "clip");
        Shadows.shadowOf(media).receiveResult(toClip, Shadows.shadowOf(clip).getResultCode(), Shadows.shadowOf(clip).getResultIntent());
        step("cropped", media::isFinishing, () -> "media");
        Shadows.shadowOf(profile).receiveResult(toMedia, Shadows.shadowOf(media).getResultCode(), Shadows.shadowOf(media).getResultIntent());
        step("stored", () -> post("GET", "/user", null).getAsJsonObject().has("profile_picture"), () -> "user"); // no key while none
    }

    // ---- from the gallery to a moment on the server ----

    @Test
    public void twoPhotosFromTheGalleryBecomeMomentsOnTheServer() {
        photo("a.jpg", 1700000000000L);
        photo("b.jpg", 1700090000000L);
        uploadFromGallery(signIn());
        step("moments", () -> {
            runStartedServices();
            return moments().size() == 2;
        }, () -> "tasks=" + tasks() + " moments=" + moments());
    }

    // ---- the gallery's folders ----

    @Test
    public void theGalleryShowsAllPhotosWhenTheFolderPickedLastTimeIsGone() {
        photo("a.jpg", 1700000000000L);
        photo("b.jpg", 1700090000000L);
        Activity main = signIn();
        com.seltanex.soltefen.app.Global.setAlbumFolderBucketId("404"); // the folder picked last time, deleted since
        openGallery(main, 100);
    }

    @Test
    public void aGalleryOpenedForOnePhotoTakesNoSecond() {
        photo("a.jpg", 1700000000000L);
        photo("b.jpg", 1700090000000L);
        Activity main = signIn();
        SimplePhotoLocalGridActivity grid = openGallery(main, 1);
        tickEveryCell(grid.findViewById(R.id.simple_photo_local_grid_rv));
        assertEquals(1, ((LocalSelectorAdapter) grid.getAdapter()).getSelectedList().size());
        assertEquals(grid.getString(R.string.prompt_upload_photo_toomany_num, 1), ShadowToast.getTextOfLatestToast());
    }

    // ---- the upload queue ----

    @Test
    public void uploadsThatFailedOfflineAreCancelledInTheQueue() {
        photo("a.jpg", 1700000000000L);
        photo("b.jpg", 1700090000000L);
        Activity main = signIn();
        AppHarness.onWifiWithInternet(false);
        uploadFromGallery(main);
        step("failed", () -> THUploadTaskManager.getInstance().getAllErrorTasks().size() == 2, () -> "tasks=" + tasks());
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        AppHarness.click(main.findViewById(R.id.pig_mine_upload_queue_btn));
        Activity queue = app.next(main);
        RecyclerView rv = queue.findViewById(R.id.rv_uploading);
        step("queue", () -> rv.getAdapter().getItemCount() >= 3, () -> "items=" + rv.getAdapter().getItemCount()); // the days' headers, the two photos
        AppHarness.click(queue.findViewById(R.id.tv_upload_cancel_all));
        AppHarness.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnDlgConfirm));
        AppHarness.onWifiWithInternet(true);
        step("cancelled", () -> THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks().isEmpty()
                && com.seltanex.soltefen.moment.NMomentFactory.getInstance().getWaitToUploadMomentsCount() == 0, () -> "tasks=" + tasks());
        assertEquals(0, moments().size());
    }

    /** From the timeline's add button: the gallery, every photo ticked, the tagging screen, the upload settings, upload. */
    private void uploadFromGallery(Activity main) {
        AppHarness.click(main.findViewById(R.id.mice_timeline_add_btn));
        androidx.fragment.app.DialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof androidx.fragment.app.DialogFragment) dialog = (androidx.fragment.app.DialogFragment) c;
            }
        }
        AppHarness.click(dialog.requireView().findViewById(R.id.upload_tv));
        SimplePhotoLocalGridActivity grid = (SimplePhotoLocalGridActivity) app.next(main);
        RecyclerView rv = grid.findViewById(R.id.simple_photo_local_grid_rv);
        LocalSelectorAdapter adapter = (LocalSelectorAdapter) grid.getAdapter();
        awaitBothShown(rv);
        tickEveryCell(rv);
        assertEquals(2, adapter.getSelectedList().size());
        AppHarness.click(grid.findViewById(R.id.btn_upload));
        Activity tags = app.next(grid);
        step("tags", () -> ((TextView) tags.findViewById(R.id.num_tv)).length() > 0, () -> "tags"); // counted once its moments are made on an IO thread (the upload button takes taps before)
        AppHarness.click(tags.findViewById(R.id.upload_normal_btn));
        Activity settings = app.next(tags);
        AppHarness.click(settings.findViewById(R.id.upload_btn));
    }

    /** The gallery opened straight, taking at most max photos, once both photos show. */
    private SimplePhotoLocalGridActivity openGallery(Activity main, int max) {
        SimplePhotoLocalGridActivity grid = (SimplePhotoLocalGridActivity) app.open(SimplePhotoLocalGridActivity.getLaunchActivityIntent(main,
                false, com.soltefen.lego.store.MimeType.ofAll(), max, null, "timeline_card"));
        awaitBothShown(grid.findViewById(R.id.simple_photo_local_grid_rv));
        return grid;
    }

    private static void awaitBothShown(RecyclerView rv) {
        step("grid", () -> {
            runStartedServices();
            return shown(rv) == 2;
        }, () -> "photos=" + DBManager.getInstance().getCount() + " shown=" + shown(rv));
    }

    private static void tickEveryCell(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.view.View cb = rv.getChildAt(i).findViewById(R.id.photo_local_grid_iv_cb);
            if (cb != null) AppHarness.click(cb);
        }
    }

    /** The grid's cells whose photo is shown (the app refuses to tick a cell whose thumbnail has not loaded). */
    private static int shown(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.ImageView iv = rv.getChildAt(i).findViewById(R.id.photo_local_grid_iv);
            if (iv != null && iv.getDrawable() != null) n++;
        }
        return n;
    }

    private static String tasks() {
        StringBuilder sb = new StringBuilder();
        for (com.seltanex.soltefen.uploader.beans.THUploadTask t : THUploadTaskManager.getInstance().getAllUploadingAndWaitingAndErrorTasks()) {
            sb.append(t.id).append(':').append(t.getState()).append(':').append(t.getStateInfo()).append("; ");
        }
        return sb.toString();
    }

    // ---- pausing, starting again and cancelling one upload in the queue ----

    @Test
    public void anUploadPausedInTheQueueWaitsThereAndGoesOnWhenStartedWhileTheCancelledOneNeverArrives() {
        photo("a.jpg", 1700000000000L);
        photo("b.jpg", 1700090000000L);
        gallery.db.execSQL("UPDATE files SET _id = _id + 10"); // not the other tests' files: the app refuses, for its process's life, a file it sent to the baby before
        Activity main = signIn();
        THUploadTaskManager m = THUploadTaskManager.getInstance();
        app.server.holdUploads(true); // a slow connection: the photos' bytes get no answer yet
        uploadFromGallery(main);
        step("uploading", () -> m.getAllUploadingTasks().size() > 0, () -> "tasks=" + tasks());
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        AppHarness.click(main.findViewById(R.id.pig_mine_upload_queue_btn));
        Activity queue = app.next(main);
        RecyclerView rv = queue.findViewById(R.id.rv_uploading);
        step("listed", () -> photoRows(rv, null).size() == 2, () -> "rows=" + rv.getChildCount());
        TextView pauseOrStart = queue.findViewById(R.id.tv_upload_pause_all);
        AppHarness.click(pauseOrStart);
        String paused = queue.getString(R.string.label_upload_queue_state_pause);
        step("paused", () -> m.getAllWaitingTasks().size() == 2 && photoRows(rv, paused).size() == 2, () -> "tasks=" + tasks());
        assertEquals(queue.getString(R.string.startToUpload), pauseOrStart.getText().toString());
        app.server.holdUploads(false);
        AppHarness.click(photoRows(rv, paused).get(1).findViewById(R.id.imgDelete));
        AppHarness.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnDlgConfirm));
        step("cancelled", () -> m.getAllUploadingAndWaitingAndErrorTasks().size() == 1 && photoRows(rv, paused).size() == 1, () -> "tasks=" + tasks());
        assertEquals(0, moments().size()); // the paused one has not gone on
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS); // the screen takes a second tap of the same button within 500 ms for a double tap and drops it (AntiShakeUtils); the steps above may pass sooner on the app's clock
        AppHarness.click(pauseOrStart);
        step("uploaded", () -> m.getAllUploadingAndWaitingAndErrorTasks().isEmpty(), () -> "tasks=" + tasks());
        assertEquals(1, moments().size());
    }

    // ---- a day's header in the queue says uploaded only once all of its photos are ----

    @Test
    public void aDaysHeaderInTheQueueStaysUploadingWhileItsLastPhotoIsPaused() {
        photo("c.jpg", 1699963200000L);
        photo("d.jpg", 1699963260000L); // a minute later: the same day, one header over both
        gallery.db.execSQL("UPDATE files SET _id = _id + 20"); // not the other tests' files (see above)
        Activity main = signIn();
        THUploadTaskManager m = THUploadTaskManager.getInstance();
        app.server.holdUploads(true);
        uploadFromGallery(main);
        step("uploading", () -> m.getAllUploadingTasks().size() > 0, () -> "tasks=" + tasks());
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        AppHarness.click(main.findViewById(R.id.pig_mine_upload_queue_btn));
        Activity queue = app.next(main);
        RecyclerView rv = queue.findViewById(R.id.rv_uploading);
        step("listed", () -> photoRows(rv, null).size() == 2, () -> "rows=" + rv.getChildCount());
        AppHarness.click(queue.findViewById(R.id.tv_upload_pause_all));
        String paused = queue.getString(R.string.label_upload_queue_state_pause);
        step("paused", () -> m.getAllWaitingTasks().size() == 2 && photoRows(rv, paused).size() == 2, () -> "tasks=" + tasks());
        app.server.holdUploads(false);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS); // past the double-tap guard
        AppHarness.click(photoRows(rv, paused).get(0).findViewById(R.id.imgFailed)); // the day's first photo goes on, the last stays paused
        step("first uploaded", () -> moments().size() == 1 && m.getAllUploadingAndWaitingAndErrorTasks().size() == 1, () -> "tasks=" + tasks());
        for (int i = 0; i < 20; i++) { // the screen checks the day's rows on an IO thread, then redraws the header
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        TextView header = null;
        for (int i = 0; i < rv.getChildCount() && header == null; i++) header = rv.getChildAt(i).findViewById(R.id.tv_upload_queue_state);
        assertEquals(queue.getString(R.string.label_upload_queue_tab_uploading), header.getText().toString());
    }

    /** The queue's photos on screen that show the given state (any, for null), top to bottom. */
    private static java.util.List<android.view.View> photoRows(RecyclerView rv, String state) {
        java.util.List<android.view.View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView s = rv.getChildAt(i).findViewById(R.id.tv_upload_state);
            if (s != null && (state == null || s.isShown() && state.contentEquals(s.getText()))) rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    // ---- a photo the server finds too small ----

    @Test
    public void aPhotoTheServerFindsTooSmallIsSentAgainUncompressed() throws InterruptedException {
        com.seltanex.soltefen.models.NMoment moment = new com.seltanex.soltefen.models.NMoment();
        moment.type = "picture";
        moment.client_id = "too-small";
        moment.local_res_path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.jpg").getAbsolutePath();
        com.seltanex.soltefen.uploader.beans.THImageUploadTask task = new com.seltanex.soltefen.uploader.beans.THImageUploadTask(moment);
        // the server's answer 1000 to the moment's creation, as the upload thread sets it
        Thread answer = new Thread(() -> task.setState(com.seltanex.soltefen.uploader.beans.THUploadTask.UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_FILE_TOO_SMALL));
        answer.start();
        answer.join();
        assertEquals(true, task.skipCompress);
        assertEquals(true, task.restartTask());
    }

    // ---- the local media index ----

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
        AppHarness.onWifiWithInternet(true);
        token = post("POST", "/users", new FormBody.Builder().add("user[email]", "up@example.com").add("user[password]", "secret1").build())
                .getAsJsonObject().get("auth_token").getAsString();
        com.google.gson.JsonObject baby = post("POST", "/babies", new FormBody.Builder().add("baby[name]", "Mia").add("baby[birthday]", "2024-01-02").build())
                .getAsJsonObject();
        babyId = baby.get("id").getAsLong();
        post("PUT", "/user", okhttp3.RequestBody.create("[\"" + baby.get("user_id").getAsString() + "\"]", okhttp3.MediaType.get("application/json"))); // the timeline shows the baby
        app.logInWithMail("up@example.com", "secret1");
        Activity home = app.open(AppHarness.launcherIntent()); // not launch(): it follows an implicit intent (no component) that home starts
        AppHarness.awaitTabs((Mice2020MainActivity) home);
        return home;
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

    /** The baby's moments on the server. */
    private com.google.gson.JsonArray moments() {
        return post("GET", "/moments/latest?baby_id=" + babyId, null).getAsJsonObject().getAsJsonArray("list");
    }

    /** Runs the services the app started, as the system would: LoadDBService to its end, others created and started. */
    private static void runStartedServices() {
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            if (i.getComponent().getClassName().equals(LoadDBService.class.getName())) {
                runService(i);
            } else {
                try {
                    Class<? extends android.app.Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class);
                    Robolectric.buildService(type, i).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Runs a started IntentService (LoadDBService) to its end on its own worker thread. */
    private static void runService(Intent intent) {
        Robolectric.buildIntentService(LoadDBService.class, intent).create().get().onStartCommand(intent, 0, 1);
    }
}
