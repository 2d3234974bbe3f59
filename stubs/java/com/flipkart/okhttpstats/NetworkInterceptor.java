// Stand-in for com.flipkart.okhttpstats.NetworkInterceptor (Flipkart's okhttp-stats; not served): an OkHttp interceptor that times each request.
package com.flipkart.okhttpstats;

import com.flipkart.okhttpstats.interpreter.NetworkInterpreter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that times each request and hands it to a {@link NetworkInterpreter}. When
 * disabled, requests pass through untouched.
 */
public class NetworkInterceptor implements Interceptor {

    private final NetworkInterpreter mNetworkInterpreter;
    private final boolean mEnabled;
    private final AtomicInteger mNextRequestId = new AtomicInteger(0);

    private NetworkInterceptor(Builder builder) {
        mNetworkInterpreter = builder.networkInterpreter;
        mEnabled = builder.enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!mEnabled || mNetworkInterpreter == null) {
            return chain.proceed(request);
        }
        String requestId = String.valueOf(mNextRequestId.getAndIncrement());
        TimeInfo timeInfo = new TimeInfo();
        timeInfo.startTime = System.currentTimeMillis();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            timeInfo.endTime = System.currentTimeMillis();
            mNetworkInterpreter.interpretError(requestId, timeInfo, request, e);
            throw e;
        }
        timeInfo.endTime = System.currentTimeMillis();
        return mNetworkInterpreter.interpretResponseStream(requestId, timeInfo, request, response);
    }

    /**
     * Start and end of one request, epoch milliseconds; the end is when the headers arrived.
     */
    public static class TimeInfo {
        public long startTime;
        public long endTime;
    }

    public static class Builder {
        private NetworkInterpreter networkInterpreter;
        private boolean enabled = true;

        public Builder setNetworkInterpreter(NetworkInterpreter networkInterpreter) {
            this.networkInterpreter = networkInterpreter;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public NetworkInterceptor build() {
            return new NetworkInterceptor(this);
        }
    }
}
