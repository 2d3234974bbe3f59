/*
 * Records app analytics events, stamps them with device and account context, and saves them to a
 * local database. It also uploads cached log files and calls an activation endpoint over HTTP. One
 * lazily created instance holds settings that init fills once, plus values that setters change
 * later. Each post method fills a StatisticsBean and passes it to postStatistics, which adds the
 * shared fields and inserts the record. Network calls use a Retrofit service built on demand; its
 * OkHttp interceptor adds headers and, after some connection failures, changes the server URL and
 * drops the cached Retrofit so later calls use the new host.
 */
package com.soltefen.sentinel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.soltefen.sentinel.dao.AppActiveDao;
import com.soltefen.sentinel.database.StatisticsDatabase;
import com.soltefen.sentinel.database.entity.StatisticsEntity;
import com.soltefen.sentinel.utils.FileUtils;
import com.soltefen.sentinel.utils.Util;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The constructor is private and getInstance returns the holder's one instance, so every caller
 * shares the fields below.
 */
public final class StatisticsProcessor {

    /**
     * The interceptor switches between these two hosts after handshake, timeout or unknown-service
     * errors, and changeHost uses the first as its fallback.
     */
    private static final String DEFAULT_SERVER_URL = "https://stats.example";
    private static final String BACKUP_SERVER_URL = "http://stats.example";

    /**
     * Once set, later init calls return at once and leave every field as the first call set it.
     */
    private boolean inited = false;
    private Application mContext;
    private String mAccountRegion;
    private String mChannel;
    private String mServerLang;
    private String mVersionName;
    private int mVersionCode;
    private long mUserId;
    public boolean mIsVIP;
    public boolean mIsFamilyVersion;
    private String mArea;
    private String mDeviceName;
    private String mSystemVersion;
    private String mLang;
    private String mCountry;
    private String mDeviceUUID;
    private String mByteDancyID;
    private String mAdID;
    /**
     * The current base URL is read only when getRetrofit builds a client, so a new value takes
     * effect only after mRetrofit and mStatisticsService are cleared.
     */
    private String mServerUrl = DEFAULT_SERVER_URL;
    private String mUserAgent;
    /**
     * Holds the last reported HTTP error as errorCode, serverCode as text, errorDomain and
     * requestUrl, in that order, so an identical report right after it is dropped.
     */
    private final String[] httpErrorCache = new String[4];
    /**
     * Set when any upload response has a code of 500 or more; nothing in this class clears it, so
     * every later flush stops before sending a file.
     */
    private boolean isServerError = false;
    /**
     * Paths already handed to an upload; later flushes skip them until the set grows past 100
     * entries and is emptied, after which files still on disk can be sent again.
     */
    private final HashSet<String> sendFileCache = new HashSet<>();
    /**
     * mServerUrls is the list that changeHost cycles through; mCurrentHostIndex starts at 0 to
     * match init's pick of the first entry, and lastChangeHostTime throttles switching.
     */
    private String[] mServerUrls;
    private int mCurrentHostIndex = 0;
    private long lastChangeHostTime = 0;

    /**
     * Runs flush work off the caller's thread; while it is null, flushDataToServer does nothing.
     */
    private Executor mExecutor;

    private StatisticsProcessor() {
    }

    /**
     * The JVM initializes this holder class only on the first getInstance call, so the instance is
     * created lazily and exactly once.
     */
    private static final class HolderClass {
        private static final StatisticsProcessor INSTANCE = new StatisticsProcessor();
    }

    public static StatisticsProcessor getInstance() {
        return HolderClass.INSTANCE;
    }

