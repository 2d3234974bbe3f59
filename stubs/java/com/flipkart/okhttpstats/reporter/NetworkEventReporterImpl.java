// Stand-in for com.flipkart.okhttpstats.reporter.NetworkEventReporterImpl (Flipkart's okhttp-stats; not served): passes the stats on to a NetworkRequestStatsHandler.
package com.flipkart.okhttpstats.reporter;

import com.flipkart.okhttpstats.handler.NetworkRequestStatsHandler;
import com.flipkart.okhttpstats.model.RequestStats;

/**
 * Passes the interpreter's stats on to a {@link NetworkRequestStatsHandler}.
 */
public class NetworkEventReporterImpl implements NetworkEventReporter {

    private final NetworkRequestStatsHandler mStatsHandler;

    public NetworkEventReporterImpl(NetworkRequestStatsHandler statsHandler) {
        mStatsHandler = statsHandler;
    }

    @Override
    public void responseReceived(RequestStats requestStats) {
        mStatsHandler.onResponseReceived(requestStats);
    }

    @Override
    public void httpExchangeError(RequestStats requestStats, Exception e) {
        mStatsHandler.onHttpExchangeError(requestStats, e);
    }
}
