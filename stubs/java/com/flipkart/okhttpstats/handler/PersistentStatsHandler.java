// Stand-in for com.flipkart.okhttpstats.handler.PersistentStatsHandler (Flipkart's okhttp-stats; not served): hands every request's stats, with the network active, to its listeners.
package com.flipkart.okhttpstats.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.flipkart.okhttpstats.model.RequestStats;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands every request's stats, with the network active at that moment, to the added listeners.
 * Calls come on the thread of the network request.
 */
public class PersistentStatsHandler implements NetworkRequestStatsHandler {

    private final Context mContext;
    private final Set<OnResponseListener> mListeners = new CopyOnWriteArraySet<>();

    public PersistentStatsHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void addListener(OnResponseListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onResponseReceived(RequestStats requestStats) {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        for (OnResponseListener listener : mListeners) {
            listener.onResponseSuccess(networkInfo, requestStats);
        }
    }

    @Override
    public void onHttpExchangeError(RequestStats requestStats, Exception e) {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        for (OnResponseListener listener : mListeners) {
            listener.onResponseError(networkInfo, requestStats, e);
        }
    }

    /**
     * Null without the network state permission or without an active network.
     */
    private NetworkInfo getActiveNetworkInfo() {
        try {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
