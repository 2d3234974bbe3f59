/*
 * Gathers device, display, locale, storage and app-package facts behind static methods, so no
 * instance is ever needed. A static initializer measures the default display once through the
 * application singleton. It fills the shared density, screen-size, thumbnail and status-bar fields
 * that the px/dp converters, navigation-bar logic and performance checks later read. Package
 * metadata, the device identifier and the full-screen height are fetched lazily and cached in
 * static fields, some of them also persisted in app preferences. The initializer runs its body
 * only when the application instance already exists, so loading this class earlier leaves every
 * measured field at zero.
 */
package com.seltanex.soltefen.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.text.TextUtilsCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.widgets.THToast;
import com.tencent.mmkv.MMKV;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {

    /**
     * Pixels per dp from the display metrics; stays 0 if the class loads before the application
     * exists, which makes every dpToPx return 0.
     */
    public static float density;
    public static float scaledDensity;
    /**
     * Status bar height in pixels; remains 0 when the platform dimension cannot be resolved.
     */
    public static int statusBarHeight;
    /**
     * Screen size normalised to portrait: width is the shorter side and height the longer,
     * whatever the orientation at load time.
     */
    public static int screenWPixels, screenHPixels, HOMEPAGE_VIEW_HEIGHT;
    public static final int HOMEPAGE_ITEM_COUNT = 3;
    /**
     * Thumbnail width in pixels, one third of the portrait width, e.g. 1080 / 3 = 360.
     */
    public static int THUMB_WIDTH;
    private static String deviceUUID;
    /**
     * Cached full-screen height; 0 means it has not yet been read from preferences or measured.
     */
    private static int gFullScreenHeight = 0;
    public static TelephonyManager mTelephonyManager;

    static {
        if (SolteFenApplication.getInstance() != null) {
            WindowManager mManager = (WindowManager) SolteFenApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = mManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            DisplayMetrics dm = new DisplayMetrics();
            mManager.getDefaultDisplay().getMetrics(dm);
            density = (float) dm.widthPixels / dm.densityDpi;
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            int _screenWPixels = point.x;
            int _screenHPixels = point.y;
            //此处的宽度和高度与横竖屏有关系，所以要判断大小
            if (_screenWPixels > _screenHPixels) {
                int longSide = _screenWPixels;
                int shortSide = _screenHPixels;
                _screenWPixels = shortSide;
                _screenHPixels = longSide;
            }
            // isUpAsN returns a constant true, so the measured size is used directly. The other
            // branch would persist the first measurement and reuse it on later launches,
            // re-measuring only when the stored value is below 1.
            if (isUpAsN()) {
                screenWPixels = _screenWPixels;
                screenHPixels = _screenHPixels;
            } else {
                screenWPixels = SharedPreferenceProvider.getInstance().getAppSP().getInt("SCREEN_WIDTH", 0);
                if (screenWPixels < 1) {
                    screenWPixels = _screenWPixels;
                    SharedPreferenceProvider.getInstance().putAppSPInt("SCREEN_WIDTH", screenWPixels);
                }
                screenHPixels = SharedPreferenceProvider.getInstance().getAppSP().getInt("SCREEN_HEIGHT", 0);
                if (screenHPixels < 1) {
                    screenHPixels = _screenHPixels;
                    SharedPreferenceProvider.getInstance().putAppSPInt("SCREEN_HEIGHT", screenHPixels);
                }
            }
            THUMB_WIDTH = screenWPixels / HOMEPAGE_ITEM_COUNT;
            // Looks up the platform's own status-bar dimension by name; getIdentifier returns 0
            // when it is absent, and statusBarHeight then stays 0.
            int resourceId = 0;
            try {
                resourceId = SolteFenApplication.getInstance().getResources().
                        getIdentifier("status_bar_height", "dimen", "android");
            } catch (Throwable e) {
                resourceId = getDimension(R.dimen.fit_windows_statusbar_height);
            }
            if (resourceId > 0) {
                statusBarHeight = SolteFenApplication.getInstance().getResources().
                        getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     * Resolves a dimension resource to whole pixels through the application's resources, so it
     * needs the application instance to exist.
     */
    public static int getDimension(int id) {
        return SolteFenApplication.getInstance().getResources().getDimensionPixelSize(id);
    }

    public static PackageManager mPackageManager;
    /**
     * Lazily fills the shared package manager and this app's PackageInfo. A failed lookup is only
     * logged and leaves mPackageInfo null, so each later caller retries and gets its null-safe
     * default.
     */
    private static void initPackageInfo() {
        if(mPackageManager == null) {
            mPackageManager = SolteFenApplication.getInstance().getPackageManager();
        }
        if(mPackageInfo == null) {
            try {
                mPackageInfo = mPackageManager.getPackageInfo(SolteFenApplication.getInstance()
                        .getPackageName(), 0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static PackageInfo mPackageInfo;
    public static ApplicationInfo mApplicationInfo;

    /**
     * Truncates rather than rounds: with scaledDensity 3.3, 14 sp gives 46.2 and returns 46.
     */
    public static int spToPx(int sp) {
        return (int) (sp * scaledDensity);
    }

    /**
     * All dpToPx overloads truncate the product; at density 2.625, 10 dp gives 26.25 and returns
     * 26.
     */
    public static int dpToPx(double dp) {
        return (int) (dp * density);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * density);
    }

    /**
     * Goes from dp to px with the cached density, then divides by the context's current
     * scaledDensity. With density 3 and scaledDensity 3.3, 10 dp becomes 30 px and then 9 after
     * truncation.
     */
    public static int dpToSp(float dpValue, Context context) {
        float dp = dpToPx(dpValue);
        return (int) (dp / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Inverse of dpToPx, also truncating: 100 px at density 2.625 gives 38.
     */
    public static int px2Dp(double px) {
        return (int) (px / density);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * True only when the preferences hold a non-empty identifier; the in-memory cache and the MMKV
     * copy are not consulted.
     */
    public static boolean hasTHUUID(){
        String uuid = SharedPreferenceProvider.getInstance().getAppSPString("deviceUUID", null);
        return ! TextUtils.isEmpty(uuid);
    }

    /**
     * Resolves the identifier in order: memory cache, app preferences, then MMKV (copied back into
     * preferences when found), and finally resetTHUUID. Synchronized so that concurrent first
     * calls do not race on the shared field.
     */
    public synchronized static String getSoltefenDeviceUUID() {
        if( deviceUUID != null ) {
            return deviceUUID;
        }

        deviceUUID = SharedPreferenceProvider.getInstance().getAppSP().getString("deviceUUID", null);

        if( !TextUtils.isEmpty(deviceUUID) ) {
            return deviceUUID;
        }

        deviceUUID = MMKV.defaultMMKV().getString("deviceUUID", null);

        if( !TextUtils.isEmpty(deviceUUID) ) {
            SharedPreferenceProvider.getInstance().putAppSPString("deviceUUID", deviceUUID);
            return deviceUUID;
        }

        // Neither store had a value. resetTHUUID always assigns deviceUUID, either the advertising
        // ID or the model, even when it returns false.
        resetTHUUID();
        return deviceUUID;
    }

    /**
     * Prefers the advertising ID, persisting it and returning true; the lookup blocks, and any
     * Throwable it raises is swallowed. Otherwise the identifier falls back to the device model
     * for this process. The model is persisted, with a true result, only when isHuaweiHarmony
     * holds and a user exists; every other path returns false.
     */
    public static boolean resetTHUUID() {
        try {
            deviceUUID = AdvertisingIdClient.getAdvertisingIdInfo(SolteFenApplication.getInstance())
                    .getId();
            if(!TextUtils.isEmpty(deviceUUID)) {
                SharedPreferenceProvider.getInstance().putAppSPString("deviceUUID", deviceUUID);
                return true;
            }
        } catch (Throwable e) {}

        deviceUUID = getModel();
        if(!isHuaweiHarmony()) {
            return false;
        }else{
            if(UserProvider.hasUser()) {
                SharedPreferenceProvider.getInstance().putAppSPString("deviceUUID", deviceUUID);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a prefixed platform-version string only when both the manufacturer check and the
     * OS-brand check pass; everything else reports Build.VERSION.RELEASE, e.g. "13".
     */
    public static String getOSName() {
        if(isHuawei()){
            if(isHuaweiHarmony()){
                return "harmony_"+harmonyOsv();
            }
        }
        return Build.VERSION.RELEASE;
    }

    public static boolean isHuaweiHarmony(){
        return TextUtils.equals("harmony", osBandName());
    }

    /**
     * Calls a static vendor build method through reflection. When the class or method is missing,
     * the exception is logged and the empty string is returned, so isHuaweiHarmony is false.
     */
    public static String osBandName(){
        String osBrand = "";
        try{
            Class<?> BuildEx = Class.forName("com.huawei.system.BuildEx");
            osBrand = (String) BuildEx.getMethod("getOsBrand").invoke(BuildEx);
        }catch (Throwable ex){
            ex.printStackTrace();
        }
        return osBrand;
    }

    /**
     * Reads a vendor platform-version property, giving the empty string when it is absent.
     */
    public static String harmonyOsv(){
        return getProp("hw_sc.build.platform.version","");
    }

    /**
     * Reads a system property via reflection on the hidden SystemProperties.get(String); an empty
     * value or any reflection failure yields defaultValue.
     */
    private static String getProp(String name, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, name);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Null when the package lookup failed.
     */
    public static String getAppVersionName() {
        initPackageInfo();
        if(null != mPackageInfo) {
            return mPackageInfo.versionName;
        }
        return null;
    }

    /**
     * 0 when the package lookup failed.
     */
    public static int getAppVersionCode() {
        initPackageInfo();
        if(null != mPackageInfo) {
            return mPackageInfo.versionCode;
        }
        return 0;
    }

    /**
     * Reads a channel string from the manifest meta-data, caching the ApplicationInfo after the
     * first successful lookup. Returns null when there is no meta-data or no such key;
     * initPackageInfo runs first so mPackageManager is set.
     */
    public static String getAppChannel() {
        String channel = null;

        initPackageInfo();
        try{
            if(mApplicationInfo == null) {
                mApplicationInfo = mPackageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            }
            if(mApplicationInfo != null && mApplicationInfo.metaData != null) {
                channel = mApplicationInfo.metaData.getString("UMENG_CHANNEL");
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    public static String getPackageName() {
        initPackageInfo();
        if(null != mPackageInfo) {
            return mPackageInfo.packageName;
        }

        return null;
    }

    /**
     * Builds package/versionName (android os, model, zone) (SOURCE/channel, VERSION_CODE/code),
     * e.g. "app.pkg/2.1 (android 13, ModelX, GMT+08:00) (SOURCE/null, VERSION_CODE/120)"; null
     * pieces print as "null".
     */
    public static String getUserAgent() {
        String uaSummary = "";
        try {
            // Parentheses are stripped from the model so they cannot unbalance the bracketed
            // groups; any exception here leaves the summary empty, giving "(android ) ".
            uaSummary = getOSName() + ", " + getModel().replace("(", "").replace(")", "") + ", " + getCurrentTimeZone();
        } catch (Exception e) {
        }

        return getPackageName() + "/" + getAppVersionName() + " " +
                "(android " + uaSummary + ") " +
                "(SOURCE/" + getAppChannel() + ", VERSION_CODE/" + getAppVersionCode() + ")";
    }

    /**
     * Total external-storage size in whole MiB, 0 when not mounted; 1,000,000 blocks of 4096 bytes
     * give 4,096,000,000 / 1024 / 1024 = 3906.
     */
    public static long getSDCardTotalSize() {
        long size = 0;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long count = sf.getBlockCountLong();
            long blockSize = sf.getBlockSizeLong();
            size = count * blockSize / 1024 / 1024;
        }
        return size;
    }

    /**
     * Same conversion, but counts only the blocks available to the app.
     */
    public static long getSDCardFreeSize() {
        long size = 0;

        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long availCount = sf.getAvailableBlocksLong();
            long blockSize = sf.getBlockSizeLong();
            size = availCount * blockSize / 1024 / 1024;
        }

        return size;
    }

    /**
     * Also true whenever isHonor matches.
     */
    public static boolean isHuawei() {
        return getManufacturer().equalsIgnoreCase("HUAWEI") || isHonor();
    }

    public static boolean isHonor(){
        return getManufacturer().equalsIgnoreCase("HONOR");
    }

    public static boolean isHTC() {
        return getManufacturer().equalsIgnoreCase("HTC");
    }

    public static boolean isOPPO() {
        return getManufacturer().equalsIgnoreCase("OPPO");
    }

    public static boolean isVIVO() {
        return getManufacturer().equalsIgnoreCase("VIVO");
    }

    public static boolean isXiaomi() {
        return getManufacturer().equalsIgnoreCase("Xiaomi");
    }

    public static boolean isSmartisan() {
        return getManufacturer().equalsIgnoreCase("smartisan");
    }

    public static boolean isSamsung() {
        return getManufacturer().equalsIgnoreCase("samsung");
    }

    public static boolean isMeizu() {
        return getManufacturer().equalsIgnoreCase("Meizu");
    }

    public static boolean isSony() {
        return getManufacturer().equalsIgnoreCase("Sony");
    }

    public static boolean isGoogle() {
        return getManufacturer().equalsIgnoreCase("Google");
    }

    public static boolean isPixel(){
        return "Pixel".equals(getModel());
    }
    public static boolean isXiaomi8(){
        return isXiaomi()&&getDeviceName().equals("dipper");
    }

    public static boolean isNexus5(){
        return getModel().equals("Nexus 5");
    }

    /**
     * True when any of the four manufacturer checks matches.
     */
    public static boolean isChinesePhone() {
        return isXiaomi() || isHuawei() || isOPPO() || isMeizu();
    }

    public static boolean isUpAsN() {
        return true;
    }

    public static boolean isKorea() {
        return Locale.KOREA.equals(Locale.getDefault()) ||
                Locale.KOREAN.equals(Locale.getDefault());
    }

    public static boolean isJapan() {
        return Locale.JAPAN.equals(Locale.getDefault()) ||
                Locale.JAPANESE.equals(Locale.getDefault());
    }

    /**
     * Matches any default locale whose language is German, whatever its country, e.g. de-AT.
     */
    public static boolean isGermany() {
        return Locale.GERMAN.getLanguage().equals(Locale.getDefault().getLanguage()) ||
                Locale.GERMANY.equals(Locale.getDefault()) ||
                Locale.GERMAN.equals(Locale.getDefault());
    }

    /**
     * Matches any Italian-language default locale, whatever its country.
     */
    public static boolean isItaly() {
        return Locale.ITALY.getLanguage().equals(Locale.getDefault().getLanguage()) ||
                Locale.ITALY.equals(Locale.getDefault()) ||
                Locale.ITALIAN.equals(Locale.getDefault());
    }
    /**
     * Any Spanish-language locale, whatever its country.
     */
    public static boolean isSpanish() {
        return "es".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Matches any French-language default locale, e.g. fr-CA.
     */
    public static boolean isFrance(){
        return Locale.FRENCH.getLanguage().equals(Locale.getDefault().getLanguage()) ||
                Locale.FRANCE.equals(Locale.getDefault()) ||
                Locale.FRENCH.equals(Locale.getDefault());
    }
    /**
     * True for any right-to-left default locale, not only Arabic ones.
     */
    public static boolean isArabic() {
        return isRtl();
    }

    /**
     * Requires both Chinese language and the TW region; zh-CN and en-TW are both false.
     */
    public static boolean isTaiwan() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().equals("TW") && locale.getLanguage().equals("zh");
    }

    public static boolean isHongKong() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().equals("HK") && locale.getLanguage().equals("zh");
    }

    /**
     * Only the listed locales count, so a locale such as pt-BR or ru-RU is treated as English by
     * isEnglish.
     */
    public static boolean isNotEnglish() {
        return isKorea() || isJapan() || isTaiwan() || isHongKong() || isGermany() || isFrance() || isArabic() || isItaly() || isSpanish();
    }

    public static boolean isEnglish() {
        return !isNotEnglish();
    }

    public static boolean isUpAs14() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public static boolean isUpAs13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isUpAs12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isUpAs11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isUpAsQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isUpAsP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isUpAsO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Each install check resolves a fixed package name and tests it with checkApkExist.
     */
    public static boolean isFacebookInstalled() {
        return checkApkExist(getFacebookPackageName());
    }

    public static boolean isFacebookMessageInstalled() {
        return checkApkExist(getMessengerPackageName());
    }

    public static boolean isInstagramInstalled() {
        return checkApkExist(getInstagramPackageName());
    }

    public static boolean isTwitterInstalled() {
        return checkApkExist(getTwitterPackageName());
    }

    public static String getTwitterPackageName() {
        return "com.twitter.android";
    }

    public static String getInstagramPackageName() {
        return "com.instagram.android";
    }

    public static String getMessengerPackageName() {
        return "com.facebook.orca";
    }

    public static String getFacebookPackageName() {
        return "com.facebook.katana";
    }

    /**
     * Empty or null names short-circuit to false. Any exception from the lookup, typically
     * NameNotFoundException, means the package is treated as not installed.
     */
    public static boolean checkApkExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            ApplicationInfo info = SolteFenApplication.getInstance()
                    .getPackageManager()
                    .getApplicationInfo(packageName
                            , 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call. NEW_TASK
     * is required because the activity starts from the application context.
     */
    public static void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SolteFenApplication.getInstance().startActivity(intent);
    }

    /**
     * Loads the persisted height on first use, defaulting to screenHPixels. A stored value below
     * 1, such as 0 saved before layout, also falls back to screenHPixels.
     */
    public static int getFullScreenHeight() {
        if(gFullScreenHeight <= 0) {
            gFullScreenHeight = SharedPreferenceProvider.getInstance().getAppSPInt("FULL_SCREEN_HEIGHT", screenHPixels);
        }

        if(gFullScreenHeight < 1) {
            gFullScreenHeight = screenHPixels;
        }

        return gFullScreenHeight;
    }

    /**
     * Measures the root view height and persists it. Call this after the activity is laid out,
     * since a view's height is 0 before layout.
     */
    public static void initFullScreenHeight(Activity activity) {
        gFullScreenHeight = activity.getWindow().getDecorView().getRootView().getHeight();

        SharedPreferenceProvider.getInstance().putAppSPInt("FULL_SCREEN_HEIGHT", gFullScreenHeight);
    }

    /**
     * Starts from 48 dp and replaces it with the theme's actionBarSize when that attribute
     * resolves; on failure the default is kept.
     */
    public static int getActionBarHeight() {
        int actionBarHeight = dpToPx(48);
        try {
            // Calculate ActionBar height
            TypedValue tv = new TypedValue();
            if (SolteFenApplication.getInstance().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                        SolteFenApplication.getInstance().getResources().getDisplayMetrics()
                );
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return actionBarHeight;
    }

    /**
     * -1 means no height has been stored yet.
     */
    public static int getKeyboardHeight() {
        return SharedPreferenceProvider.getInstance().getAppSPInt("keyboard_height", -1);
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }
    public static long getTotalMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) SolteFenApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }
    /**
     * Requires at least 6 cores, a portrait width of 1080 px or more, at least 5 GiB total RAM,
     * more than 100 GiB storage and API 28+. Storage is bytes divided by 1024 three times and
     * truncated, so a 128 GiB volume yields 128.
     */
    public static boolean isHigePerformanceDevice() {
        int storage = (int) (getSDCardSize() / 1024 / 1024 / 1024);
        int cpuCount = getNumberOfCPUCores();
        long ram = getTotalMemory();
        return cpuCount >= 6 && screenWPixels >= 1080 && ram >= getLowPerformanceDeviceMemory() && storage > 100 && isUpAsP();
    }

    /**
     * Devices flagged by Global.isInBlackListUser are always low-performance. Otherwise a device
     * is low unless it has 4+ cores, a width of 720+ px and 5+ GiB RAM.
     */
    public static boolean isLowPerformanceDevice() {
        if(Global.isInBlackListUser()){
            return true;
        }
        int cpuCount = getNumberOfCPUCores();
        long ram = getTotalMemory();
        return !(cpuCount >= 4 && screenWPixels >= 720 && ram >= getLowPerformanceDeviceMemory());
    }

    //返回值是byte
    public static long getSDCardSize() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    public static boolean hasPermanentMenuKey() {
        return ViewConfiguration.get(SolteFenApplication.getInstance()).hasPermanentMenuKey();
    }

    /**
     * Reads the platform navigation_bar_height dimension, then decides per manufacturer whether
     * the bar is shown. Several branches fall through to 0 when hasNavBar is false, and the
     * isSmartisan branch always yields 0. isSamsung, and isUpAsQ for the remaining devices, return
     * the raw height unconditionally.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = SolteFenApplication.getInstance().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int realHeight = resources.getDimensionPixelSize(id);

        if (DeviceUtils.isXiaomi()) {
            // Heights under 80 px are returned without checking the gesture setting.
            if(realHeight < 80) {
                return realHeight;
            } else if (hasNavBar(context)) {
                return realHeight;
            }
        } else if (DeviceUtils.isSmartisan()) {
            // Smartisan devices report no navigation bar height
        } else if (DeviceUtils.isHuawei()) {
            if (hasNavBar(context)) {
                return realHeight;
            }
        } else if (DeviceUtils.isOPPO() || DeviceUtils.isVIVO()) {
            if (!hasNavBar(context)) {
                return 0;
            }
            return realHeight;
        } else if (DeviceUtils.isSamsung()) {
            return realHeight;
        } else if (DeviceUtils.isUpAsQ()) {
            return realHeight;
        } else if (hasNavBar(context)) {
            // Reached only below API 29 on unmatched manufacturers. It also requires the platform
            // config_showNavigationBar flag, treating a missing resource (id 0) as no bar.
            int hasNavBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            //返回值为true表示有虚拟按钮
            boolean hasNavBar = hasNavBarId != 0 && resources.getBoolean(hasNavBarId);
            if (!hasNavBar) {
                return 0;
            }

            return realHeight;
        }
        return 0;
    }

    private static int getVirtualNavBarHeight() {
        return SharedPreferenceProvider.getInstance().getAppSPInt("virtualNavigationBarHeight", 0);
    }

    /**
     * A null context or any thrown error yields false. Manufacturer branches read vendor settings
     * or compare heights. Other devices use a stored virtualNavigationBarHeight when one exists,
     * or else assume a bar whenever there is no hardware menu key.
     */
    public static boolean hasNavBar(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (DeviceUtils.isXiaomi()) {
                // A value of 0 is read as the bar being visible; a missing setting defaults to 0.
                int ret = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
                return ret == 0;
            } else if (DeviceUtils.isHuawei()) {
                return huaweiHasNavBar(context);
            } else if (DeviceUtils.isOPPO()) {
                // dH is the gap between the portrait height and the stored full-screen height. A
                // gap equal to the status bar is ignored; otherwise anything over 95 px counts as
                // a bar, e.g. 2400 − 2260 = 140 with an 80 px status bar gives true.
                int dH = Math.abs(screenHPixels - getFullScreenHeight());
                boolean result = false;
                if (dH != statusBarHeight) {
                    result = dH > 95;
                }

                return result;
            } else if (DeviceUtils.isVIVO()) {
                // Here any gap over 100 px counts, with no status-bar exception; 2400 − 2330 = 70
                // gives false.
                int dH = Math.abs(screenHPixels - getFullScreenHeight());
                boolean result = false;
                if (dH > 100) {
                    result = true;
                }

                return result;
            } else if (SharedPreferenceProvider.getInstance().getAppSP().contains("virtualNavigationBarHeight")) {
                return getVirtualNavBarHeight() > 0;
            }

            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A missing setting defaults to 0, which counts as the bar being shown.
     */
    private static boolean huaweiHasNavBar(Context context) {
        boolean ret = false;
        int value = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        if (value == 0) {
            ret = true;
        }

        return ret;
    }

    private static boolean resumeChecked = false;
    public static void resumeCheckNotificationEnabled(Context context) {
        if(!resumeChecked) {
            resumeChecked = true;
        }
    }

    /**
     * A missing LOCATION_MODE setting is logged and reported as disabled.
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The isXiaomi branch opens a vendor permission-editor activity with this package as an extra;
     * all other devices open the app-details screen via a package: URI. Neither intent sets
     * FLAG_ACTIVITY_NEW_TASK, so callers pass an activity context.
     */
    public static void toSystemPermissionPage(Context context) {
        Intent intent = null;
        if (DeviceUtils.isXiaomi()) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        }

        context.startActivity(intent);
    }

    /**
     * False below API 29; on 29+ it is true when the app runs under scoped storage rather than
     * legacy external storage.
     */
    public static boolean isAndroidQStorageMode() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        return !Environment.isExternalStorageLegacy();
    }

    /**
     * Usable height is the portrait height minus the navigation bar. 2400 − 126 = 2274 is not
     * mini, while 2160 − 200 = 1960 is.
     */
    public static boolean isMiniScreen(Context context) {
        return screenHPixels - getNavigationBarHeight(context) < 2000;
    }

    /**
     * A height-to-width ratio below 1.3 counts as fold-like; 2208 / 1768 ≈ 1.25 is true, while
     * 2400 / 1080 ≈ 2.22 is false.
     */
    public static boolean isFoldScreen() {
        float ratio = 1.f * screenHPixels / screenWPixels;
        return ratio < 1.3;
    }

    /**
     * A 200 ms one-shot vibration that does nothing when the service is unavailable.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) SolteFenApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if(null != vibrator) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Shows a success toast after setting the clip, or a failure toast if the clipboard service is
     * null.
     */
    public static void copy2Clipboard(String memoText) {
        ClipboardManager clip = (ClipboardManager) SolteFenApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if(null != clip) {
            //复制内容到剪贴板
            ClipData clipData = ClipData.newPlainText("bebememo", memoText);
            clip.setPrimaryClip(clipData);
            THToast.show(R.string.copyToClipboardDone);
        }
        else {
            THToast.show(R.string.copyToClipboardFail);
        }
    }

    /**
     * Compares the stored latest version code with a fixed threshold; with nothing stored, 0
     * yields false.
     */
    public static boolean hasNewAppVersion(){
        int ver = SharedPreferenceProvider.getInstance().getAppSPInt("new_version_code", 0);
        return ver > 1243;
    }

    /**
     * Short, non-daylight name in English, e.g. "GMT+08:00"; any error yields an empty string.
     */
    public static String getCurrentTimeZone() {
        String timeZone = "";
        try {
            timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH);
        } catch (AssertionError | Exception e) {
        }
        return timeZone;
    }

    public static boolean isScreenActive() {
        PowerManager pm = (PowerManager) SolteFenApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    /**
     * Checks aspect ratio only, not resolution: true when width/height is at least 9:16. For
     * example, 1080 / 1920 = 0.5625 is true and 1080 / 2400 = 0.45 is false.
     */
    public static boolean is1080p() {
        float ratio = 1.f * screenWPixels / screenHPixels;
        return ratio >= 0.5625f;
    }

    /**
     * 5 × 1024 × 1024 is computed as int (5,242,880) and then multiplied by 1024f. That gives
     * 5,368,709,120 bytes (5 GiB) as a float, with no int overflow.
     */
    private static float getLowPerformanceDeviceMemory() {
        return 5 * 1024 * 1024 * 1024f;
    }

    /**
     * True only when the channel meta-data equals "googleplay"; a null channel gives false.
     */
    public static boolean isGoogleChannel() {
        return TextUtils.equals("googleplay", getAppChannel());
    }

    public static int getTextDirection() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    /**
     * Layout direction comes from the default locale, so Arabic, Hebrew and similar locales give
     * true.
     */
    public static boolean isRtl() {
        return getTextDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
