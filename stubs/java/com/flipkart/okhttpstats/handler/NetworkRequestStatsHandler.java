// Stand-in for com.flipkart.okhttpstats.handler.NetworkRequestStatsHandler (Flipkart's okhttp-stats; not served): receives the stats of each request.
package com.flipkart.okhttpstats.handler;

import com.flipkart.okhttpstats.model.RequestStats;

/**
 * Receives the stats of each finished or failed request from the reporter.
 */
public interface NetworkRequestStatsHandler {

    void onResponseReceived(RequestStats requestStats);

    void onHttpExchangeError(RequestStats requestStats, Exception e);
}
