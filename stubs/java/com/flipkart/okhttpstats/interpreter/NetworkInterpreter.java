// Stand-in for com.flipkart.okhttpstats.interpreter.NetworkInterpreter (Flipkart's okhttp-stats; not served): turns one request into stats.
package com.flipkart.okhttpstats.interpreter;

import com.flipkart.okhttpstats.NetworkInterceptor;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns one request of the {@link NetworkInterceptor} into stats.
 */
public interface NetworkInterpreter {

    /**
     * @return the response to hand on, which may wrap the given one
     */
    Response interpretResponseStream(String requestId, NetworkInterceptor.TimeInfo timeInfo, Request request, Response response) throws IOException;

    void interpretError(String requestId, NetworkInterceptor.TimeInfo timeInfo, Request request, IOException e);
}
