/*
 * Uploads a local file or content URI to Aliyun OSS with a temporary token and reports progress
 * and results through notifyListener. uploadWithAliyun checks the file and token, cancels any
 * running task, and starts either a single put or a resumable multipart upload asynchronously. The
 * progress callback sends at most about one update per second. When progress reaches 100% it arms
 * a 20-second watchdog, which the completion callbacks cancel. Failures are mapped to task error
 * codes by network state, client exception message text or HTTP status, and the upload state
 * monitor is updated on start, success and failure. mTask, mTimeoutChecker, mLocalFilePath and
 * token4Test are shared between the start call and the callbacks, so starting a new upload
 * replaces the previous one's state.
 */
package com.seltanex.soltefen.uploader.helpers;

import android.content.ContentProviderClient;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ImagePersistRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.monitor.database.dba.UploadStateMonitorDBA;
import com.seltanex.soltefen.monitor.upload.beans.UploadStateMonitorBean;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.mice2020.events.RefreshUploadTokenEvent;
import com.soltefen.lego.store.MimeType;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;

public class AliyunUploadHelper extends BaseUploadHelper {

    private String endpoint;
    /**
     * Wall-clock time in ms of the last progress notification; starting at 0 lets the first
     * callback pass the one-second throttle.
     */
    private long lastUploadProgressTime = 0;
    /**
     * Directory where resumable uploads keep their checkpoint records; stays null if the
     * constructor's lookup threw.
     */
    private String recordDirectory;
    private OSSAsyncTask mTask;
    /**
     * Set once an upload has been started and never reset here, so after the first upload
     * onSuccess always records success.
     */
    private long startTime = 0l;
    private String mLocalFilePath;
    private String mTaskId;
    private DebounceExecutor mTimeoutChecker;
    /**
     * Last token accepted by uploadWithAliyun; the 403 branch reads its key id, endpoint and
     * expiry fields for the statistics report.
     */
    private UploadTokenFile token4Test;

    /**
     * Prefers the app-specific external "oss_record" directory and falls back to the cache
     * directory when getExternalFilesDir returns null, for example when external storage is
     * unavailable; any exception is swallowed.
     */
    public AliyunUploadHelper(ITHUploadTaskListener l) {
        super(l);
        try {
            File fdir = SolteFenApplication.getInstance().getExternalFilesDir("oss_record");
            if(fdir == null)
                fdir = SolteFenApplication.getInstance().getCacheDir();
            recordDirectory = fdir.getAbsolutePath();
        }catch (Throwable e) {
        }
    }

