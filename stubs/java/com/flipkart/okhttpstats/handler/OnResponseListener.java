// Stand-in for com.flipkart.okhttpstats.handler.OnResponseListener (Flipkart's okhttp-stats; not served): told of every request a PersistentStatsHandler sees.
package com.flipkart.okhttpstats.handler;

import android.net.NetworkInfo;

import com.flipkart.okhttpstats.model.RequestStats;

/**
 * Told of every request that the {@link PersistentStatsHandler} it was added to sees.
 */
public interface OnResponseListener {

    /**
     * @param networkInfo network active when the response ended, or null
     * @param stats       details of the request
     */
    void onResponseSuccess(NetworkInfo networkInfo, RequestStats stats);

    /**
     * @param networkInfo  network active when the request failed, or null
     * @param partialStats the details known up to the failure
     * @param exception    exception thrown by the network stack
     */
    void onResponseError(NetworkInfo networkInfo, RequestStats partialStats, Exception exception);
}
