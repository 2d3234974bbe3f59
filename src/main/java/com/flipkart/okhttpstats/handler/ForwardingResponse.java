package com.flipkart.okhttpstats.handler;

import android.net.NetworkInfo;

import com.flipkart.okhttpstats.model.RequestStats;

/**
 * accepts a {@link OnStatusCodeAwareResponseListener} instance and forwards the response appropriately
 */
public class ForwardingResponse implements OnResponseListener {
    /**
     * Must be non-null, because every callback forwards to it without a check.
     */
    private OnStatusCodeAwareResponseListener mOnStatusCodeAwareResponseListener;

    /**
     * @param onStatusCodeAwareResponseListener an instance of {@link
     *                                          OnStatusCodeAwareResponseListener}
     */
    public ForwardingResponse(OnStatusCodeAwareResponseListener onStatusCodeAwareResponseListener) {
        mOnStatusCodeAwareResponseListener = onStatusCodeAwareResponseListener;
    }

    /**
     * when a successful server message is received, call the appropriate {@link
     * OnStatusCodeAwareResponseListener} method
     *
     * @param networkInfo current network information
     * @param stats       details of the attempted network request
     */
    @Override
    public void onResponseSuccess(NetworkInfo networkInfo, RequestStats stats) {
        // A missing stats object is dropped, so neither listener method runs.
        if (stats == null) {
            return;
        }
        int statusCode = stats.statusCode;
        // Both 2xx and 3xx count as server success. Codes outside 200–599 (for example 0 or 1xx)
        // match neither branch, so no listener method runs.
        if ((statusCode >= 200 && statusCode <= 299) || (statusCode >= 300 && statusCode <= 399)) {
            mOnStatusCodeAwareResponseListener.onResponseServerSuccess(networkInfo, stats);
        } else if ((statusCode >= 400 && statusCode <= 499) || (statusCode >= 500 && statusCode <= 599)) {
            mOnStatusCodeAwareResponseListener.onResponseServerError(networkInfo, stats);
        }
    }

    /**
     * when a network error is received, call the appropriate {@link
     * OnStatusCodeAwareResponseListener} method
     *
     * @param networkInfo   current network information
     * @param partialStats  partial details of the attempted network request for the attempt
     * @param exception exception thrown by the network stack while processing the request
     */
    @Override
    public void onResponseError(NetworkInfo networkInfo,
        RequestStats partialStats,
        Exception exception) {
        // Forwarded whatever the outcome, and partialStats may be incomplete or null.
        mOnStatusCodeAwareResponseListener.onResponseNetworkError(networkInfo, partialStats, exception);
    }
}
