// Stand-in for com.flipkart.okhttpstats.reporter.NetworkEventReporter (Flipkart's okhttp-stats; not served): where the stats go.
package com.flipkart.okhttpstats.reporter;

import com.flipkart.okhttpstats.model.RequestStats;

/**
 * Where the interpreter sends the stats it has gathered.
 */
public interface NetworkEventReporter {

    void responseReceived(RequestStats requestStats);

    void httpExchangeError(RequestStats requestStats, Exception e);
}
