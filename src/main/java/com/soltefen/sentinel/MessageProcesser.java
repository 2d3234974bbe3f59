/*
 * Periodically moves buffered statistics lines to the server. Each timer tick first has Sentinel
 * flush its in-memory messages to files and calls FileDao.move. It then reads up to 20 files from
 * the FileDao folder and uploads each file's lines through a Retrofit HttpDao. The HTTP response
 * decides whether a file is deleted or kept for a later tick. Connection failures seen in the
 * OkHttp interceptor can switch to the next base URL. The switch clears the cached Retrofit and
 * the static HttpDao, so the next upload rebuilds both against the new host.
 */
package com.soltefen.sentinel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltefen.sentinel.dao.FileDao;
import com.soltefen.sentinel.dao.HttpDao;
import com.soltefen.sentinel.utils.Util;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageProcesser implements Runnable {

    private Retrofit mRetrofit;
    /**
     * Static, so the service object is shared by all instances; changeHost nulls it to force a
     * rebuild.
     */
    private static HttpDao httpDao;
    private final String[] urls;
    private final String userAgent;
    private final String deviceId;
    private final Gson gson;
    /**
     * Starts at 0, matching the constructor's choice of urls[0].
     */
    private int mCurrentUrlIndex;
    /**
     * Used to allow at most one host switch per 60,000 ms; for example, failures at 0 s and 30 s
     * switch once.
     */
    private long lastChangeHostTime = 0;
    private String url;

    public String getUrl() {
        return url;
    }

    public MessageProcesser(
            String[] urlString,
            String userAgent, String deviceId,
            Gson gson) {
        this.urls = urlString;
        this.userAgent = userAgent;
        this.deviceId = deviceId;
        this.gson = gson;
        timer = new Timer();
        // With a null or empty array, url stays null.
        if (urlString != null && urlString.length > 0) {
            this.url = urlString[0];
        }
    }

    private synchronized void changeHost() {
        // Offline failures do not consume hosts.
        if (Util.getNetWorkType().equals("none") || Util.getNetWorkType().equals("unknown")) {
            return;
        }
        if (System.currentTimeMillis() - lastChangeHostTime < 60000) {
            return;
        }
        lastChangeHostTime = System.currentTimeMillis();
        if (urls != null) {
            mCurrentUrlIndex++;
            // With 3 URLs, the first two switches pick urls[1] and urls[2]. After that the index
            // keeps rising, but url stays on urls[2].
            if (mCurrentUrlIndex < urls.length) {
                url = urls[mCurrentUrlIndex % urls.length];
                // Both caches are cleared together so getHttpDao rebuilds Retrofit with the new
                // url.
                httpDao = null;
                mRetrofit = null;
            }
        }
    }

    Timer timer;

    @Override
    public void run() {
        try {
            // The first tick comes after 1000 ms, then the task repeats with the period read once
            // here from Sentinel. Timer exceptions, such as a non-positive period or an already
            // cancelled timer, are swallowed.
            timer.schedule(new TimerTask() {
                public void run() {
                    Sentinel.Flush();
                    FileDao.move();
                    // process() sends at most 20 pending files per tick. The timer keeps running
                    // until cancel() is called.
                    process();
                }
            }, 1000, Sentinel.getTimeInteger());
        } catch (Exception e) {

        }
    }

    /**
     * A cancelled Timer cannot schedule again, so a later run() call schedules nothing.
     */
    public void cancel() {
        if (timer != null)
            timer.cancel();
    }


    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request req = chain.request();
                            try {
                                Request.Builder requestBuilder = req.newBuilder();
                                // header replaces any existing User-Agent, while addHeader appends
                                // Device-Id.
                                requestBuilder.header("User-Agent", userAgent);
                                requestBuilder.addHeader("Device-Id", deviceId);
                                requestBuilder.method(req.method(), req.body());
                                return chain.proceed(requestBuilder.build());
                            } catch (IOException exception) {
                                // Only DNS and connect failures trigger a switch; timeouts do not.
                                // The exception is rethrown, so the call still fails.
                                if (exception instanceof UnknownHostException
                                        || exception instanceof ConnectException) {
                                    changeHost();
                                }
                                throw exception;
                            }
                        }
                    });
            // Retrofit requires a base URL ending in "/", hence the appended slash.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(url + "/")
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

        }
        return mRetrofit;
    }


    /**
     * Synchronized, so concurrent callers build at most one service object per cleared cache.
     */
    private synchronized HttpDao getHttpDao() {
        HttpDao dao = httpDao;
        if (dao == null) {
            dao = getRetrofit().create(HttpDao.class);
            httpDao = dao;
        }
        return dao;
    }

    private boolean process() {
        List<String> lists = Util.getFilesOfFolder(new File(FileDao.fileName));
        if (lists.size() > 0) {
            try {
                // At most 20 files are sent per tick. An exception ends the rest of the batch, yet
                // true is still returned.
                for (int i = 0; i < 20 && (i < lists.size()); i++) {
                    sendFile(lists.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void sendFile(final String file) {
        String content = FileDao.readDataFromFile(file);
        // One array entry per JSON line, as written by Sentinel.FlushMessages.
        String[] lines = content.split("\n");
        if (!TextUtils.isEmpty(content) && (lines.length > 0)) {
            try {
                // enqueue is asynchronous, so the file's fate is decided later in the callback.
                getHttpDao().videoUpload(lines).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            new File(file).delete();
                        } else {
                            if (Sentinel.isLogFlag()) {
                            }
                            // On a 413 (payload too large), resending the same file cannot
                            // succeed, so it is dropped.
                            if (response != null && response.code() == 413) {
                                new File(file).delete();
                                return;
                            }
                            File f = new File(file);
                            // The cutoff is 7 days, or 604,800,000 ms, which fits in int
                            // arithmetic. Younger files stay for retry on a later tick.
                            long cutoffTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
                            if (f.exists() && f.lastModified() < cutoffTime) {
                                f.delete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Throwable e) {
                // If building or enqueuing the call throws, the file is discarded.
                new File(file).delete();
            }
        } else {
            new File(file).delete();
        }
    }
}
