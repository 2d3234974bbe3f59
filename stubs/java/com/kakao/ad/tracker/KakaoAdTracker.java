// Stand-in for the Kakao Ad tracker SDK (com.kakao.ad.tracker.KakaoAdTracker): init only; no events are sent.
package com.kakao.ad.tracker;

import android.content.Context;

import com.kakao.ad.network.AppContextHolder;

public final class KakaoAdTracker {

    private static final KakaoAdTracker INSTANCE = new KakaoAdTracker();
    private static volatile boolean initialized;

    private String trackId;

    private KakaoAdTracker() {
    }

    public static KakaoAdTracker getInstance() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Keeps the application context for the SDK's helpers and the track id; a later call is
     * ignored.
     */
    public synchronized void init(Context context, String trackId) {
        if (initialized) {
            return;
        }
        AppContextHolder.INSTANCE.init(context);
        this.trackId = trackId;
        initialized = true;
    }
}
