/*
 * Downloads a file from an HTTP URL to a local path through the shared OkHttp client, reporting
 * progress, success and failure to an OnDownloadListener. get() creates one instance on first use,
 * and every download shares its client and request tag, which cancel() passes to
 * THNetworkHelper.cancelARequestByTag. Inputs that do not start with "http" are treated as local
 * photo paths and only checked for existence. For HTTP downloads, the listener is called from
 * OkHttp's callback thread, not the caller's.
 */
package com.seltanex.soltefen.moment;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment.FileDownloadHelper;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import velvenor.freedom.os.io.FileUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SimpleDownloadUtils {

    /**
     * Set as the tag on every download request, so cancel() can target these requests.
     */
    private static final String TAG = "SimpleDownloadUtils";
    private static SimpleDownloadUtils downloadUtil;
    private final OkHttpClient okHttpClient ;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SimpleDownloadUtils get() {
        if (downloadUtil == null) {
            downloadUtil = new SimpleDownloadUtils();
        }
        return downloadUtil;
    }

    private SimpleDownloadUtils() {
        okHttpClient = THNetworkHelper.getOkHttpClient();
    }

    /**
     * @param url 下载连接
     * @param saveDir 下载文件的保存路径
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // -1 means no raw size is known, so an image download falls back to 4096 below.
        download(url, saveDir, -1L, listener);
    }

    public void download(final String url, final String saveDir, long pictureRawFileSize, final OnDownloadListener listener) {
        // An empty or null url fails at once without any request.
        if (TextUtils.isEmpty(url)) {
            listener.onDownloadFailed("File path null");
            return;
        }

        // A url not starting with "http" is taken as a local photo path. It reports success if the
        // photo exists and failure otherwise, and nothing is written to saveDir.
        if (!url.startsWith("http")){
            if(PhotoTools.Companion.checkPhotoExistsBG(url)){
                listener.onDownloadSuccess();
            }else{
                listener.onDownloadFailed("File path error");
            }
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .build();
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() { //异步请求
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
                THStatisticsUtils.recordEventOnlyToOurServer("下载Moment错误", "E2:"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The body stream is opened before the status check, so the finally block
                    // closes it on HTTP errors too; a non-2xx code becomes a failure with a
                    // message like "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength() is -1 when the length is unknown, and in that case progress
                    // is not reported.
                    long total = response.body().contentLength();
                    // Data goes to saveDir + ".tmp" first, replacing any leftover temp file, and
                    // is renamed to saveDir only after the whole body is written, so saveDir does
                    // not receive a partial file from this loop.
                    File file = new File(saveDir + ".tmp");
                    if(file.exists()){
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes received so far; for example, 1024 of 4096 gives 25.
                        int progress = (int) ( sum*1.0f/total*100
                        );
                        if (total > 0) {
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    file.renameTo(new File(saveDir));

                    try {
                        // For image MIME types, the caller's size is divided by 1024 (3145728
                        // becomes 3072), or 4096 is used when no size was given. The result is
                        // passed with the saved file to FileDownloadHelper, and any error here is
                        // only printed, so success is still reported.
                        if(FileUtils.getMimeType(saveDir).startsWith("image")) {
                            long photoSize = pictureRawFileSize;
                            if (photoSize > 0)
                                photoSize = photoSize / 1024;
                            else//保底4MB
                                photoSize = 4096;
                            FileDownloadHelper.photoAutoAddFattening(new File(saveDir), photoSize);
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }

                    //下载成功
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Stream, file and status errors are reported once to the listener and
                    // recorded with the E1 prefix, separate from the E2 transport failures in
                    // onFailure.
                    THStatisticsUtils.recordEventOnlyToOurServer("下载Moment错误", "E1:"+e.getMessage());
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 取消下载
     */
    public void cancel() {
        THNetworkHelper.cancelARequestByTag(okHttpClient, TAG);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(String msg);
    }
}
