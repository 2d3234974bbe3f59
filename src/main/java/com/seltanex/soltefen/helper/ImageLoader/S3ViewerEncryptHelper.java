/*
 * Keeps one process-wide set of viewer cookies and restores it from user shared preferences on
 * first access. It offers the cookies as a header string, a one-entry header map and a dedicated
 * OkHttpClient, each built lazily and reused. setData replaces the cookies and clears those three
 * caches. It then rebuilds the client, re-registers Glide's GlideUrl loader with it so later image
 * loads carry the cookies, and stores or removes the JSON copy on a computation thread. recycle
 * drops the cookies, the caches and the stored copy, but leaves Glide's registry as it is.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.flipkart.okhttpstats.NetworkInterceptor;
import com.flipkart.okhttpstats.handler.PersistentStatsHandler;
import com.flipkart.okhttpstats.interpreter.DefaultInterpreter;
import com.flipkart.okhttpstats.reporter.NetworkEventReporterImpl;
import com.google.gson.Gson;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.network.THImgLoadRespReceived;
import com.seltanex.soltefen.network.THInterceptor;
import com.seltanex.soltefen.repository.server.model.S3ViewCookie;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * S3 查看cookie管理类
 */
public class S3ViewerEncryptHelper {

    /**
     * User shared-preference key for the JSON form of the cookie set; the constructor reads it,
     * setData writes or removes it, and recycle removes it.
     */
    private final static String CACHE_KEY = "S3_viewer_cookie";

    /**
     * Current cookie set; when it is null or isWork() is false, hasViewerCookie is false and every
     * derived getter returns null.
     */
    private S3ViewCookie data;
    /**
     * Lazily built values derived from data; setData and recycle reset all three together so none
     * keeps serving old cookies.
     */
    private String cookieStr;
    private HashMap<String, String> s3ViewCookieCache;
    private OkHttpClient okHttpClient;

    /**
     * A stored value is restored only if it parses and isWork() holds; otherwise data stays null.
     */
    private S3ViewerEncryptHelper() {
        String c = SharedPreferenceProvider.getInstance().getUserSPString(CACHE_KEY, null);
        if(!TextUtils.isEmpty(c)) {
            try {
                S3ViewCookie jsonObject = new Gson().fromJson(c, S3ViewCookie.class);
                if(jsonObject != null && jsonObject.isWork()) {
                    data = jsonObject;
                }
            } catch (Throwable e) {
                // a broken cached value is ignored
            }
        }
    }

    /**
     * JVM class initialization creates the single instance once, on the first getInstance call.
     */
    private static final class HolderClass {
        private static final S3ViewerEncryptHelper INSTANCE = new S3ViewerEncryptHelper();
    }

    public static S3ViewerEncryptHelper getInstance(){
        return HolderClass.INSTANCE;
    }

    public void setData(S3ViewCookie jsonObject) {
        data = jsonObject;
        // The caches must be cleared before the next call, or getS3ViewerOkHttpClient would return
        // the client built for the previous cookies.
        cookieStr = null;
        s3ViewCookieCache = null;
        okHttpClient = null;
        OkHttpClient client = getS3ViewerOkHttpClient();
        // With no working cookie the client is null, and Glide falls back to a default OkHttp
        // loader that sends no cookies.
        Glide.get(SolteFenApplication.getInstance())
                .getRegistry()
                .replace(GlideUrl.class, InputStream.class, client != null ? new OkHttpUrlLoader.Factory(client) : new OkHttpUrlLoader.Factory());
        // A null or non-working value removes the stored copy, so the next launch does not restore
        // cookies that were replaced.
        Single.just(jsonObject)
                .subscribeOn(Schedulers.computation())
                .subscribe(new BaseRxSubscriber<S3ViewCookie>() {
                    @Override
                    public void onNext(S3ViewCookie oo) {
                        if(oo != null && oo.isWork()) {
                            SharedPreferenceProvider.getInstance().putUserSPString(CACHE_KEY, Global.getGson().toJson(oo));
                        } else {
                            SharedPreferenceProvider.getInstance().removeUserSP(CACHE_KEY);
                        }
                    }
                });
    }

    public boolean hasViewerCookie() {
        return data != null && data.isWork();
    }

