package com.seltanex.soltefen.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.BabyBuddyOrder;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.LogoutEvent;
import com.seltanex.soltefen.monitor.THMonitorUtils;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.db.AiChatDbManager;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarUpdates;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.date.DateTypeAdapterForSolteFen;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import velvenor.freedom.media.recorder.GetMediaContent.helper.GetContentHelper;

/**
 * App-wide helpers: resources without a Context, the app's Gson, the small preferences that many
 * screens share (upload on Wi-Fi only, album folder, VIP baby, letters...), and the account
 * transitions: start the home screen after login, log out and go back to the welcome screen.
 */
public class Global {

    /** Request code of the system gallery pick; callers handle it in onActivityResult. */
    public static final int REQUEST_PICK_FROM_GALLERY = 8000;
    /** Request code of the system camera; the photo is at GetContentHelper.getLastTempPic(). */
    public static final int REQUEST_TAKE_PHOTO = 8008;

    /** The server's switch for sending usage logs by itself (AuthUserModel sets it). */
    public static boolean autoReportLogs = true;
    /** Whether the user granted the app the location permission. */
    public static boolean isAppLocPermissionGranted = false;

    public static final AppStoreHolder APP_STORE_HOLDER = new AppStoreHolder();

    private static Gson gson;
    private static Gson dateGson;

    private static Context getContext() {
        return SolteFenApplication.getInstance();
    }

