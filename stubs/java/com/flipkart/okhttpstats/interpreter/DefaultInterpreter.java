// Stand-in for com.flipkart.okhttpstats.interpreter.DefaultInterpreter (Flipkart's okhttp-stats; not served): turns a request into stats once its size is known.
package com.flipkart.okhttpstats.interpreter;

import com.flipkart.okhttpstats.NetworkInterceptor;
import com.flipkart.okhttpstats.model.RequestStats;
import com.flipkart.okhttpstats.reporter.NetworkEventReporter;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports each response as soon as its size is known: at once when the server sent a content
 * length, otherwise when the body has been read to its end (or closed), counting the bytes read.
 */
public class DefaultInterpreter implements NetworkInterpreter {

    private final NetworkEventReporter mEventReporter;

    public DefaultInterpreter(NetworkEventReporter eventReporter) {
        mEventReporter = eventReporter;
    }

    @Override
    public Response interpretResponseStream(String requestId, NetworkInterceptor.TimeInfo timeInfo, Request request, Response response) throws IOException {
        final RequestStats stats = newStats(requestId, timeInfo, request);
        stats.statusCode = response.code();
        ResponseBody body = response.body();
        long contentLength = body != null ? body.contentLength() : 0;
        if (body == null || contentLength >= 0) {
            stats.responseSize = contentLength;
            mEventReporter.responseReceived(stats);
            return response;
        }
        CountingSource countingSource = new CountingSource(body.source(), stats);
        BufferedSource source = Okio.buffer(countingSource);
        return response.newBuilder()
                .body(ResponseBody.create(source, body.contentType(), contentLength))
                .build();
    }

    @Override
    public void interpretError(String requestId, NetworkInterceptor.TimeInfo timeInfo, Request request, IOException e) {
        RequestStats stats = newStats(requestId, timeInfo, request);
        mEventReporter.httpExchangeError(stats, e);
    }

    private static RequestStats newStats(String requestId, NetworkInterceptor.TimeInfo timeInfo, Request request) {
        RequestStats stats = new RequestStats(requestId);
        stats.url = request.url().url();
        stats.startTime = timeInfo.startTime;
        stats.endTime = timeInfo.endTime;
        return stats;
    }

    /**
     * Counts the body bytes and reports once, at the end of the stream or on close.
     */
    private final class CountingSource extends ForwardingSource {
        private final RequestStats stats;
        private long bytesRead;
        private boolean reported;

        CountingSource(BufferedSource delegate, RequestStats stats) {
            super(delegate);
            this.stats = stats;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read;
            try {
                read = super.read(sink, byteCount);
            } catch (IOException e) {
                if (!reported) {
                    reported = true;
                    stats.responseSize = bytesRead;
                    mEventReporter.httpExchangeError(stats, e);
                }
                throw e;
            }
            if (read == -1) {
                report();
            } else {
                bytesRead += read;
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            report();
            super.close();
        }

        private void report() {
            if (reported) {
                return;
            }
            reported = true;
            stats.responseSize = bytesRead;
            mEventReporter.responseReceived(stats);
        }
    }
}