    /**
     * Preconditions are checked first: a missing file or an incomplete token reports an error with
     * progress 0 and returns before the endpoint, path or task are touched.
     */
    public void uploadWithAliyun(String taskId, String localPath, String serverPath, UploadTokenFile token) {
        mTaskId = taskId;
        // Cancels the previous upload's watchdog up front so a stale timeout cannot fire against
        // this task, even when this call fails early.
        cancelTimeoutCheck();
        if(!PhotoTools.Companion.checkPhotoExistsBG(localPath)) {
            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_FILE_NOT_FOUND);
            return;
        }
        // The token must be flagged for Aliyun and carry a non-empty endpoint, key id, key secret
        // and STS token.
        if(token == null || !token.isAliyunUpload() || TextUtils.isEmpty(token.endpoint) || TextUtils.isEmpty(token.access_key_id) ||
                TextUtils.isEmpty(token.access_key_secret) || TextUtils.isEmpty(token.sts_token)) {
            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_GET_TOKEN_FAIL);
            return;
        }
        // A change of endpoint between uploads is logged and recycler is called before the new
        // endpoint is stored.
        if(endpoint != null && !endpoint.equals(token.endpoint)) {
            LogHelper.e("THUPLOADER_TAG", "切换Endpoint");
            recycler();
        }
        token4Test = token;
        this.endpoint = token.endpoint;
        mLocalFilePath = localPath;

        // Cancels any earlier task so mTask refers only to the new request; if the network is up,
        // the cancelled task's failure callback takes the cancelled branch and deletes its monitor
        // row.
        deleteUpload();
        //判断上传方式
        boolean isDirectUpload = !isUseResumeableUpload(mLocalFilePath);
        if(GlobalData.gChangeUploadTypeTask != null && GlobalData.gChangeUploadTypeTask.contains(localPath)){
            isDirectUpload = !isDirectUpload;
        }

        if(isDirectUpload){
            uploadDirect(token, serverPath, localPath);
        }else {
            uploadResumable(token, serverPath, localPath);
        }
        // Set after the asynchronous start call returns, then a monitor record is created with the
        // chosen mode, bucket and both paths.
        startTime = System.currentTimeMillis();
        UploadStateMonitorBean.createData(taskId, endpoint, token.bucket, isDirectUpload, localPath, serverPath);
    }

    /**
     * Blocks the calling thread for about 100 seconds, reporting progress i for i from 0 to 94 and
     * then the timeout error five times for i from 95 to 99.
     */
    private void simulateProgress() {
        for(int i=0; i<100; i++) {
            SystemClock.sleep(1000);
            if(i >= 95)
                notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_TIME_OUT, "");
            else
                notifyListener(i, THUploadTask.UPLOAD_TASK_STATE_UPLOADING, i+"");
        }
    }

    /**
     * Builds a new client on every call, with 15-second connect and socket timeouts. Only
     * token.endpoint is read here; credentials come from AliOSSAuthCredentialsProvider.
     */
    private OSS getAliOSS(UploadTokenFile token) {
        AliOSSAuthCredentialsProvider credentialProvider = new AliOSSAuthCredentialsProvider();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒

        // Keeps the SDK's log file off external storage.
        OSSLogToFileUtils.getInstance().setUseSdCard(false);

        return new OSSClient(SolteFenApplication.getInstance(), token.endpoint, credentialProvider, conf);
    }

    /**
     * The record directory is created first so the SDK can save part progress and resume a later
     * upload of the same file.
     */
    private void uploadResumable(UploadTokenFile token, String serverPath, String localPath) {
        if(!TextUtils.isEmpty(recordDirectory)) {
            File recordDir = new File(recordDirectory);
            if (!recordDir.exists()) {
                recordDir.mkdirs();
            }
        }

        ResumableUploadRequest request;
        if(localPath.contains("content://")){
            request = new ResumableUploadRequest(token.bucket, serverPath, Uri.parse(localPath), recordDirectory);
        }else {
            if(localPath.startsWith("file:")) {
                Uri uri = Uri.parse(localPath);
                localPath = uri.getPath();
            }
            request = new ResumableUploadRequest(token.bucket, serverPath, localPath, recordDirectory);
        }
        // 每次上传的块大小 256K
        request.setPartSize(4*64*1024);
        // Keeps uploaded parts and the record when the task is cancelled, so pauseUpload, which
        // cancels, does not throw away progress.
        request.setDeleteUploadOnCancelling(false);
        request.setProgressCallback(getProgressCallback());

        // The possibly rewritten localPath is handed to the completion callback for diagnostics.
        mTask = getAliOSS(token).asyncResumableUpload(request, createOSSCompletedCallback(localPath, serverPath));
    }

    /**
     * Runs a synchronous existence request; any exception returns false, so false means either
     * absent or unknown.
     */
    @Override
    public boolean checkKeyExist(UploadTokenFile token, String key){
        if(token == null)
            return false;
        try {
            OSS oss = getAliOSS(token);
            return oss.doesObjectExist(token.bucket, key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same path handling as uploadResumable, plus CRC64 checking and a Content-MD5 header so the
     * server can reject corrupted bodies.
     */
    private void uploadDirect(UploadTokenFile token, String serverPath, String localPath) {
        PutObjectRequest request;
        if(localPath.contains("content://")){
            request = new PutObjectRequest(token.bucket, serverPath, Uri.parse(localPath));
        }else {
            if(localPath.startsWith("file:")) {
                Uri uri = Uri.parse(localPath);
                localPath = uri.getPath();
            }
            request = new PutObjectRequest(token.bucket, serverPath, localPath);
        }

        request.setCRC64(OSSRequest.CRC64Config.YES);

        ObjectMetadata meta = null, autoMeta = null;
        // Both the provider client and the descriptor are released in finally, whether or not
        // hashing succeeded.
        ContentProviderClient client = null;
        ParcelFileDescriptor pfd = null;
        try {
            autoMeta = new ObjectMetadata();
            if(MimeType.isContent(localPath)){
                Uri uri = Uri.parse(localPath);
                client = SolteFenApplication.getInstance().getContentResolver().acquireContentProviderClient(uri);
                // Any failure while hashing, including a null provider client, is caught below and
                // leaves meta null, so the upload continues without Content-MD5.
                pfd = client.openFile(uri, "r");
                autoMeta.setContentMD5(BinaryUtil.calculateBase64Md5(pfd.getFileDescriptor()));
            }else {
                autoMeta.setContentMD5(BinaryUtil.calculateBase64Md5(localPath));
            }
            meta = autoMeta;
        } catch (Throwable e) {
            e.printStackTrace();
        }finally {
            try {
                if(pfd != null)
                    pfd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(client != null)
                client.release();
        }
        if(meta != null)
            request.setMetadata(meta);

        request.setProgressCallback(getProgressCallback());

        OSS oss = getAliOSS(token);
        if(oss == null)
            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_OSS_TASK_NULL, null);
        else
            mTask = oss.asyncPutObject(request, createOSSCompletedCallback(localPath, serverPath));
    }

    /**
     * Progress is a fraction, for example 524288 / 1048576 = 0.5. An update is sent when at least
     * 1000 ms have passed since the last one or when the final bytes arrive, so completion is
     * never throttled away.
     */
    private OSSProgressCallback getProgressCallback() {
        return new OSSProgressCallback<OSSRequest>() {
            @Override
            public void onProgress(OSSRequest request, long currentSize, long totalSize) {
                double progress = (double) currentSize / totalSize;
                if((System.currentTimeMillis() - lastUploadProgressTime) >= 1000L || currentSize == totalSize) {
                    // Arms the 20-second watchdog when all bytes are sent: if no completion
                    // callback cancels it in time, an SDK timeout error is reported.
                    if(progress >= 1d)
                        startTimeoutCheck();
                    lastUploadProgressTime = System.currentTimeMillis();
                    notifyListener(progress, THUploadTask.UPLOAD_TASK_STATE_UPLOADING, progress + "");

                }
            }
        };
    }

    /**
     * onSuccess reports the object key taken from the request rather than the captured serverPath;
     * the captured paths feed only failure diagnostics.
     */
    private OSSCompletedCallback createOSSCompletedCallback(final String localPath, final String serverPath) {
       return new OSSCompletedCallback<OSSRequest, OSSResult>() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                cancelTimeoutCheck();
                String path = getServerPathByOSSRequest(request);
                LogHelper.e("THUPLOADER_TAG", "阿里云上传完成:" + path);
                // A key ending in "}" is reported to statistics but still treated as a successful
                // upload.
                if(path != null && path.endsWith("}")) {
                    THStatisticsUtils.recordEventOnlyToOurServer("A_record_aliyun_upload_fail_path", path);
                }
                notifyListener(0, THUploadTask.UPLOAD_TASK_STATE_DONE, path);
                if(startTime > 0)
                    new UploadStateMonitorBean().recordSuccess(mLocalFilePath);
                // Marks the monitor row for this object key as finished.
                UploadStateMonitorDBA.getInstance().setUploadFinish(path);
            }
            @Override
            public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Stops the watchdog so it cannot report a second error after this failure.
                cancelTimeoutCheck();

                // Loss of network takes priority over any exception detail and is stored with
                // monitor code "601"; the early return skips the final setUploadError.
                if(!NetworkUtils.isNetAvailable()) {
                    notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR);
                    UploadStateMonitorDBA.getInstance().setUploadError(getServerPathByOSSRequest(request), "601");
                    return;
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    String msg = clientExcepion.getMessage();
                    // Cancellations come from deleteUpload or pauseUpload. The listener is not
                    // notified, the monitor row is deleted, and the return skips the final
                    // setUploadError.
                    if(clientExcepion.isCanceledException()) {
                        UploadStateMonitorDBA.getInstance().deleteData(getServerPathByOSSRequest(request));
                        return;
                    }
                    // Messages are matched in order and the first match wins, for example "connect
                    // timed out" is tested before the general "timeout" prefix.
                    if(clientExcepion.getCause() instanceof FileNotFoundException || msg.contains("FileNotFoundException"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_FILE_NOT_FOUND, "A1:" + msg + "===" + (clientExcepion.getCause() instanceof FileNotFoundException));
                    else if(msg.startsWith("SSL handshake timed out")) {
                        // Bucket and file path are read from whichever request type failed so the
                        // SSL handshake report names both.
                        String bucketName = (request instanceof ResumableUploadRequest) ? ((ResumableUploadRequest)request).getBucketName() : ((PutObjectRequest)request).getBucketName();
                        String fp = (request instanceof ResumableUploadRequest) ? ((ResumableUploadRequest)request).getUploadFilePath() : ((PutObjectRequest)request).getUploadFilePath();
                        String requestMsg = msg + "=" + bucketName + "=" + fp;
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_SSL_HANDSHAKE_TIME_OUT, "阿里云3:" + requestMsg);
                    }
                    else if(msg.startsWith("[ErrorMessage]: Can't create file at path:"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_CACHE_CANT_CREATE, msg);
                    else if(msg.startsWith("connect timed out"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_CONNECT_TIMED_OUT, msg);
                    else if(msg.startsWith("timeout"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_TIME_OUT, msg);
                    else if(msg.startsWith("divide by zero"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_DIVIDE_BY_ZERO, msg);
                    else if(msg.startsWith("Connection reset"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_CONNECT_RESET, msg);
                    else if(msg.contains("Stream Closed") || msg.startsWith("connection closed"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_STREAM_CLOSED, msg);
                    else if(msg.contains("Broken pipe"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_BROKEN_PIPE, msg);
                    else if(msg.contains("ENOSPC"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_NO_SPACE, msg + " SIZE:" + DeviceUtils.getSDCardFreeSize());
                    else if(msg.startsWith("Read timed out"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_READ_TIME_OUT, msg);
                    else if(msg.startsWith("Failed to connect to") || msg.startsWith("failed to connect to"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_SERVER_CANT_CONNECT, msg);
                    else if(msg.startsWith("Unable to resolve host") || msg.startsWith("unable to resolve host"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_NETWORK_UNABLE_TO_RESOLVE_HOST, msg);
                    else if(msg.startsWith("No route to host") || msg.startsWith("no route to host"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_NETWORK_NO_ROUTE_TO_HOST, msg);
                    else if(msg.startsWith("Software caused connection abort"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_SOFTWARE_CAUSED_CONNECTION_ABORT, msg);
                    else if(msg.startsWith("unexpected end of stream on Connection"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_UNEXPECTED_CONNECTION, msg);
                    else if(msg.startsWith("current part size") || msg.contains("is inconsistent with before"))
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_TH_SIZE_NO_SAME, msg);
                    else {
                        // Unclassified client errors include file diagnostics: the path, whether
                        // it exists, its resolved direct path and its size.
                        if(NetworkUtils.isNetAvailable()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("{filePath:").append(localPath);
                            sb.append("|exist:").append(PhotoTools.Companion.checkPhotoExistsBG(localPath));
                            sb.append("|oldFilePath:").append(FileUtils.getDirectFilePathWithQ(localPath));
                            sb.append("|fileSize:").append(PhotoTools.Companion.getPhotoFileSizeBG(localPath));
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_SDK, "阿里云1:" + msg + "===" + clientExcepion + "=X=" + serviceException + "=Y=" + sb.toString());
                        }else
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR, msg);
                    }
                    // Logged after the listener is notified for every client error that is not a
                    // cancellation.
                    LogHelper.e("THUPLOADER_TAG", "网络异常:" + msg);
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                    Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                    Log.e("HostId", String.valueOf(serviceException.getHostId()));
                    Log.e("RawMessage", String.valueOf(serviceException.getRawMessage()));
                    // 403 posts RefreshUploadTokenEvent so a fresh token can be fetched, and masks
                    // the secret and STS token in the statistics report; 400 is mapped to the MD5
                    // error code because uploadDirect sends Content-MD5.
                    switch (serviceException.getStatusCode()) {
                        case 403:
                            THStatisticsUtils.recordEventOnlyToOurServer("阿里云上传DEBUG错误"
                                    , serviceException.getRawMessage() + "=Time:" + System.currentTimeMillis() + "=TOKEN:***" + "=AKI:" + token4Test.access_key_id + "=AKS:***" + "=EP:" + token4Test.endpoint + "=EX:" + token4Test.expiration + "=EI:" + token4Test.expires_in);
                            EventBus.getDefault().post(new RefreshUploadTokenEvent());
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_INVALID_ACCESS_KEY_ID, serviceException.getRawMessage());
                            break;
                        case 400:
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_MD5_INVALID, serviceException.getRawMessage());
                            break;
                        case 404:
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_NO_SUCH_404, serviceException.getRawMessage());
                            break;
                        default:
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_SDK, "阿里云2:" + serviceException.getStatusCode() + "=" + serviceException.getRawMessage());
                            break;
                    }
                    LogHelper.e("THUPLOADER_TAG", "服务异常:" + serviceException.getStatusCode() + "=" + serviceException.getRawMessage());
                }
                // Stores getState() as the error code for this object key after either exception
                // branch has run.
                UploadStateMonitorDBA.getInstance().setUploadError(getServerPathByOSSRequest(request), getState() + "");
            }
        };
    }

    public static void recycler() {
    }

    /**
     * Maps a request to its target object key; null requests and other request types give null.
     */
    public String getServerPathByOSSRequest(OSSRequest request) {
        if(request == null)
            return null;
        if(request instanceof ResumableUploadRequest)
            return ((ResumableUploadRequest) request).getObjectKey();
        if(request instanceof PutObjectRequest)
            return ((PutObjectRequest) request).getObjectKey();
        if(request instanceof ImagePersistRequest)
            return ((ImagePersistRequest) request).mToObjectKey;
        return null;
    }

    public void resetUpload() {
    }

    /**
     * Cancels and clears the running task; a second call does nothing because mTask is then null.
     */
    @Override
    public void deleteUpload() {
        if(mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    /**
     * Pausing is the same as cancelling; resumable uploads keep their parts and record, so a later
     * start can continue from them.
     */
    public void pauseUpload() {
        deleteUpload();
    }

    /**
     * Posts to the UI thread with a 20000 ms delay, then moves to a background thread before
     * notifying the listener.
     */
    private void startTimeoutCheck() {
        mTimeoutChecker = ThreadHelper.postOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                ThreadHelper.runOnBG(new Runnable() {
                    @Override
                    public void run() {
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ALI_SDK_TIMEOUT, null);
                    }
                });
            }
        }, 20*1000);
    }

    /**
     * Leaves mTimeoutChecker set after cancelling, so a later call cancels the same executor
     * again.
     */
    private void cancelTimeoutCheck() {
        if(mTimeoutChecker != null) {
            mTimeoutChecker.cancel();
        }
    }
}