    // ---------------------------------------------------------------- resources

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return getContext().getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * The string resource read as HTML (bold, links, colours in the text).
     */
    public static Spanned getHtmlFormatStr(int resId, Object... formatArgs) {
        String str = formatArgs == null || formatArgs.length == 0 ? getString(resId) : getString(resId, formatArgs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(str);
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isJapan() {
        return "ja".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isKorea() {
        return "ko".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Whether a relation key (Constants.Family) names a man: dad, son, grandpa...
     */
    public static boolean isMale(String relation) {
        if (TextUtils.isEmpty(relation)) return false;
        switch (relation) {
            case Constants.Family.DAD:
            case Constants.Family.HUSBAND:
            case Constants.Family.SON:
            case Constants.Family.SON_LAW:
            case Constants.Family.BROTHER:
            case Constants.Family.ELDER_BROTHER:
            case Constants.Family.YOUNGER_BROTHER:
            case Constants.Family.GRANDPA:
            case Constants.Family.GRANDPA_LAW:
            case Constants.Family.GRANDSON:
            case Constants.Family.GRANDSON_LAW:
            case Constants.Family.UNCLE:
            case Constants.Family.UNCLE_LAW:
            case Constants.Family.DAD_LAW_GONGGONG:
            case Constants.Family.DAD_LAW_YUEFU:
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- json

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Gson that reads and writes dates the way the server sends them.
     */
    public static Gson getDateGson() {
        if (dateGson == null) {
            dateGson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new DateTypeAdapterForSolteFen())
                    .create();
        }
        return dateGson;
    }

    /**
     * The address of a resource the server names: a web address goes through the faster host when
     * the server gave one (GlobalData.gViewAccMap); a local path stays as it is.
     */
    public static String getTHResourceUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http")) {
            return ImageLoaderHelper.getAccUrl(url);
        }
        return url;
    }

    // ---------------------------------------------------------------- start and account

    /**
     * Prepares a process that did not start through the launcher (push, alarm): the preferences and
     * the member cache of the signed-in user.
     */
    public static void initializeContext(boolean fromApplication) {
        if (!SharedPreferenceProvider.getInstance().isInited() && SolteFenApplication.getInstance() != null) {
            SharedPreferenceProvider.getInstance().init(SolteFenApplication.getInstance());
        }
        if (UserProvider.hasUser()) {
            StatisticsProcessor.getInstance().setUserId(UserProvider.getUserId());
            if (!fromApplication) {
                MemberProvider.getInstance().checkCache();
            }
        }
    }

    public static boolean hasUser() {
        return UserProvider.hasUser();
    }

    /**
     * Brings the home screen to the front (from anywhere, also from a non-activity context).
     */
    public static void startHome(Context context) {
        Intent intent = new Intent(context, Mice2020MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * After sign-in or sign-up: the home screen in a new task, the login screens are gone.
     */
    public static void fastLaunchPigMainActivity(Activity activity) {
        Mice2020MainActivity.launchActivity(activity, true, 0);
    }

    /**
     * Leaving the face scan (or the member creation) of the sign-up: the home screen in a new
     * task, on the given tab.
     */
    public static void faceDetachLaunchMain(Activity activity, int tabIndex) {
        Mice2020MainActivity.launchActivity(activity, true, tabIndex);
    }

    /**
     * The signed-in user was stored (password reset): the home screen in a new task.
     */
    public static void setUserAndRedirect(Context context) {
        Mice2020MainActivity.launchActivity(context, true, 0);
    }

    /**
     * Signs out on this device: the token, the user and everything stored for them go. Runs off
     * the UI thread (database work).
     */
    public static void logout(Context context, String from) {
        THStatisticsUtils.recordEventOnlyToOurServer("logout", from);
        // the session ends on the server too (a blocking call: the settings screen logs out on an IO thread)
        UserServerFactory.deleteSubscribe(THNetworkHelper.getAuthToken());
        THNetworkHelper.reset();
        try {
            GlobalData.deleteDataAboutUserId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AiChatDbManager.INSTANCE.deleteAllData(); // the AI tab's stored chat of this account (nothing called it)
        BabyProvider.getInstance().clear();
        MemberProvider.getInstance().logout();
        MemberProvider.getInstance().setCurrentSelectedMemberId(null);
        FeatureConfig.onLogout();
        WeeklyAvatarUpdates.clearAccountCache(context != null ? context : getContext(), UserProvider.getUserId());
        UserProvider.setUser(null);
        SharedPreferenceProvider.getInstance().clearUserSP();
        UploadTokenFile.clearUplaodToken(); // the upload token (the account's storage path and keys) goes with the account: after its stored copy, which a token lookup meanwhile takes back into memory
        SharedPreferenceProvider.getInstance().getBoostSP().edit().putBoolean("IS_LOGIN", false).apply();
        GlobalData.gIsMainActivityLaunched = false;
        GlobalData.gAppMainActivity = null;
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * After logout: the welcome screen alone in a new task.
     */
    public static void reLogin(Context context) {
        Context c = context != null ? context : getContext();
        Intent intent = LoadingActivity.getLaunchIntent(c);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        c.startActivity(intent);
    }

    // ---------------------------------------------------------------- pick / take photos

    /**
     * Opens the system's picker for one photo; the answer comes back under
     * REQUEST_PICK_FROM_GALLERY (8000) with the photo's uri in the intent data.
     */
    public static void toSelectPhotosFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            activity.startActivityForResult(pick, REQUEST_PICK_FROM_GALLERY);
        }
    }

    /**
     * Opens the system camera writing to a new file in the cache; the answer comes back under
     * REQUEST_TAKE_PHOTO (8008), the file's path is GetContentHelper.getLastTempPic().
     */
    public static void startTakePhotoActivity(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, "com.seltanex.soltefen.bbmemo.provider", file);
        GetContentHelper.setLastTempPic(file.getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    // ---------------------------------------------------------------- statistics and logs

    /** Sends the statistics waiting on the device now. */
    public static void syncStatistics() {
        StatisticsProcessor.getInstance().flushDataToServer(false);
    }

    /** Sends the usage report (launches, uploads, network) to the server. */
    public static void reportLogs() {
        new THMonitorUtils().reportToServer();
    }

    /** Records a path that ended by a time-out, with where it happened. */
    public static void log4Timeout(String msg) {
        THStatisticsUtils.recordEventOnlyToOurServer("TI4OUT", msg);
    }

    /**
     * Sends a picture of the view (the face scan's result) with the user's reasons, for the AI's
     * mistakes to be looked at.
     */
    public static void reportImage(View view, String eventName, String reasons) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            THStatisticsUtils.recordEventOnlyToOurServer(eventName, reasons);
            return;
        }
        try {
            float scale = Math.min(1f, 480f / view.getWidth());
            Bitmap bitmap = Bitmap.createBitmap((int) (view.getWidth() * scale), (int) (view.getHeight() * scale), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            view.draw(canvas);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            bitmap.recycle();
            THStatisticsUtils.recordEventOnlyToOurServer(eventName, reasons, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (Throwable e) {
            THStatisticsUtils.recordEventOnlyToOurServer(eventName, reasons);
        }
    }

    /**
     * Users the server listed as having trouble with the full effects are treated as a slow device.
     */
    public static boolean isInBlackListUser() {
        return SharedPreferenceProvider.getInstance().getAppSPBoolean("IN_BLACK_LIST_USER_" + UserProvider.getUserId(), false);
    }

    // ---------------------------------------------------------------- preferences

    public static boolean getUploadWifi() {
        return SharedPreferenceProvider.getInstance().getUserSPBoolean("UPLOAD_WIFI_ONLY", false);
    }

    public static void setUploadWifi(boolean wifiOnly) {
        SharedPreferenceProvider.getInstance().putUserSPBoolean("UPLOAD_WIFI_ONLY", wifiOnly);
    }

    /** The setting "play videos by themselves on Wi-Fi only" (DataFlowSettingFragment). */
    public static boolean onlyUseWifiPlayVideo() {
        return SharedPreferenceProvider.getInstance().getAppSPBoolean("VIDEO_AUTO_PLAY", true);
    }

    /** Whether videos in the lists start by themselves now. */
    public static boolean autoPlayVideo() {
        return !onlyUseWifiPlayVideo() || NetworkUtils.isWifiAvailable();
    }

    public static String getAlbumFolderBucketId() {
        return SharedPreferenceProvider.getInstance().getUserSPString(Constants.Pref.ALBUM_FOLDER_BUCKET_ID, null);
    }

    public static void setAlbumFolderBucketId(String bucketId) {
        SharedPreferenceProvider.getInstance().putUserSPString(Constants.Pref.ALBUM_FOLDER_BUCKET_ID, bucketId);
    }

    public static String getAlbumFolderPath() {
        return SharedPreferenceProvider.getInstance().getUserSPString("album_folder_path", null);
    }

    public static void setAlbumFolderPath(String path) {
        SharedPreferenceProvider.getInstance().putUserSPString("album_folder_path", path);
    }

    public static boolean isAlbumLongPressed() {
        return SharedPreferenceProvider.getInstance().getAppSPBoolean("ALBUM_LONG_PRESSED", false);
    }

    public static void setAlbumLongPressed() {
        SharedPreferenceProvider.getInstance().putAppSPBoolean("ALBUM_LONG_PRESSED", true);
    }

    /** Whether "open the folder" is still offered after saving moments to the phone. */
    public static boolean canOpenFolder() {
        return SharedPreferenceProvider.getInstance().getAppSPBoolean(Constants.Pref.OPEN_FOLDER_FLAG, true);
    }

    public static void setCanOpenFolder(boolean canOpen) {
        SharedPreferenceProvider.getInstance().putAppSPBoolean(Constants.Pref.OPEN_FOLDER_FLAG, canOpen);
    }

    public static void saveLastUploadPhotoTime(long babyId) {
        SharedPreferenceProvider.getInstance().putUserSPLong("LAST_UPLOAD_PHOTO_TIME_" + babyId, System.currentTimeMillis());
    }

    /** Keeps when the moment was made on this device, for the upload monitor. */
    public static void recordUploadTime(NMoment moment, long time) {
        if (moment == null) return;
        SharedPreferenceProvider.getInstance().putUserSPLong("UPLOAD_TIME_" + moment.client_id, time);
    }

    public static long getVipBabyId() {
        return SharedPreferenceProvider.getInstance().getAppSPLong("VIP_BABY_ID_V2", -1);
    }

    public static void saveVipBabyId(long babyId) {
        SharedPreferenceProvider.getInstance().putAppSPLong("VIP_BABY_ID_V2", babyId);
    }

    public static void setVipStartTime(long vipStartTime) {
        SharedPreferenceProvider.getInstance().putAppSPLong(Constants.Pref.VIP_START_TIME, vipStartTime);
    }

    /** The server's "no view" state of a baby: moments of the unpaid VIP time are hidden. */
    public static boolean isNoView(long babyId) {
        return SharedPreferenceProvider.getInstance().getUserSPBoolean(Constants.Pref.NO_VIEW + babyId, false);
    }

    public static void setNoView(long babyId, boolean noView) {
        SharedPreferenceProvider.getInstance().putUserSPBoolean(Constants.Pref.NO_VIEW + babyId, noView);
    }

    public static void setShowSkinCover(long babyId, boolean show) {
        SharedPreferenceProvider.getInstance().putUserSPBoolean("SHOW_SKIN_COVER_" + babyId, show);
    }

    public static int getCurrentUserBabyCount() {
        return SharedPreferenceProvider.getInstance().getUserSPInt(Constants.Pref.USER_BABY_COUNT, 0);
    }

    public static void setCurrentUserBabyCount(int count) {
        SharedPreferenceProvider.getInstance().putUserSPInt(Constants.Pref.USER_BABY_COUNT, count);
    }

    public static void clearCurrentUserBabyCount() {
        SharedPreferenceProvider.getInstance().removeUserSP(Constants.Pref.USER_BABY_COUNT);
    }

    /**
     * The user's own order of babies and of pets, or null when they never sorted them.
     */
    public static BabyBuddyOrder getBabyAndBuddyOrder() {
        String json = SharedPreferenceProvider.getInstance().getUserSPString(Constants.Pref.BABY_BUDDY_ORDER + UserProvider.getUserId(), null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return getGson().fromJson(json, BabyBuddyOrder.class);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Sorts the list in place by the saved order of ids; ids missing from the order keep their
     * order after the sorted ones.
     */
    public static void setBabyAndBuddyOrder(List<Baby> list, List<Long> order) {
        if (list == null || list.size() < 2 || order == null || order.isEmpty()) return;
        final HashMap<Long, Integer> index = new HashMap<>();
        for (int i = 0; i < order.size(); i++) {
            index.put(order.get(i), i);
        }
        List<Baby> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> {
            Integer ia = index.get(a.getId());
            Integer ib = index.get(b.getId());
            if (ia == null && ib == null) return Integer.compare(list.indexOf(a), list.indexOf(b));
            if (ia == null) return 1;
            if (ib == null) return -1;
            return Integer.compare(ia, ib);
        });
        list.clear();
        list.addAll(sorted);
    }

    public static void saveDefaultTimelineTabIndex(int index) {
        SharedPreferenceProvider.getInstance().putUserSPInt(Constants.Pref.TIMELINE_DEFAULT_INDEX, index);
    }

    public static long getClipTimestamp() {
        return SharedPreferenceProvider.getInstance().getAppSPLong(Constants.Pref.CLIP_BORAD_LAST_TIMESTAMP, 0);
    }

    public static void saveClipTimestamp(long timestamp) {
        SharedPreferenceProvider.getInstance().putAppSPLong(Constants.Pref.CLIP_BORAD_LAST_TIMESTAMP, timestamp);
    }

    /** Whether the user has seen the data-safety notice in the settings. */
    public static boolean getDataSafe() {
        return SharedPreferenceProvider.getInstance().getUserSPBoolean("DATA_SAFE", false);
    }

    public static void setDataSafe() {
        SharedPreferenceProvider.getInstance().putUserSPBoolean("DATA_SAFE", true);
    }

    public static void setNeverSetNicknameFlag(boolean neverSet) {
        SharedPreferenceProvider.getInstance().putUserSPBoolean("NEVER_SET_NICKNAME", neverSet);
    }

    public static void clearCustomFaceFeatureThreshold() {
        SharedPreferenceProvider.getInstance().removeAppSP("CUSTOM_FACE_FEATURE_THRESHOLD");
    }

    public static String getWriteLetterPaperType() {
        return SharedPreferenceProvider.getInstance().getUserSPString(Constants.Pref.WRITE_LETTER_PAPER_TYPE, null);
    }

    public static void saveWriteLetterPaperType(String type) {
        SharedPreferenceProvider.getInstance().putUserSPString(Constants.Pref.WRITE_LETTER_PAPER_TYPE, type);
    }

    public static void setTimeCapsuleRedBadge(long babyId, boolean show) {
        SharedPreferenceProvider.getInstance().putUserSPBoolean(Constants.Pref.FUTURE_LETTER_RED_BADGE + babyId, show);
    }

    public static long getTimeCapsuleSince(long babyId) {
        return SharedPreferenceProvider.getInstance().getUserSPLong(Constants.Pref.FUTURE_LETTER_SINCE + babyId, 0);
    }

    public static void saveTimeCapsuleSince(long babyId, long since) {
        SharedPreferenceProvider.getInstance().putUserSPLong(Constants.Pref.FUTURE_LETTER_SINCE + babyId, since);
    }

    /** The future-letter guide counts as seen. */
    public static void readTimeCapsuleGuide() {
        SharedPreferenceProvider.getInstance().putUserSPBoolean(Constants.Pref.FUTURE_LETTER_GUIDE, true);
    }

    /**
     * Opens the app's page in the store (Google Play), or in the browser when no store app is
     * there.
     */
    public static class AppStoreHolder {

        public Intent getAppStoreIntent() {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        public Intent getAppStoreBrowserIntent() {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        public boolean haveIntent(Context context, Intent intent) {
            return intent != null && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
        }
    }
}