    /**
     * Lets code that reads mContext run before init: postStatistics reads display metrics from it
     * and the package getters query it. init replaces it.
     */
    public void preSetContext(Application context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The fields must be set before getStatisticsService, because getRetrofit reads mServerUrl,
     * and before flushDataToServer, which needs mExecutor. The flush passes true, so its task
     * waits 8 seconds before reading files.
     */
    public synchronized void init(
            Application context,
            String[] serverUrls,
            Executor executor,
            String accountRegion,
            String channel,
            String serverLang,
            String versionName,
            int versionCode,
            long userId,
            boolean isVIP,
            String deviceName,
            String deviceUUID,
            String ADID,
            String ByteDancyID,
            String systemVersion,
            String lang,
            String country) {
        if (inited) {
            return;
        }
        mContext = context;
        mServerUrls = serverUrls;
        mExecutor = executor;
        mAccountRegion = accountRegion;
        mChannel = channel;
        mServerLang = serverLang;
        mVersionName = versionName;
        mVersionCode = versionCode;
        mUserId = userId;
        mIsVIP = isVIP;
        mDeviceName = deviceName;
        mDeviceUUID = deviceUUID;
        mAdID = ADID;
        mByteDancyID = ByteDancyID;
        mSystemVersion = systemVersion;
        mLang = lang;
        mCountry = country;
        inited = true;
        // With a null or empty list, mServerUrl keeps its current value, which is the default host
        // unless the interceptor has already switched it.
        if (serverUrls != null && serverUrls.length > 0) {
            mServerUrl = serverUrls[0];
        }
        // The poster may have sent what was recorded before init: its service was built on the default host.
        mRetrofit = null;
        mStatisticsService = null;
        // Util gets the context before the flush below, which calls Util.getNetWorkType.
        Util.setContext(context);
        getStatisticsService();
        flushDataToServer(true);
        // Called here only so the user-agent string is built and cached before any request needs
        // it.
        getUserAgent();
    }

    /**
     * These setters affect only events posted afterwards, because postStatistics copies the fields
     * when each event is recorded. The area is used only by requestAppActive.
     */
    public void setIsVIPAccount(boolean isVIP) {
        mIsVIP = isVIP;
    }

    public void setIsFamilyVersion(boolean isFamilyVersion) {
        mIsFamilyVersion = isFamilyVersion;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public void setAccountRegion(String mAccountRegion) {
        this.mAccountRegion = mAccountRegion;
    }

    /**
     * Public, so callers can read or reset it. postStatistics returns true for any non-null bean,
     * so the first launch call sets it and later calls return early.
     */
    public boolean launchStatisticsFlag = false;

    public void postLaunchStatistics(final boolean isBackgroundLaunch, final String notificationCategory, final String notificationType) {
        //全局判断是否已上报
        if (launchStatisticsFlag) {
            return;
        }
        StatisticsBean launch = new StatisticsBean("app_launch");
        launch.datasource.backgroundLaunch = isBackgroundLaunch;
        // An empty part becomes "default"; for example, a null category with type "push" gives
        // "default_push".
        launch.datasource.notification = (TextUtils.isEmpty(notificationCategory) ? "default" : notificationCategory)
                + "_" + (TextUtils.isEmpty(notificationType) ? "default" : notificationType);
        if (postStatistics(true, launch)) {
            launchStatisticsFlag = true;
        }
    }

    /**
     * The show, buy and upgrade helpers differ only in the state they pass and in which one
     * optional field they fill. The other fields stay null.
     */
    public void postPaymentShowStatistics(String paymentSource, long babyId, String vipState) {
        postPaymentStatistics("show", paymentSource, null, null, null, babyId, vipState);
    }

    public void postPaymentBuyStatistics(String paymentSource, String paymentMethod, long babyId, String vipState) {
        postPaymentStatistics("buy", paymentSource, paymentMethod, null, null, babyId, vipState);
    }

    public void postPaymentUpgradeStatistics(String paymentSource, String product, long babyId, String vipState) {
        postPaymentStatistics("upgrade", paymentSource, null, product, null, babyId, vipState);
    }

    /**
     * An empty paymentSource is replaced with "default"; the other values are stored as given,
     * including null. The event is saved, not sent at once.
     */
    public void postPaymentStatistics(String state, String paymentSource, String paymentMethod, String product, String appId, long babyId, String vipState) {
        StatisticsBean statistics = new StatisticsBean("app_payment");
        statistics.datasource.state = state;
        statistics.datasource.paymentSource = TextUtils.isEmpty(paymentSource) ? "default" : paymentSource;
        statistics.datasource.paymentMethod = paymentMethod;
        statistics.datasource.vipState = vipState;
        statistics.datasource.product = product;
        statistics.datasource.appId = appId;
        statistics.datasource.babyId = babyId;
        postStatistics(true, statistics);
    }

    /**
     * Parses each entity's JSON datasource back into a bean, sends them all in one
     * StatisticsServerBean, and leaves success and failure handling to the callback. When the
     * service is unavailable or the list is null or empty, nothing is sent and the callback is
     * never called.
     */
    public void post(List<StatisticsEntity> list, Callback<ResponseBody> callback) {
        if (getStatisticsService() != null && list != null && list.size() != 0) {
            ArrayList<StatisticsBean> listReq = new ArrayList<>();
            for (StatisticsEntity entity : list) {
                StatisticsBean.StatisticsData data = new Gson().fromJson(entity.getDatasource(), StatisticsBean.StatisticsData.class);
                StatisticsBean statisticsBean = new StatisticsBean(entity.getName(), data);
                listReq.add(statisticsBean);
            }
            StatisticsServerBean serverBean = new StatisticsServerBean(listReq);
            getStatisticsService().postStatistics(serverBean).enqueue(callback);
        }
    }

    public void postUploadStatistics(String albumUUID, String md5, String status, String errorCode, String service, String type, boolean isOriginalImage, long fileSize, long babyId, boolean isQuickUpload) {
        StatisticsBean statistics = new StatisticsBean("app_upload");
        statistics.datasource.uuid = albumUUID;
        statistics.datasource.status = status;
        statistics.datasource.upload_md5 = md5;
        statistics.datasource.errorCode = errorCode;
        statistics.datasource.service = service;
        statistics.datasource.originalImage = isOriginalImage;
        statistics.datasource.type = type;
        statistics.datasource.duration = fileSize;
        statistics.datasource.babyId = babyId;
        statistics.datasource.quickUpload = isQuickUpload;
        postStatistics(false, statistics);
    }

    /**
     * Each pair matches when both are the same reference or when the cached value is non-empty and
     * equal. serverCode is compared as text, so on the first call the null cached code never
     * matches and the event is recorded. If this check throws, the stack trace is printed and the
     * event is still recorded.
     */
    public void postHttpStatistics(String errorCode, int serverCode, String errorDomain, String requestUrl) {
        try {
            if ((errorCode == httpErrorCache[0] || !TextUtils.isEmpty(httpErrorCache[0]) && httpErrorCache[0].equals(errorCode))
                    && ((serverCode + "") == httpErrorCache[1] || !TextUtils.isEmpty(httpErrorCache[1]) && httpErrorCache[1].equals(serverCode + ""))
                    && (errorDomain == httpErrorCache[2] || !TextUtils.isEmpty(httpErrorCache[2]) && httpErrorCache[2].equals(errorDomain))
                    && (requestUrl == httpErrorCache[3] || !TextUtils.isEmpty(httpErrorCache[3]) && httpErrorCache[3].equals(requestUrl))) {
                return;
            }
            // The cache is updated before recording, so only the first of several identical
            // reports in a row reaches the database.
            httpErrorCache[0] = errorCode;
            httpErrorCache[1] = serverCode + "";
            httpErrorCache[2] = errorDomain;
            httpErrorCache[3] = requestUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsBean statistics = new StatisticsBean("app_http");
        statistics.datasource.errorCode = errorCode;
        statistics.datasource.serverCode = serverCode;
        statistics.datasource.errorDomain = errorDomain;
        statistics.datasource.url = requestUrl;
        postStatistics(false, statistics);
    }

    private String lastErrorUrl;

    /**
     * Drops empty URLs and a repeat of the URL reported just before. Serving code 9999 and isImage
     * mark these as image failures within the same "app_http" event name.
     */
    public void postImageLoadError(String errorCode, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || imageUrl.equals(lastErrorUrl)) {
            return;
        }
        lastErrorUrl = imageUrl;
        StatisticsBean statistics = new StatisticsBean("app_http");
        statistics.datasource.errorCode = errorCode;
        statistics.datasource.serverCode = 9999;
        statistics.datasource.isImage = true;
        statistics.datasource.url = imageUrl;
        postStatistics(false, statistics);
    }

    /**
     * The measured values are stored exactly as the caller passes them; nothing here converts or
     * checks them.
     */
    public void postImgLoadStats(float imageSpeed, float dataSpeed, String networkType, String uploadBucket,
                                 String host, String node, int imageCount, String isp, String province, String city) {
        StatisticsBean statistics = new StatisticsBean("image_download_statistics");
        statistics.datasource.imageSpeed = imageSpeed;
        statistics.datasource.dataSpeed = dataSpeed;
        statistics.datasource.networkType = networkType;
        statistics.datasource.uploadBucket = uploadBucket;
        statistics.datasource.host = host;
        statistics.datasource.node = node;
        statistics.datasource.imageCount = imageCount;
        statistics.datasource.isp = isp;
        statistics.datasource.province = province;
        statistics.datasource.city = city;
        postStatistics(false, statistics);
    }

    public void postMomentUploadSpeed(boolean status,int retry,String uploadBucket,int common_count,float common_size,float common_speed,int part_count,float part_size,float part_speed){
        StatisticsBean statistics = new StatisticsBean("upload_statistics");
        statistics.datasource.success = status;
        statistics.datasource.bucket = uploadBucket;
        statistics.datasource.retryCount = retry;
        statistics.datasource.commonCount = common_count;
        statistics.datasource.commonSize = common_size;
        statistics.datasource.commonSpeed = common_speed;
        statistics.datasource.partCount = part_count;
        statistics.datasource.partSize = part_size;
        statistics.datasource.partSpeed = part_speed;
        postStatistics(false,statistics);
    }

    /**
     * A babyId of -1 is stored as 0, and empty or null names become "", so these fields are never
     * null.
     */
    public void postEvent(long babyId, String eventName, String eventValue, String eventSubValue) {
        StatisticsBean statistics = new StatisticsBean("client_event");
        statistics.datasource.babyId = babyId == -1 ? 0 : babyId;
        statistics.datasource.eventName = TextUtils.isEmpty(eventName) ? "" : eventName;
        statistics.datasource.eventValue = TextUtils.isEmpty(eventValue) ? "" : eventValue;
        statistics.datasource.eventSubValue = TextUtils.isEmpty(eventSubValue) ? "" : eventSubValue;
        postStatistics(false, statistics);
    }

    /**
     * Shared context is read from the fields at call time, and the timestamp is in seconds.
     * mContext must already be set through preSetContext or init, because display metrics are read
     * from it. Returns false only for a null bean.
     */
    private boolean postStatistics(final boolean alwaysSendLog, final StatisticsBean statistics) {
        if (statistics == null) {
            return false;
        }
        statistics.datasource.timestamp = System.currentTimeMillis() / 1000;
        statistics.datasource.accountRegion = mAccountRegion;
        statistics.datasource.channel = mChannel;
        statistics.datasource.serverLang = mServerLang;
        statistics.datasource.versionName = mVersionName;
        statistics.datasource.versionCode = mVersionCode;
        statistics.datasource.userId = mUserId;
        statistics.datasource.source = "android";
        statistics.datasource.deviceName = mDeviceName;
        statistics.datasource.systemVersion = mSystemVersion;
        statistics.datasource.lang = mLang;
        statistics.datasource.country = mCountry;
        statistics.datasource.deviceUUID = this.mDeviceUUID;
        statistics.datasource.isVIP = mIsVIP;
        statistics.datasource.familyVersion = mIsFamilyVersion;
        // Attribution applies only until it is marked used with ".end". For example,
        // "THUA_abc#home" gives fromApp "abc" and fromAppPosition "home". The split is on '#', and
        // every "THUA_" in the first part is removed.
        if (!TextUtils.isEmpty(mSignUpFrom) && !mSignUpFrom.endsWith(".end")) {
            String[] fromArray = mSignUpFrom.split("\\#");
            if (fromArray != null && fromArray.length > 0) {
                statistics.datasource.fromApp = fromArray[0];
                if (statistics.datasource.fromApp == null) {
                    statistics.datasource.fromApp = "";
                } else {
                    statistics.datasource.fromApp = statistics.datasource.fromApp.replace("THUA_", "");
                }
            }
            if (fromArray.length > 1) {
                statistics.datasource.fromAppPosition = TextUtils.isEmpty(fromArray[1]) ? "" : fromArray[1];
            }
        }
        // Width and height are swapped when needed so the value is always short side first; for
        // example, a 2400 by 1080 landscape screen gives "1080x2400".
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        if (dm != null) {
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            if (width > height) {
                width = dm.heightPixels;
                height = dm.widthPixels;
            }
            statistics.datasource.resolution = width + "x" + height;
        }
        // The record is only saved here; sending it is left to whatever reads the database.
        StatisticsDatabase.Companion.insert(this.mContext, statistics);
        return true;

    }

    private String mFilePath;

    private String getLogFilePath() {
        if (mFilePath == null && mContext != null) {
            try {
                mFilePath = mContext.getExternalCacheDir() + "/" + DEFAULT_LOG_FIlE + ".log";
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mFilePath;
    }

    /**
     * Runs only when the network type is neither "none" nor "unknown" and an executor exists. On
     * the executor thread it lists log files in the external cache folder and posts each file's
     * lines as one batch. A file is deleted only after a successful response; any other result
     * logs the code or message through Sentinel.L.
     */
    public void flushDataToServer(final boolean delayed) {
        if (!"none".equals(Util.getNetWorkType()) && !"unknown".equals(Util.getNetWorkType())) {
            if (mExecutor == null) {
                return;
            }
            mExecutor.execute(() -> {
                // The service is taken once, before the optional sleep, so a host switch during
                // the loop does not change which client this task uses.
                StatisticsService statisticsService = getStatisticsService();
                if (statisticsService == null) {
                    return;
                }
                if (delayed) {
                    try {
                        Thread.sleep(8 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                FileUtils.THLog("尝试发送统计信息");
                List<String> fileNames;
                // If listing the folder throws, for example because there is no external cache
                // folder, this run ends without sending anything.
                try {
                    fileNames = FileUtils.getFilesOfFolder(mContext.getExternalCacheDir(), DEFAULT_LOG_FIlE);
                } catch (Throwable e) {
                    return;
                }
                for (String fFilePath : fileNames) {
                    // After a server error, the files that remain are left on disk for a later
                    // run, which also stops here because the flag stays set.
                    if (isServerError) return;
                    // A file is marked before its request is queued, so a flush that overlaps this
                    // one does not send it twice; a failed file also stays marked until the set is
                    // emptied.
                    if (sendFileCache.contains(fFilePath)) continue;
                    if (sendFileCache.size() > 100) sendFileCache.clear();
                    sendFileCache.add(fFilePath);
                    List<String> data = FileUtils.readDataFromFile(fFilePath);
                    StatisticsServerBean statisticsServerBean = new StatisticsServerBean(data);
                    // A file that yields no data is skipped but stays marked, so later flushes
                    // skip it too.
                    if (statisticsServerBean.data == null) {
                        continue;
                    }
                    if (statisticsService != null) {
                        statisticsService.postStatistics(statisticsServerBean).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    new File(fFilePath).delete();
                                } else {
                                    // Only codes of 500 and above stop further uploads; a 4xx
                                    // response just logs the code and leaves the file for a retry.
                                    if (response.code() >= 500) {
                                        isServerError = true;
                                    }
                                    Sentinel.L(String.valueOf(response.code()), DEFAULT_LOG_FIlE, mUserId);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Sentinel.L(t.getMessage(), DEFAULT_LOG_FIlE, mUserId);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * These two are cached as a pair and always cleared together when the host changes, so the
     * next getStatisticsService call builds a client for the new mServerUrl.
     */
    private Retrofit mRetrofit;
    private StatisticsService mStatisticsService;

    private StatisticsService getStatisticsService() {
        if (mStatisticsService == null) {
            Retrofit retrofit = getRetrofit();
            if (retrofit != null) {
                mStatisticsService = retrofit.create(StatisticsService.class);
            }
        }
        return mStatisticsService;
    }

    /**
     * Builds the client once per host. It has no automatic retry on connection failure, and its
     * pool keeps up to 5 idle connections for 10 seconds. Retrofit needs the trailing slash on the
     * base URL so the relative paths in StatisticsService resolve under it.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(false)
                    .connectionPool(new ConnectionPool(5, 10, TimeUnit.SECONDS))
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            try {
                                Request.Builder requestBuilder = original.newBuilder();
                                // The same seconds value goes into the timestamp header and into
                                // the signed text. The signature is the MD5 hex of a fixed prefix,
                                // the timestamp and the user agent joined by colons.
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                                requestBuilder.header("User-Agent", getUserAgent());
                                requestBuilder.header("timestamp", timestamp);
                                requestBuilder.header("signature", MD5("YOUR_SIGNATURE_SECRET:" +
                                        timestamp + ":" + getUserAgent()));
                                // The original method and body are kept; only headers are added or
                                // replaced.
                                requestBuilder.method(original.method(), original.body());
                                return chain.proceed(requestBuilder.build());
                            } catch (IOException e) {
                                Log.e("StatisticsProcessor", "Statistics init Error:" + e);
                                if (e instanceof SSLHandshakeException ||
                                        e instanceof SocketTimeoutException ||
                                        e instanceof UnknownServiceException) {
                                    //switch host
                                    if (TextUtils.equals(mServerUrl, DEFAULT_SERVER_URL)) {
                                        mServerUrl = BACKUP_SERVER_URL;
                                    } else {
                                        mServerUrl = DEFAULT_SERVER_URL;
                                    }
                                    mRetrofit = null;
                                    mStatisticsService = null;
                                } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
                                    changeHost();
                                }
                                throw e;
                            }
                        }
                    });
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mServerUrl + "/")
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return mRetrofit;
    }

    /**
     * Built once and cached, in the form "<http.agent> pkg/version (android <release>, <model
     * without parentheses> ,Soltefen_Statistics) (SOURCE/<channel>, VERSION_CODE/<code>)". If
     * building the OS and model part throws, that part is left empty.
     */
    public String getUserAgent() {
        if (mUserAgent == null) {
            String matter = "";
            try {
                matter = getOSName() + ", " + getModel().replace("(", "").replace(")", "") + " ,Soltefen_Statistics";
            } catch (Exception e) {
            }
            StringBuilder buffer = new StringBuilder(128);
            buffer.append(getPackageName())
                    .append("/")
                    .append(getAppVersionName())
                    .append(" (android ")
                    .append(matter)
                    .append(")")
                    .append(" (SOURCE")
                    .append("/")
                    .append(getAppChannel())
                    .append(", VERSION_CODE/")
                    .append(getAppVersionCode())
                    .append(")");
            mUserAgent = System.getProperty("http.agent") + " " + buffer.toString();
        }
        return mUserAgent;
    }

    /**
     * Returns true only when the URL actually changes. The attempt time is stored before the
     * change check, so a switch that changes nothing still blocks further tries for 60 seconds.
     */
    private boolean changeHost() {
        //网络断开不要切换
        if (Util.getNetWorkType().equals("none") || Util.getNetWorkType().equals("unknown")) {
            return false;
        }
        //避免切换频率过高
        if (System.currentTimeMillis() - lastChangeHostTime < 60 * 1000) {
            return false;
        }
        lastChangeHostTime = System.currentTimeMillis();
        String backupHost = null;
        if (mServerUrls != null && mServerUrls.length > 0) {
            // Cycles through the list; with three URLs and index 0, the picks go 1, 2, 0 and so
            // on. With no list, the default host is used.
            mCurrentHostIndex = (mCurrentHostIndex + 1) % mServerUrls.length;
            backupHost = mServerUrls[mCurrentHostIndex];
        }
        if (backupHost == null) {
            backupHost = DEFAULT_SERVER_URL;
        }
        //没有真正改变
        if (mServerUrl.equals(backupHost)) {
            return false;
        }
        mServerUrl = backupHost;
        mRetrofit = null;
        mStatisticsService = null;
        return true;
    }

    /**
     * Base name for the cached log files that the flush reads. It is also passed to Sentinel.L
     * with each failure.
     */
    private static final String DEFAULT_LOG_FIlE = "TH_Statistics";

    /**
     * Null means not yet loaded, "" means none or already used, and a value ending in ".end" means
     * the attribution has been used. Other values come from a "THUA_" marker file name or from the
     * server.
     */
    private String mSignUpFrom;

    /**
     * Returns true only when no attribution is found in SharedPreferences, in MMKV, or as a
     * "THUA_" file in the external storage root. It also loads mSignUpFrom as a side effect, and
     * returns false when there is no context.
     */
    public boolean isFirstInstall() {
        if (mContext == null) {
            return false;
        }
        File cacheFilePath = new File(getCacheFilePath());
        SharedPreferences mSetting = mContext.getSharedPreferences("SolteFen_Globe", Context.MODE_PRIVATE);
        mSignUpFrom = mSetting.getString("APP_ACTIVE_FROM_APP", null);
        if (mSignUpFrom == null) {
            mSignUpFrom = MMKV.defaultMMKV().getString("APP_ACTIVE_FROM_APP", null);
        }
        if (mSignUpFrom == null) {
            File[] files = cacheFilePath.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith("THUA_")) {
                        // The whole file name is kept, prefix included; postStatistics and
                        // getSignUpFrom strip "THUA_". A used "THUA_x.end" marker also counts, so
                        // the app is not treated as a first install, and its ".end" ending turns
                        // attribution off.
                        mSignUpFrom = file.getName();
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    private String getCacheFilePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Calls the server only on first install. On a response, from_app, or "" when it is missing,
     * is saved to MMKV and a marker file is created. On failure nothing is stored, so the next
     * call asks again.
     */
    public synchronized void requestAppActive() {
        if (isFirstInstall()) {
            getStatisticsService().requestAppActive(mByteDancyID, mArea, getAppVersionCode(), mDeviceUUID)
                    .enqueue(new Callback<AppActiveDao>() {
                        @Override
                        public void onResponse(Call<AppActiveDao> call, Response<AppActiveDao> response) {
                            try {
                                mSignUpFrom = response.body() != null ? response.body().from_app : null;
                                if (mSignUpFrom == null) mSignUpFrom = "";
                                MMKV.defaultMMKV().putString("APP_ACTIVE_FROM_APP", mSignUpFrom);
                                // The file is null when the name would resolve outside the storage
                                // root, for example a name containing "../", so no marker is
                                // created then.
                                File signUpFile = getSignUpFromFile(mSignUpFrom);
                                if (signUpFile != null) {
                                    signUpFile.createNewFile();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<AppActiveDao> call, Throwable t) {
                        }
                    });
        }
    }

    /**
     * Loads the value from MMKV if it is not in memory, with "" as the default. Returns it with
     * "THUA_" removed, or null when it is empty or already used.
     */
    public String getSignUpFrom() {
        if (mSignUpFrom == null) {
            mSignUpFrom = MMKV.defaultMMKV().getString("APP_ACTIVE_FROM_APP", "");
        }
        if (!TextUtils.isEmpty(mSignUpFrom) && !mSignUpFrom.endsWith(".end")) {
            return mSignUpFrom.replace("THUA_", "");
        }
        return null;
    }

    /**
     * For "THUA_abc", MMKV gets "THUA_abc.end", the file THUA_abc is renamed to THUA_abc.end, and
     * the value in memory becomes "", so later events carry no fromApp.
     */
    public void setSignUpFromUsed() {
        if (mSignUpFrom != null && !mSignUpFrom.endsWith(".end")) {
            String newFileName = mSignUpFrom + ".end";
            MMKV.defaultMMKV().putString("APP_ACTIVE_FROM_APP", newFileName);
            try {
                String baseName = mSignUpFrom.startsWith("THUA_") ? mSignUpFrom.substring("THUA_".length()) : mSignUpFrom;
                File oldFile = getSignUpFromFile(baseName);
                File newFile = getSignUpFromFile(baseName + ".end");
                if (oldFile != null && newFile != null) {
                    FileUtils.renameFile(oldFile.getPath(), newFile.getPath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSignUpFrom = "";
        }
    }

    /**
     * Both paths are made canonical, and the file is returned only when its parent is exactly the
     * storage root; names with separators or ".." give null.
     */
    private File getSignUpFromFile(String name) throws IOException {
        File base = new File(getCacheFilePath()).getCanonicalFile();
        File file = new File(base, "THUA_" + name).getCanonicalFile();
        return base.equals(file.getParentFile()) ? file : null;
    }

    /**
     * The activation call is a GET with a fixed app query and four parameters. Batches are POSTed
     * as JSON through the Gson converter that getRetrofit registers.
     */
    private interface StatisticsService {
        @GET("app/active?app=soltefen")
        Call<AppActiveDao> requestAppActive(
                @Query("ad_id") String ad_id,
                @Query("area") String area,
                @Query("app_version") int app_version,
                @Query("device_id") String device_id
        );

        @POST("datasource/app")
        Call<ResponseBody> postStatistics(@Body StatisticsServerBean statistics);
    }

    /**
     * Reads the channel string from the application's manifest meta-data under a fixed key, and
     * returns null if the package is not found.
     */
    public String getAppChannel() {
        try {
            Context context = mContext;
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This getter and the two below query PackageManager on every call, with no caching. Any
     * failure, including a null context, gives null or 0.
     */
    public String getAppVersionName() {
        try {
            Context context = mContext;
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
        }
        return null;
    }

    public int getAppVersionCode() {
        try {
            Context context = mContext;
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
        }
        return 0;
    }

    public String getPackageName() {
        try {
            Context context = mContext;
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.packageName;
        } catch (Exception e) {
        }
        return null;
    }

    public String getOSName() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Masking each byte with 0xFF stops negative bytes from sign-extending, and single hex digits
     * get a leading zero; byte 0x0A becomes "0a". The input is encoded with the platform default
     * charset, and "" is returned if MD5 is unavailable.
     */
    public static String MD5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(string.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                String str = Integer.toHexString(digest[i] & 0xFF);
                if (str.length() == 1) {
                    builder.append("0");
                }
                builder.append(str);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
