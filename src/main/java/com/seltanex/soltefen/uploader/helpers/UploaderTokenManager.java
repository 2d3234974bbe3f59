/*
 * Supplies the upload token by trying an unexpired token in memory, then the JSON copy in user
 * SharedPreferences, then a network fetch through UploadTokenFile. Each fetched token is written
 * back to preferences on an IO thread, and refreshToken warms this chain once per process. Also
 * signs file URLs from our servers for CDN viewing, with an auth_key built from the path, an
 * expiry and the CDNInfo master key.
 */
package com.seltanex.soltefen.uploader.helpers;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.server.model.CDNInfo;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import velvenor.freedom.tools.LogHelper;

import rx.Single;
import rx.schedulers.Schedulers;

public class UploaderTokenManager {

    public static final String UPLOADER_TOKEN_CACHE = "UPLOADER_TOKEN_CACHE";
    /**
     * Static guard, so refreshToken does its work at most once per process.
     */
    private static boolean refreshed = false;

    public static UploadTokenFile getUploaderToken() {
        return getUploaderToken(false);
    }

    public static UploadTokenFile getUploaderToken(boolean forceRefresh) {

        if (!forceRefresh) {
            UploadTokenFile cacheToken = getTokenFromCache();
            if (cacheToken != null) {
                return cacheToken;
            }
        } else {
            // A forced refresh skips both caches, clears the stored token before the fetch
            // and requests with a null tag instead of "normal".
            UploadTokenFile.clearUplaodToken();
        }

        UploadTokenFile token = UploadTokenFile.getUplaodTokenInstance(forceRefresh ? null : "normal");
        if (token != null) {
            LogHelper.e("THUPLOADER_TAG", "Token 来自网络, 过期时间:" + DateHelper.formatYMDHMSDate(token.getExpiredDate()) + " ACC:" + (token.download_tokens != null));
            cacheUploadToken(token);
        }

        return token;
    }

    /**
     * Returns null unless an unexpired token is found; a token from preferences also needs a
     * non-empty pictures field.
     */
    private static UploadTokenFile getTokenFromCache() {
        UploadTokenFile InMemoryToken = UploadTokenFile.getUploadTokenDirect();
        //内存有，直接返回
        if (InMemoryToken != null && !InMemoryToken.isExpired()) {
            return InMemoryToken;
        }

        String cache = SharedPreferenceProvider.getInstance().getUserSP().getString(UPLOADER_TOKEN_CACHE, null);
        if (!TextUtils.isEmpty(cache)) {
            //缓存里有，更新内存
            try {
                // If parsing fails, the variable keeps the in-memory value, which is null or
                // expired at this point, so the check below rejects it.
                Gson gson = new Gson();
                InMemoryToken = gson.fromJson(cache, new TypeToken<UploadTokenFile>() {
                }.getType());
            } catch (Exception pE) {
                pE.printStackTrace();
            }
            //缓存过期，请求网络
            if (InMemoryToken != null && !InMemoryToken.isExpired()) {
                LogHelper.e("THUPLOADER_TAG", "Token 来自缓存, 过期时间:" + DateHelper.formatYMDHMSDate(InMemoryToken.getExpiredDate()) + " ACC:" + (InMemoryToken.download_tokens != null));

                // The parsed token is put in memory only when none is held there, even if it is
                // then rejected for lacking pictures.
                if (!UploadTokenFile.hasUploadTokenInMemory()) {
                    UploadTokenFile.setUploadTokenInMemory(InMemoryToken);
                }
                if (!TextUtils.isEmpty(InMemoryToken.pictures)) { //有些token没有pictures
                    return InMemoryToken;
                }
            }
        }
        return null;
    }


    public static void cacheUploadToken(UploadTokenFile token) {
        if (token == null) {
            return;
        }

        // The write runs on an IO scheduler, so the caller returns before the token is persisted.
        Single.just(token)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseRxSubscriber<UploadTokenFile>() {
                    @Override
                    public void onNext(UploadTokenFile uploadToken) {
                        SharedPreferenceProvider.getInstance().putUserSPString(UPLOADER_TOKEN_CACHE, new Gson().toJson(uploadToken));
                    }
                });
    }

    public static CDNInfo needSTSUrl(String fileId) {
        return THNetworkHelper.mServerUrls != null ? THNetworkHelper.mServerUrls.needSTSUrl(fileId) : null;
    }

    public static String getOSSViewerUrl(String originUrl) {
        // Null URLs, URLs that already carry an auth_key query and URLs outside our servers come
        // back unchanged.
        if (originUrl == null
                || (originUrl.contains("?") && originUrl.contains("auth_key="))
                || !ImageLoaderHelper.isOurServerFilePath(originUrl)) {
            return originUrl;
        }

        CDNInfo info = needSTSUrl(originUrl);

        if (info != null) {
            // The expiry is absolute seconds: for example, a current time of 1000 s plus an expire
            // of 600 gives 1600.
            originUrl = getCDNViewerUrl(originUrl, info.getMaster_key(), System.currentTimeMillis() / 1000 + info.getExpire());
        }
        return originUrl;
    }

    private static String getCDNViewerUrl(String url, String access_key, long expireTime) {
        if (TextUtils.isEmpty(url)) return url;
        Uri uri = Uri.parse(url);
        String url_path = uri.getPath();
        // Only the path is signed, not the host or query: path "/a/b.jpg", expiry 1600 and key k
        // give "/a/b.jpg-1600-0-0-k", whose MD5 becomes the last part of auth_key.
        String sstring = url_path + "-" + expireTime + "-0-0-" + access_key;
        String hashValue = StringHelper.MD5(sstring);
        // Appends with & when a query already exists, so existing parameters are kept.
        if (url.contains("?")) {
            url = url + "&auth_key=" + expireTime + "-0-0-" + hashValue;
        } else {
            url = url + "?auth_key=" + expireTime + "-0-0-" + hashValue;
        }

        return url;
    }


    public static void refreshToken() {
        if (refreshed)
            return;
        refreshed = true;

        // Acts only when no token is in memory; getTokenFromCache may fill memory from
        // preferences, which decides whether the middle branch is taken.
        if (!UploadTokenFile.hasUploadTokenInMemory()) {
            UploadTokenFile token = getTokenFromCache();
            if (token == null) {
                // With nothing usable cached, a forced fetch runs on an IO thread and is logged
                // with source d; source e marks the other forced path below.
                ThreadHelper.runOnIO(() -> {
                    UploaderTokenManager.getUploaderToken(true);
                    THStatisticsUtils.recordEvent(null, "request_upload_token", "source", "d");
                });
            } else if (UploadTokenFile.getUploadTokenDirect() != null) {
                // A token now in memory leads to a "refresh" request made on the calling thread.
                UploadTokenFile.getUplaodTokenInstance("refresh");
            } else {
                ThreadHelper.runOnIO(() -> {
                    UploaderTokenManager.getUploaderToken(true);
                    THStatisticsUtils.recordEvent(null, "request_upload_token", "source", "e");
                });
            }
        }
    }
}