    /**
     * Joins every pair as key=value followed by a semicolon; cookies a=1 and b=2 give "a=1;b=2;".
     * The result is cached once built, and it is null without a working cookie.
     */
    public String getCookieStr() {
        if(null == cookieStr && hasViewerCookie()) {
            StringBuffer strBuilder = new StringBuffer();
            for(S3ViewCookie.Cookie cookie:data.cookies) {
                strBuilder.append(cookie.key);
                strBuilder.append("=");
                strBuilder.append(cookie.value);
                strBuilder.append(";");
            }
            cookieStr = strBuilder.toString();
        }
        return cookieStr;
    }

    /**
     * The map stays null while there is no cookie string, so a later call tries again instead of
     * caching an empty result.
     */
    public HashMap<String, String> getCookieHeader() {
        if(null == s3ViewCookieCache) {
            String noEc = getCookieStr();
            if (noEc != null) {
                s3ViewCookieCache = new HashMap<>();
                s3ViewCookieCache.put("Cookie", noEc);
            }
        }
        return s3ViewCookieCache;
    }

    /**
     * Returns null without a working cookie. Otherwise it adds a stats interceptor that reports to
     * THImgLoadRespReceived to the base builder, then attaches the cookies either through a cookie
     * jar or through a header interceptor.
     */
    public OkHttpClient getS3ViewerOkHttpClient() {
        if(null == okHttpClient && hasViewerCookie()) {

            OkHttpClient.Builder base = getBaseOkHttpClientBuilder();
            THImgLoadRespReceived listener = new THImgLoadRespReceived();
            PersistentStatsHandler statsHandler = new PersistentStatsHandler(SolteFenApplication.getInstance());
            statsHandler.addListener(listener);
            DefaultInterpreter interpreter = new DefaultInterpreter(new NetworkEventReporterImpl(statsHandler));
            base.addInterceptor(new NetworkInterceptor.Builder()
                    .setNetworkInterpreter(interpreter)
                    .setEnabled(true)
                    .build());

            // With domains, the cookies are scoped per domain by OkHttp's matching; without
            // domains, every request gets the raw header whatever its host.
            if(data.domains != null && data.domains.length > 0) {
                base.cookieJar(new CookieJar() {
                    // Set-Cookie headers from responses are dropped, so the cookies sent come only
                    // from data.
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // One cookie per domain and cookie pair, e.g. 2 domains and 3 cookies give
                        // 6. Only the ones that match the request url are returned.
                        List<Cookie> cookies = new ArrayList<Cookie>(1);
                        // The jar reads the field at request time, so after recycle or setData it
                        // sees the current data, not the data the client was built with.
                        if(data != null && data.domains != null && data.domains.length >= 1) {
                            for(String domain : data.domains) {
                                for(S3ViewCookie.Cookie cookie:data.cookies) {
                                    Cookie c = createNonPersistentCookie(domain, cookie.key, cookie.value);
                                    if(c.matches(url)) {
                                        cookies.add(c);
                                    }
                                }
                            }
                        }
                        return cookies;
                    }
                });
            } else {
                base.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder();
                        // The string is read per request; after recycle it is null and no header
                        // is added.
                        String cookieValue = getCookieStr();
                        if(cookieValue != null) {
                            requestBuilder.addHeader("Cookie", cookieValue);
                        }

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                });
            }
            okHttpClient = base.build();
        }
        return okHttpClient;
    }

    /**
     * Connect, read and write timeouts are 30, 60 and 15 seconds, and every client also gets
     * THInterceptor.
     */
    private OkHttpClient.Builder getBaseOkHttpClientBuilder() {
        OkHttpClient _okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = _okHttpClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new THInterceptor());
        return builder;
    }

    // Builds a session-only cookie for the given domain.
    private Cookie createNonPersistentCookie(String domain, String key, String value) {
        // domain() also matches subdomains, path "/" covers every path, and secure() lets
        // matches() accept only https URLs.
        return new Cookie.Builder()
                .domain(domain)
                .path("/")
                .name(key)
                .value(value)
                .httpOnly()
                .secure()
                .build();
    }

    public void recycle() {
        data = null;
        cookieStr = null;
        s3ViewCookieCache = null;
        okHttpClient = null;
        SharedPreferenceProvider.getInstance().removeUserSP(CACHE_KEY);
    }
}
