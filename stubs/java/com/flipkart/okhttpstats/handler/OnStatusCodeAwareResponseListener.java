// Stand-in for com.flipkart.okhttpstats.handler.OnStatusCodeAwareResponseListener (Flipkart's okhttp-stats; not served): an OnResponseListener with server answers split by status code.
package com.flipkart.okhttpstats.handler;

import android.net.NetworkInfo;

import com.flipkart.okhttpstats.model.RequestStats;

/**
 * Like {@link OnResponseListener}, with server answers split by status code; see
 * {@link ForwardingResponse}.
 */
public interface OnStatusCodeAwareResponseListener {

    /**
     * status code 2xx or 3xx
     */
    void onResponseServerSuccess(NetworkInfo networkInfo, RequestStats stats);

    /**
     * status code 4xx or 5xx
     */
    void onResponseServerError(NetworkInfo networkInfo, RequestStats stats);

    /**
     * no answer from the server
     */
    void onResponseNetworkError(NetworkInfo networkInfo, RequestStats stats, Exception exception);
}
