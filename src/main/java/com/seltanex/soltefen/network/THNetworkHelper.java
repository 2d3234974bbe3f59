/*
 * Static networking setup for the app: it picks server base URLs, builds one shared OkHttp client
 * and a Retrofit instance per base URL, and keeps the login token and session cookies. Server URL
 * lists live in a ServerUrls object. init restores that object from preferences, and setServerUrls
 * replaces and persists it. The getters for the API, token, log, web and shop hosts index into
 * those lists with a rotating counter and fall back to defaults read in init, so init must run
 * first. getRetrofit joins the chosen host with a locale path, reuses a soft-referenced Retrofit
 * for that URL, and builds it on getOkHttpClient. reset and resetNetwork drop the token, cookies,
 * cached Retrofits and the client, so the next call rebuilds them.
 */
package com.seltanex.soltefen.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.flipkart.okhttpstats.NetworkInterceptor;
import com.flipkart.okhttpstats.handler.OnResponseListener;
import com.flipkart.okhttpstats.handler.PersistentStatsHandler;
import com.flipkart.okhttpstats.model.RequestStats;
import com.flipkart.okhttpstats.interpreter.DefaultInterpreter;
import com.flipkart.okhttpstats.reporter.NetworkEventReporterImpl;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.DebugUtils;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.network.converter.gson.GsonConverterFactory;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ServerServiceFactory;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.SearchResult;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.ServerUrls;
import com.seltanex.soltefen.views.pig2019.search.util.SearchResultDeserializer;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.date.DateTypeAdapterForSolteFen;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.ProcessUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import velvenor.freedom.os.executor.ThreadFactoryHelper;
import velvenor.freedom.tools.LogHelper;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class THNetworkHelper {

    /**
     * Log tag shared by the HTTP logging interceptor and the request stats listener below.
     */
    public static final String TAG = "okhttp";

    /**
     * Created lazily by initGson and null until then; used to parse error bodies and the stored
     * ServerUrls JSON.
     */
    public static Gson gson;
    public static ServerUrls mServerUrls;
    /**
     * Cookie list pinned by LocalCookieJar once a response carries a cookie named user_session;
     * when set, it is sent instead of the jar's latest list.
     */
    private static List<Cookie> gCookieOnSession;
    /**
     * Built lazily by getOkHttpClient and set back to null by resetNetwork, so every Retrofit
     * built after a reset gets a new client.
     */
    private static OkHttpClient mOkHttpClient;
    private static final LocalCookieJar gCookieJar = new LocalCookieJar();
    /**
     * Keyed by the joined base URL; a soft reference lets the collector reclaim an unused
     * Retrofit, and getRetrofit then rebuilds it.
     */
    private static final Hashtable<String, SoftReference<Retrofit>> retrofitTable = new Hashtable<>();
    private static String mUserAgent;
    private static Boolean isLogin;

    private static String mAuthToken;
    public static String DEFAULT_API_URL;
    public static String DEFAULT_TOKEN_URL;
    public static String DEFAULT_WEB_URL;
    public static String DEFAULT_SHOP_URL;
    /**
     * Only ever incremented and taken modulo the list length, so it wraps through the API hosts in
     * order.
     */
    private static int mAPIServerUrlIndex = 0;
    private static long lastChangeAPIHostTime = 0;
    /**
     * 3 * 60 * 1000 = 180000 ms, so the API host and the token host can each switch at most once
     * every three minutes.
     */
    public static final long SWITCH_URL_INTERVAL = 3 * 60 * 1000;
    /**
     * When non-empty, this replaces the API host and the AI host base.
     */
    public static String TMP_LOCAL_URL;
    public static String DEBUG_SERVER_LOCAL = null;
    private static int mTokenServerUrlIndex = 0;
    private static long lastChangeTokenHostTime = 0;
    private static int mLogServerUrlIndex = 0;
    private static int mWebServerUrlIndex = 0;
    private static int mShopServerUrlIndex = 0;
    /**
     * One index shared by every CDN service list in getCDNByService, advanced by
     * photoCDNLoadError.
     */
    private static int photoCDNIndex = 0;
    private static int photoCDNErrorCount = 0;

    /**
     * Parses the error body as ServerError and returns null on a null response. Any failure,
     * including a null errorBody or a gson not yet built, is caught, shown in a debug toast and
     * also gives null. The body can be read only once, so a second call on the same response can't
     * parse it again.
     */
    public static ServerError getServerError(Response response) {
        if (response == null) {
            return null;
        }

        try {
            return gson.fromJson(response.errorBody().string(), ServerError.class);
        } catch (Throwable e) {
            e.printStackTrace();
            THToast.debugShow(response.toString());
            return null;
        }
    }

    /**
     * SERVER_URLS is the preference key for the persisted ServerUrls JSON; UPDATE_AREA_HELLO is a
     * prefix, giving keys such as "UPDATE_AREA_HELLOapi".
     */
    public static final String SERVER_URLS = "SERVER_URLS";
    public static final String UPDATE_AREA_HELLO = "UPDATE_AREA_HELLO";
    public static final String ACCOUNT_REGION = "ACCOUNT_REGION";

    /**
     * The four defaults are read on the calling thread, so the URL getters work once this returns.
     * The stored ServerUrls is restored later on an IO thread, and the hello request starts
     * without waiting for it.
     */
    public static void init(boolean sayHelloToServer){
        final String API = "api";
        final String TOKEN = "token";
        final String WEB = "web";
        final String SHOP = "shop";
        // Each default takes the value stored under prefix plus host name, and the string resource
        // when nothing is stored.
        DEFAULT_API_URL = SharedPreferenceProvider.getInstance().getBoostSP().getString(UPDATE_AREA_HELLO + API, Global.getString(R.string.url_api));
        DEFAULT_TOKEN_URL = SharedPreferenceProvider.getInstance().getBoostSP().getString(UPDATE_AREA_HELLO + TOKEN, Global.getString(R.string.url_token_api));
        DEFAULT_WEB_URL = SharedPreferenceProvider.getInstance().getBoostSP().getString(UPDATE_AREA_HELLO + WEB, Global.getString(R.string.url_default_address));
        DEFAULT_SHOP_URL = SharedPreferenceProvider.getInstance().getBoostSP().getString(UPDATE_AREA_HELLO + SHOP, Global.getString(R.string.url_shop));
        ThreadHelper.runOnIO(()->{
            // A ServerUrls set by setServerUrls before this task runs is kept; only a missing one
            // is restored from preferences.
            if (mServerUrls == null) {
                String j = SharedPreferenceProvider.getInstance().getBoostSP().getString(SERVER_URLS, null);
                if (!TextUtils.isEmpty(j)) {
                    try {
                        // gson may not exist yet on this thread, and parsing needs the underscore
                        // naming policy it sets.
                        initGson();
                        mServerUrls = gson.fromJson(j, ServerUrls.class);
                    } catch (Throwable ignored) {
                    }
                }
            }
            // With nothing restored there are no host lists to warm up, so the Retrofit build
            // below is skipped.
            if (mServerUrls == null) {
                return;
            }

            // Builds and caches the Retrofit for the current API host ahead of first use; the
            // return value is not needed here.
            getRetrofit();
        });
        if (sayHelloToServer) {
            sayHelloToServer();
        }
    }

    /**
     * Builds gson only once. LOWER_CASE_WITH_UNDERSCORES maps a field fooBar to the JSON key
     * foo_bar, and Date and SearchResult get their own adapters.
     */
    private static void initGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date.class, new DateTypeAdapterForSolteFen())
                    .registerTypeAdapter(SearchResult.class, new SearchResultDeserializer())
                    .create();
        }
    }

    private static void sayHelloToServer() {
        // Runs only in the main process.
        if (ProcessUtils.isMainProcess(SolteFenApplication.getInstance())) {
            UserServerFactory.hello(new Callback<ServerUrls>() {
                @Override
                public void onResponse(Call<ServerUrls> call, Response<ServerUrls> response) {
                    // A response with no body, such as an error response, leaves the statistics
                    // area unchanged and stores false for ONE_STEP_SDK.
                    ServerUrls urls = response.body();
                    if (urls != null) {
                        StatisticsProcessor.getInstance().setArea(urls.getArea());
                    }
                    SharedPreferenceProvider.getInstance().putAppSPBoolean("ONE_STEP_SDK", urls != null && "253".equals(urls.one_step_sdk));
                }

                @Override
                public void onFailure(Call<ServerUrls> call, Throwable t) {
                    boolean isConnectFail = t instanceof ConnectException;
                }
            });
        }
    }

    /**
     * Uses the current API host without asking for a switch, and logs an event if no Retrofit can
     * be built.
     */
    public static Retrofit getRetrofit() {
        return getRetrofit(getAPIServerUrl(false), true);
    }

    /**
     * Uses the fixed AI host unless TMP_LOCAL_URL is set, in which case "/v1" is appended to it; a
     * null result is not logged here.
     */
    public static Retrofit getAIRetrofit() {
        return getRetrofit(TextUtils.isEmpty(TMP_LOCAL_URL) ? "https://ai.service.example/v1" : TMP_LOCAL_URL + "/v1", false);
    }

    /**
     * Returns a cached Retrofit for the joined URL or builds one. A build failure is caught,
     * logged with its message and URL, and yields null. With recordNull, a null result also logs a
     * "2=" event, so one failure can produce two events.
     */
    private static Retrofit getRetrofit(String apiServerUrl, boolean recordNull) {
        String apiUrl = StringHelper.joinUrl(apiServerUrl, getServerLocal());
        SoftReference<Retrofit> rl = retrofitTable.get(apiUrl);
        Retrofit r = null;
        if (rl != null) {
            r = rl.get();
        }

        if (r == null) {
            try {
                r = refreshRetrofit(apiUrl);
                // Replaces any entry whose soft reference has been cleared.
                retrofitTable.put(apiUrl, new SoftReference<>(r));
            } catch (Throwable e) {
                THStatisticsUtils.recordEventOnlyToOurServer("A_NewNetLibErr", e.getMessage() + "=" + apiUrl);
                e.printStackTrace();
            }
        }
        if (recordNull && r == null) {
            THStatisticsUtils.recordEventOnlyToOurServer("A_NewNetLibErr", "2=" + apiUrl);
        }
        return r;
    }

    /**
     * Retrofit requires a base URL ending in '/', so one is appended. Converters are tried in the
     * order added: the scalars converter takes String and primitive bodies, and every other type
     * falls through to Gson.
     */
    private static Retrofit refreshRetrofit(String apiUrl) {
        initGson();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl + "/")
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit;
    }

    /**
     * Collects user and device identifiers and starts the statistics processor. Getting the
     * advertising ID blocks and fails on the main thread or without Play services; every such
     * failure is caught and leaves googleAdId null.
     */
    public static void initStatisticsService() {
        boolean isVip = SharedPreferenceProvider.getInstance().getBoostSP().getBoolean("VIP_" + UserProvider.getUserId(), false);

        String googleAdId = null;
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SolteFenApplication.getInstance()) == ConnectionResult.SUCCESS) {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SolteFenApplication.getInstance());
                googleAdId = adInfo.getId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Core and maximum sizes are both 3 with an unbounded queue, so the pool never grows past
        // three threads and extra tasks wait in the queue.
        ThreadPoolExecutor uniExecutorService = new ThreadPoolExecutor(3, 3, 500,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), ThreadFactoryHelper
                .createThreadFactory(4, "back-pool-"));
        // Core threads also die after 500 ms idle, so the pool holds no threads between bursts.
        uniExecutorService.allowCoreThreadTimeOut(true);
        // Uses the server-provided statistics URLs when a ServerUrls is loaded, and the single
        // resource URL otherwise.
        StatisticsProcessor.getInstance().init(SolteFenApplication.getInstance(),
                mServerUrls != null ? mServerUrls.getServerStatsUrls() : new String[]{Global.getString(R.string.url_statistics)},
                uniExecutorService, THNetworkHelper.getAccountRegion(), DeviceUtils.getAppChannel(),
                THNetworkHelper.getServerLocal(), DeviceUtils.getAppVersionName(),
                DeviceUtils.getAppVersionCode(), UserProvider.getUserId(), isVip, DeviceUtils.getModel(),
                DeviceUtils.getSoltefenDeviceUUID(), googleAdId, getUUDI4ByteDancy(googleAdId),
                DeviceUtils.getOSName(), ResourceUtils.getResource().getConfiguration().locale.getLanguage(), Locale.getDefault().getCountry());
    }

    /**
     * Returns the Android ID, or googleAdId when that ID is empty. If reading the ID throws
     * SecurityException, the result is null and googleAdId is not used.
     */
    public static String getUUDI4ByteDancy(String googleAdId){
        String aid = null;
        try {
            aid = Settings.Secure.getString(SolteFenApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            if(TextUtils.isEmpty(aid)){
                aid = googleAdId;
            }
        } catch (SecurityException e){
            // no access to the android id: fall through with what was read
        }

        return aid;
    }

    public static String getUserAgent() {
        // Cached after the first non-null value; a null from DeviceUtils is requested again on the
        // next call.
        if (mUserAgent == null) {
            mUserAgent = DeviceUtils.getUserAgent();
        }
        return mUserAgent;
    }

    /**
     * The stored IS_LOGIN flag wins when true; otherwise the user counts as logged in if
     * getAuthToken finds a non-empty token, which may load it from user preferences.
     */
    public static boolean isLogin() {
        boolean isLogin = SharedPreferenceProvider.getInstance().getBoostSP().getBoolean("IS_LOGIN", false);
        SharedPreferenceProvider.getInstance().getBoostSP().checkDiff("SP_ERR", "IS_LOGIN", 0, (s, s1) -> THStatisticsUtils.recordEventOnlyToOurServer(s, s1));
        if (isLogin) {
            return true;
        }

        return !TextUtils.isEmpty(getAuthToken());
    }

    public static boolean isShowShopEntry(){
        return mServerUrls != null && mServerUrls.shop_entry;
    }

    /**
     * Loads the token from user preferences on first use and keeps it in memory. When the stored
     * token is missing or empty, mAuthToken stays null and the preference is read again on every
     * call. Each successful load goes through setAuthToken, which writes it back and logs a save
     * event.
     */
    public static synchronized String getAuthToken(){
        if(mAuthToken == null){
            try{
                String token = SharedPreferenceProvider.getInstance().getUserSP().getString("auth_token", null);
                if(!TextUtils.isEmpty(token))
                    setAuthToken(token, "getAuthToken");
            }catch (Throwable e){
                e.printStackTrace();
                THStatisticsUtils.recordEventOnlyToOurServer("Get_AT_Error", null);
            }
        }

        return mAuthToken;
    }


    /**
     * Stores the token in memory and in user preferences and logs a save event or a null-token
     * event tagged with eventFrom. The IS_LOGIN flag follows the token, so null or empty clears
     * it. Synchronized with getAuthToken so the two can't interleave.
     */
    public static synchronized void setAuthToken(String token, String eventFrom) {
        mAuthToken = token;
        SharedPreferenceProvider.getInstance().putUserSPString("auth_token", token);
        if (TextUtils.isEmpty(token)) {
            THStatisticsUtils.recordEventOnlyToOurServer("Token_Null", eventFrom);
        }else{
            THStatisticsUtils.recordEventOnlyToOurServer("Token_Save", eventFrom);
        }

        isLogin = !TextUtils.isEmpty(mAuthToken);
        SharedPreferenceProvider.getInstance().getBoostSP().edit().putBoolean("IS_LOGIN", isLogin).apply();
    }

    /**
     * TMP_LOCAL_URL overrides everything. absolute asks for the next host, but the request is
     * honored only if three minutes have passed since the last switch. Clearing the service cache
     * then rebuilds services on the new host. Example: with three API hosts and index 4, 4 % 3 = 1
     * picks the second host. An empty entry at that slot falls back to DEFAULT_API_URL, not to the
     * next host.
     */
    public synchronized static String getAPIServerUrl(boolean absolute) {
        if (!TextUtils.isEmpty(TMP_LOCAL_URL)) {
            return TMP_LOCAL_URL;
        }
        if (absolute) {
            if (System.currentTimeMillis() - lastChangeAPIHostTime > SWITCH_URL_INTERVAL) {
                lastChangeAPIHostTime = System.currentTimeMillis();
                mAPIServerUrlIndex++;
                ServerServiceFactory.clearServiceCache();
            }
        }
        if (mServerUrls != null && mServerUrls.api != null) {
            int index = mAPIServerUrlIndex % mServerUrls.api.length;
            if (!TextUtils.isEmpty(mServerUrls.api[index])) {
                return mServerUrls.api[index];
            }
        }
        return DEFAULT_API_URL;
    }

    /**
     * Always the url_add string resource; this is the locale path joined onto API hosts in
     * getRetrofit.
     */
    public static String getServerLocal() {
        return Global.getString(R.string.url_add);
    }

    /**
     * Debug dialog that sets DEBUG_SERVER_LOCAL from the picked item, persists it in app
     * preferences, clears the service cache and passes the code to callback, which must not be
     * null. An index outside 0 to 5 maps to "en".
     */
    public static void showSwitchServerLocalDialog(Activity activity, BBSimpleCallback<String> callback) {
        String[] languages = {"韩国(KO)", "日本(JA)", "英文(EN)", "台湾(zh-TW)", "意大利(IT)", "法语(FR)"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("设置服务器语言");
        builder.setItems(languages, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String language;
                switch (item) {
                    case 0:
                        language = "ko";
                        break;
                    case 1:
                        language = "ja";
                        break;
                    case 2:
                        language = "en";
                        break;
                    case 3:
                        language = "zh-TW";
                        break;
                    case 4:
                        language = "it";
                        break;
                    case 5:
                        language = "fr";
                        break;
                    default:
                        language = "en";
                        break;
                }
                THNetworkHelper.DEBUG_SERVER_LOCAL = language;
                SharedPreferenceProvider.getInstance().putAppSPString("DEBUG_SERVER_LOCAL", THNetworkHelper.DEBUG_SERVER_LOCAL);
                ServerServiceFactory.clearServiceCache();
                callback.onCallback(THNetworkHelper.DEBUG_SERVER_LOCAL);
            }
        });
        builder.show();
    }

    /**
     * Same rotation and three-minute limit as getAPIServerUrl, with its own timestamp. There is no
     * TMP_LOCAL_URL override and no service cache clear.
     */
    public static String getTokenServerUrl(boolean absolute) {
        if (absolute) {
            if (System.currentTimeMillis() - lastChangeTokenHostTime > SWITCH_URL_INTERVAL) {
                lastChangeTokenHostTime = System.currentTimeMillis();
                mTokenServerUrlIndex++;
            }
        }
        if (mServerUrls != null && mServerUrls.token != null) {
            int index = mTokenServerUrlIndex % mServerUrls.token.length;
            if (!TextUtils.isEmpty(mServerUrls.token[index])) {
                return mServerUrls.token[index];
            }
        }
        return DEFAULT_TOKEN_URL;
    }

    /**
     * Every absolute call advances the index with no time limit. The result falls back to the
     * url_log resource when no usable log host is loaded.
     */
    public static String getLogServerUrl(boolean absolute) {
        if (absolute) {
            mLogServerUrlIndex++;
        }
        if (mServerUrls != null && mServerUrls.log != null) {
            int index = mLogServerUrlIndex % mServerUrls.log.length;
            if (!TextUtils.isEmpty(mServerUrls.log[index])) {
                return mServerUrls.log[index];
            }
        }
        return Global.getString(R.string.url_log);
    }

    public static String getWebServerUrl2(boolean absolute) {
        String s = getWebServerUrl(absolute);
        if (s != null && s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Rotates on every absolute call like the log host, falling back to DEFAULT_WEB_URL.
     */
    public static String getWebServerUrl(boolean absolute) {
        if (absolute) {
            mWebServerUrlIndex++;
        }
        if (mServerUrls != null && mServerUrls.web != null) {
            int index = mWebServerUrlIndex % mServerUrls.web.length;
            if (!TextUtils.isEmpty(mServerUrls.web[index])) {
                return mServerUrls.web[index];
            }
        }
        return DEFAULT_WEB_URL;
    }

    /**
     * The shop index does not wrap. With two shop hosts, two absolute calls move the index to 2,
     * and from then on this returns DEFAULT_SHOP_URL. Each absolute call also clears the service
     * cache.
     */
    public static String getShopServerUrl(boolean absolute) {
        if (absolute) {
            mShopServerUrlIndex++;
            ServerServiceFactory.clearServiceCache();
        }
        if (mServerUrls != null && mServerUrls.shop != null) {
            if (mShopServerUrlIndex < mServerUrls.shop.length) {
                return mServerUrls.shop[mShopServerUrlIndex];
            }
        }
        return DEFAULT_SHOP_URL;
    }

    public static void clearPushToken() {
        if (mServerUrls != null) {
            mServerUrls.push_service = null;
        }
    }

    /**
     * Defaults to "global" until a ServerUrls is loaded.
     */
    public static String getArea() {
        if (mServerUrls != null) {
            return mServerUrls.getArea();
        }
        return "global";
    }

    /**
     * Order of precedence is the server value, then the last stored region, then "global". The
     * result is written back on every call, so later calls without ServerUrls still return the
     * last region seen.
     */
    public static String getAccountRegion() {
        String account_region = null;
        if (mServerUrls != null) {
            account_region = mServerUrls.account_region;
        }
        if (TextUtils.isEmpty(account_region)) {
            account_region = SharedPreferenceProvider.getInstance().getUserSP().getString(ACCOUNT_REGION, "global");
        }
        SharedPreferenceProvider.getInstance().putUserSPString(ACCOUNT_REGION, account_region);
        return account_region;
    }

    /**
     * Service names match case-insensitively. All lists share photoCDNIndex, so with index 5 and
     * two s3 entries, 5 % 2 = 1 picks the second. An empty service name, an unknown name, no
     * ServerUrls or a missing or empty list all return null.
     */
    public static String getCDNByService(String service) {
        String cnd = null;
        if (!TextUtils.isEmpty(service) && mServerUrls != null && mServerUrls.cdns != null) {
            if ("s3".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.s3 != null && mServerUrls.cdns.s3.length > 0) {
                    cnd = mServerUrls.cdns.s3[photoCDNIndex % mServerUrls.cdns.s3.length].getUrl();
                }
            } else if ("aliyun_cn".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_cn != null && mServerUrls.cdns.aliyun_cn.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_cn[photoCDNIndex % mServerUrls.cdns.aliyun_cn.length].getUrl();
                }
            } else if ("aliyun_hk".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_hk != null && mServerUrls.cdns.aliyun_hk.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_hk[photoCDNIndex % mServerUrls.cdns.aliyun_hk.length].getUrl();
                }
            } else if ("aliyun_sv".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_sv != null && mServerUrls.cdns.aliyun_sv.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_sv[photoCDNIndex % mServerUrls.cdns.aliyun_sv.length].getUrl();
                }
            } else if ("aliyun_jp".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_jp != null && mServerUrls.cdns.aliyun_jp.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_jp[photoCDNIndex % mServerUrls.cdns.aliyun_jp.length].getUrl();
                }
            } else if ("aliyun_au".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_au != null && mServerUrls.cdns.aliyun_au.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_au[photoCDNIndex % mServerUrls.cdns.aliyun_au.length].getUrl();
                }
            } else if ("aliyun_sg".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_sg != null && mServerUrls.cdns.aliyun_sg.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_sg[photoCDNIndex % mServerUrls.cdns.aliyun_sg.length].getUrl();
                }
            } else if ("aliyun_de".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_de != null && mServerUrls.cdns.aliyun_de.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_de[photoCDNIndex % mServerUrls.cdns.aliyun_de.length].getUrl();
                }
            } else if ("aliyun_uae".equalsIgnoreCase(service)) {
                if (mServerUrls.cdns.aliyun_uae != null && mServerUrls.cdns.aliyun_uae.length > 0) {
                    cnd = mServerUrls.cdns.aliyun_uae[photoCDNIndex % mServerUrls.cdns.aliyun_uae.length].getUrl();
                }
            }
        }
        return cnd;
    }

    /**
     * Only http(s) URLs count. The comparison uses the count before incrementing, so errors one to
     * twenty raise it to 20 and the twenty-first switches the CDN index, resets the count and
     * reports that one error.
     */
    public static void photoCDNLoadError(String url, String error) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            if (photoCDNErrorCount++ >= 20) {
                photoCDNIndex++;
                photoCDNErrorCount = 0;
                StatisticsProcessor.getInstance().postImageLoadError(error, url);
            }
        }
    }

    /**
     * A null argument is ignored. Clearing the service cache makes services pick up the new hosts.
     * Cached Retrofits are keyed by URL, so new hosts get their own instances.
     */
    public static void setServerUrls(ServerUrls serverUrls) {
        if (serverUrls == null) {
            return;
        }
        mServerUrls = serverUrls;
        DebugUtils.DEBUG_WEB_TOKEN_SERVER = null;

        ServerServiceFactory.clearServiceCache();

        // The JSON is written on an IO thread so the caller does not wait for serialization or the
        // preference write.
        Single.just(mServerUrls)
                .map(new Func1<ServerUrls, Object>() {
                    @Override
                    public Object call(ServerUrls serverUrls) {
                        Gson gson = new Gson();
                        SharedPreferenceProvider.getInstance().getBoostSP().edit().putString(SERVER_URLS, gson.toJson(serverUrls)).apply();
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Builds the shared client once. Application interceptors run in the order added:
     * THInterceptor, then the stats interceptor, then logging. Every Retrofit built afterwards
     * shares this client, its cookie jar and its cache.
     */
    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .followSslRedirects(true)
                    .cookieJar(gCookieJar)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    ;
            b.addInterceptor(new THInterceptor());

            // The stats handler reports each completed or failed request to OnResponseReceived,
            // which writes it to the log.
            OnResponseReceived onResponseReceived = new OnResponseReceived();
            PersistentStatsHandler handler = new PersistentStatsHandler(SolteFenApplication.getInstance());
            handler.addListener(onResponseReceived);
            DefaultInterpreter networkInterpreter = new DefaultInterpreter(new NetworkEventReporterImpl(handler));
            b.addInterceptor(new NetworkInterceptor.Builder().setNetworkInterpreter(networkInterpreter).setEnabled(true).build());

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> LogHelper.Log(TAG, message));
            // At level NONE the logging interceptor passes calls through without logging anything.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            b.addInterceptor(logging);

            // Response cache of 200 * 1024 = 204800 bytes in the app cache directory.
            b.cache(new Cache(SolteFenApplication.getInstance().getCacheDir(), 200 * 1024 /* bytes */));

            mOkHttpClient = b.build();
        }

        return mOkHttpClient;
    }

    /**
     * Blocking GET through the Firebase performance wrapper; it must not run on the main thread,
     * and the caller owns and must close the returned response.
     */
    public static okhttp3.Response requestAUrl(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return FirebasePerfOkHttpClient.execute(getOkHttpClient().newCall(request));
    }

    /**
     * Async GET. Results arrive on an OkHttp callback thread; with a null callback the outcome is
     * dropped.
     */
    public static void requestAUrl(String url, final DataCallback<okhttp3.Response> callback){
        Request request = new Request.Builder()
                .url(url)
                .build();
        FirebasePerfOkHttpClient.enqueue(getOkHttpClient().newCall(request), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if(callback != null)
                    callback.dataLoadFail(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                if(callback != null)
                    callback.dataLoadSuccess(response);
            }
        });
    }

    /**
     * Cancels queued and running calls on the given client whose full URL string equals ignoreUrl
     * exactly.
     */
    public static void cancelARequestByUrl(OkHttpClient client, final String ignoreUrl){
        if(client != null && !TextUtils.isEmpty(ignoreUrl))
            Observable.merge(Observable.from(client.dispatcher().queuedCalls()), Observable.from(client.dispatcher().runningCalls()))
                    .subscribe(new BaseRxSubscriber<okhttp3.Call>() {
                        @Override
                        public void onNext(okhttp3.Call call) {
                            if(ignoreUrl.equals(call.request().url().toString())){
                                call.cancel();
                            }
                        }
                    });
    }

    /**
     * Matches tags by reference identity, so an equal but distinct tag object cancels nothing.
     */
    public static void cancelARequestByTag(OkHttpClient client, final Object tag){
        if(client != null && tag != null)
            Observable.merge(Observable.from(client.dispatcher().queuedCalls()), Observable.from(client.dispatcher().runningCalls()))
                    .subscribe(new BaseRxSubscriber<okhttp3.Call>() {
                        @Override
                        public void onNext(okhttp3.Call call) {
                            if(call.request().tag() == tag){
                                call.cancel();
                            }
                        }
                    });
    }

    /**
     * Logs the time, status and size of every request the stats handler sees, and the error of a
     * failed one.
     */
    private static class OnResponseReceived implements OnResponseListener {
        @Override
        public void onResponseSuccess(NetworkInfo networkInfo, RequestStats stats) {
            LogHelper.Log(TAG, "request " + stats.url + " status=" + stats.statusCode
                    + " size=" + stats.responseSize + " time=" + (stats.endTime - stats.startTime) + "ms");
        }

        @Override
        public void onResponseError(NetworkInfo networkInfo, RequestStats partialStats, Exception exception) {
            LogHelper.Log(TAG, "request " + partialStats.url + " failed: " + exception);
        }
    }

    /**
     * Holds only the cookie list from the most recent response, so each response replaces the
     * previous list. loadForRequest sends only cookies whose domain, path and secure flag match
     * the request URL.
     */
    private static class LocalCookieJar implements CookieJar {
        public List<Cookie> cookies;

        @Override
        public List<okhttp3.Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> source = gCookieOnSession != null ? gCookieOnSession : cookies;
            List<Cookie> result = new ArrayList<Cookie>();
            if (source != null) {
                for (Cookie c : source) {
                    if (c.matches(url)) {
                        result.add(c);
                    }
                }
            }
            return result;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<okhttp3.Cookie> cookies) {
            this.cookies = cookies;
            // A list is pinned as the session list only once the shared client exists and the list
            // contains a cookie named user_session; later lists without it leave the pinned one in
            // place.
            if (cookies != null && mOkHttpClient != null) {
                for (Cookie c : cookies) {
                    if ("user_session".equals(c.name())) {
                        gCookieOnSession = cookies;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Logout path: clears the token (logging a null-token event), the push service, both cookie
     * lists and, in the background, the upload token, then drops the cached network objects.
     */
    public static void reset() {
        setAuthToken(null, "reset");
        clearPushToken();
        gCookieOnSession = null;
        gCookieJar.cookies = null;

        ThreadHelper.runOnBG(UploadTokenFile::clearUplaodToken);
        resetNetwork();
    }

    /**
     * Clears the Retrofit table and the client so the next getRetrofit builds a new client with
     * fresh interceptors and cookie jar state.
     */
    public static void resetNetwork() {
        retrofitTable.clear();

        mOkHttpClient = null;

        ServerServiceFactory.clearServiceCache();

    }
}
