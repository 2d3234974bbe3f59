/*
 * Hands out Retrofit service proxies for the app's server endpoints through static getters. Most
 * getters go through getService, which builds a proxy from THNetworkHelper's main Retrofit when
 * the given soft reference is null or cleared, while getAiService uses the AI Retrofit instead.
 * The upload-token service gets its own Retrofit, whose base URL comes from the token server, and
 * resetTokenServer drops that Retrofit and its service whenever the URL changes. clearServiceCache
 * nulls every soft-reference field and resets the token server to the default.
 */
package com.seltanex.soltefen.repository.server.factory;

import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.network.converter.gson.GsonConverterFactory;
import com.seltanex.soltefen.repository.server.service.AiChatServer2;
import com.seltanex.soltefen.repository.server.service.AiTagService;
import com.seltanex.soltefen.repository.server.service.BabyService;
import com.seltanex.soltefen.repository.server.service.FamilyTreeService;
import com.seltanex.soltefen.repository.server.service.ImageTagService;
import com.seltanex.soltefen.repository.server.service.MapService;
import com.seltanex.soltefen.repository.server.service.NEventsService;
import com.seltanex.soltefen.repository.server.service.NMomentService;
import com.seltanex.soltefen.repository.server.service.NMomentTokenService;
import com.seltanex.soltefen.repository.server.service.NormalService;
import com.seltanex.soltefen.repository.server.service.SettingService;
import com.seltanex.soltefen.repository.server.service.ShortVideoAPIService;
import com.seltanex.soltefen.repository.server.service.TimeCapsuleService;
import com.seltanex.soltefen.repository.server.service.UserService;
import com.soltefen.th_base.network.NetworkUtils;

import java.lang.ref.SoftReference;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServerServiceFactory {

    private static SoftReference<BabyService> mBabySR;
    private static SoftReference<NEventsService> mNEventsSR;
    private static SoftReference<NMomentService> mNMomentSR;
    private static SoftReference<NormalService> mNormalSR;

    private static SoftReference<UserService> mUserSR;
    private static SoftReference<SettingService> mSettingSR;
    private static SoftReference<ShortVideoAPIService> mProcessSR;

    private static SoftReference<ImageTagService> mImageTagSR;
    private static SoftReference<FamilyTreeService> mFamilyTreeSR;
    private static SoftReference<MapService> mMapSR;
    private static SoftReference<TimeCapsuleService> mTimeCapsuleSR;

    private static SoftReference<AiChatServer2> mAiChatSR;
    private static SoftReference<AiTagService> mAiTagSR;

    /**
     * Returns the referent of sr while it is still set; otherwise it creates a proxy of
     * serviceClass from THNetworkHelper.getRetrofit(), wraps it in a new SoftReference and returns
     * it.
     */
    private static <T> T getService(
            SoftReference<T> sr,
            Class<T> serviceClass
    ) {
        if ( sr == null || sr.get() == null )
            sr = new SoftReference<>(THNetworkHelper.getRetrofit().create(serviceClass));

        return sr.get();
    }

    /**
     * Same lookup as getService, but new proxies come from THNetworkHelper.getAIRetrofit(), so
     * they use that Retrofit's base URL and client; only getAiService calls it.
     */
    private static <T> T getAiChatService(
            SoftReference<T> sr,
            Class<T> serviceClass
    ) {
        if ( sr == null || sr.get() == null )
            sr = new SoftReference<>(THNetworkHelper.getAIRetrofit().create(serviceClass));

        return sr.get();
    }

    public static BabyService getBabyService() {
        return getService(mBabySR, BabyService.class);
    }

    public static NEventsService getNEventService() {
        return getService(mNEventsSR, NEventsService.class);
    }

    public static NMomentService getNMomentService() {
        return getService(mNMomentSR, NMomentService.class);
    }

    static NormalService getNormalService() {
        return getService(mNormalSR, NormalService.class);
    }

    public static UserService getUserService() {
        return getService(mUserSR, UserService.class);
    }

    static SettingService getSettingService() {
        return getService(mSettingSR, SettingService.class);
    }

    static ShortVideoAPIService getMediaProcessService() {
        return getService(mProcessSR, ShortVideoAPIService.class);
    }

    static ImageTagService getImageTagService() {
        return getService(mImageTagSR, ImageTagService.class);
    }

    public static FamilyTreeService getFamilyTreeService() {
        return getService(mFamilyTreeSR, FamilyTreeService.class);
    }

    static MapService getMapService() {
        return getService(mMapSR, MapService.class);
    }

    static TimeCapsuleService getTimeCapsuleService() {
        return getService(mTimeCapsuleSR, TimeCapsuleService.class);
    }

    public static AiChatServer2 getAiService() {
        return getAiChatService(mAiChatSR, AiChatServer2.class);
    }

    /**
     * Built from the main Retrofit through getService, not from the AI Retrofit that getAiService
     * uses.
     */
    public static AiTagService getAiTagService() {
        return getService(mAiTagSR, AiTagService.class);
    }

    /**
     * The token server URL that uptokenRetrofit is built for; it starts at the default and changes
     * only in resetTokenServer.
     */
    private static String mUptokenUrl = THNetworkHelper.DEFAULT_TOKEN_URL;
    /**
     * Without network it returns at once and keeps the old URL, and null stands for the default
     * URL. Only a URL different from the current one, for example a second host after the default,
     * replaces mUptokenUrl and nulls the token Retrofit and service so the next token call
     * rebuilds them. The same URL keeps both.
     */
    public static void resetTokenServer(String newTokenServer) {
        if( !NetworkUtils.isNetAvailable() ) {
            return;
        }

        if( newTokenServer == null )
            newTokenServer = THNetworkHelper.DEFAULT_TOKEN_URL;

        if( newTokenServer != null && !newTokenServer.equals(mUptokenUrl)) {
            mUptokenUrl = newTokenServer;
            uptokenRetrofit = null;
            uptokenService = null;
        }
    }

    private static Retrofit uptokenRetrofit;
    static NMomentTokenService uptokenService;
    /**
     * Checks the token server URL on every call, so a new URL from getTokenServerUrl(false) forces
     * a rebuild before any cached service is returned.
     */
    static NMomentTokenService getNMomentUptokenService() {
        resetTokenServer(THNetworkHelper.getTokenServerUrl(false));
        if( uptokenService != null )
            return uptokenService;

        if( uptokenRetrofit == null ) {
            // The base URL joins the token server with getServerLocal(); the "/" appended below is
            // needed because Retrofit rejects a base URL whose path does not end in a slash.
            String serverUrl = StringHelper.joinUrl(mUptokenUrl, THNetworkHelper.getServerLocal());
            uptokenRetrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl + "/")
                    .client(THNetworkHelper.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(THNetworkHelper.gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        return uptokenService = uptokenRetrofit.create(NMomentTokenService.class);
    }

    /**
     * The token reset at the end is skipped when the network is down, and it changes nothing when
     * the default URL is already in use.
     */
    public static void clearServiceCache() {
        mBabySR = null;
        mNEventsSR = null;
        mNMomentSR = null;
        mNormalSR = null;
        mUserSR = null;
        mSettingSR = null;
        mProcessSR = null;
        mImageTagSR = null;
        mFamilyTreeSR = null;
        mMapSR = null;
        mTimeCapsuleSR = null;
        mAiChatSR = null;
        mAiTagSR = null;

        resetTokenServer(null);
    }
}
