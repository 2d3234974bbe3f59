// Stand-in for com.flipkart.okhttpstats.model.RequestStats (Flipkart's okhttp-stats; not served): the details of one request.
package com.flipkart.okhttpstats.model;

import java.net.URL;

/**
 * Details of one network request. Times are epoch milliseconds; sizes are bytes, -1 when unknown.
 */
public class RequestStats {
    public final String requestId;
    public URL url;
    public int statusCode;
    public long responseSize = -1;
    public long startTime;
    public long endTime;

    public RequestStats(String requestId) {
        this.requestId = requestId;
    }
}
