/*
 * Uploads a local file or content URI to TOS object storage on a background executor, using a
 * single put or a checkpointed multipart upload as isUseResumeableUpload decides. Each uploadFile
 * call and each invalidation bumps a generation counter, and every worker step and notification
 * checks it through isCurrentUpload, so results from a superseded, paused or deleted upload are
 * dropped. The multipart path keeps checkpoint files per user, task, region, bucket and key under
 * a HuoshanCheckpointStore lease, publishes them after parts finish, and removes them on success
 * or on failures that cannot resume. Diagnostic fields set along the way feed getFailureContext,
 * and static helpers classify the error strings built by describeError.
 */
package com.seltanex.soltefen.uploader.helpers;

import android.net.Uri;
import android.text.TextUtils;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.helper.thread.ThreadExecutorHelper;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.monitor.database.dba.UploadStateMonitorDBA;
import com.seltanex.soltefen.monitor.upload.beans.UploadStateMonitorBean;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.soltefen.ai.util.PathUtil;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.utils.StringUtilsKt;
import com.volcengine.tos.TOSV2;
import com.volcengine.tos.TOSV2ClientBuilder;
import com.volcengine.tos.TosClientException;
import com.volcengine.tos.TosServerException;
import com.volcengine.tos.comm.event.DataTransferType;
import com.volcengine.tos.model.object.AbortMultipartUploadInput;
import com.volcengine.tos.model.object.PutObjectFromFileInput;
import com.volcengine.tos.model.object.UploadFileV2Checkpoint;
import com.volcengine.tos.model.object.UploadFileV2Input;
import com.volcengine.tos.model.object.UploadPartInfo;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

import org.json.JSONObject;

public class HuoshanUploadHelper extends BaseUploadHelper{
    /**
     * Multipart part size, 5 * 1024 * 1024 = 5,242,880 bytes; also reported as part_bytes in the
     * failure context.
     */
    private static final long RESUMABLE_PART_SIZE = 5L * 1024 * 1024;
    public static final String TAG = "HuoShanUploadHelper";
    private long startTime;
    /**
     * The multipart run in progress; set under the lock only while its generation is current, and
     * cleared in its finally block only if no newer attempt replaced it, so uploadFile and
     * invalidateUpload can always reach the live run to request a stop.
     */
    private volatile ResumableAttempt resumableAttempt;
    /**
     * Together with uploadGeneration this forms the isCurrentUpload test; uploadFile clears it and
     * invalidateUpload sets it.
     */
    private volatile boolean deleted;
    private String endpoint;
    private String mLocalFilePath;
    private String mTaskId;

    /**
     * Progress throttle shared by both upload paths; reset to 0 per upload so the first progress
     * event always passes the one-second check.
     */
    private long lastUploadProgressTime;
    /**
     * Bumped by uploadFile and invalidateUpload; volatile so executor threads comparing their
     * captured generation see the latest value.
     */
    private volatile int uploadGeneration;
    /**
     * Guarded by this; once a non-uploading state is sent for a generation, notifyCurrent drops
     * every later notification for it.
     */
    private boolean terminalNotified;
    private boolean diagnosticMultipart, diagnosticAccelerated;
    /**
     * Diagnostic fields written by executor threads and read by getFailureContext on any thread,
     * hence volatile.
     */
    private volatile boolean diagnosticCheckpointDiscarded, diagnosticUnexpectedExit;
    private volatile int diagnosticResumedParts, diagnosticCompletedParts;
    private volatile long diagnosticResumedBytes, diagnosticBytes;
    private volatile boolean diagnosticCheckpointValid;
    private volatile String diagnosticCheckpointIoError;
    private String diagnosticService;

    /**
     * Per-run state shared by the worker thread, the SDK event listener and the data-transfer
     * listener: stage holds the value of the last phase seen, failure holds the exception carried
     * by a failed event, and stopRequested marks a run that must end at the next safe point.
     */
    private static final class ResumableAttempt {
        final UploadFileV2Input input;
        volatile boolean stopRequested;
        volatile Exception failure;
        volatile int stage = 700;
        final AtomicBoolean cancelIssued = new AtomicBoolean();

        ResumableAttempt(UploadFileV2Input input) { this.input = input; }
        /**
         * Acts only when a stop was requested or a failure recorded; the compareAndSet makes the
         * cancel hook fire once, and if cancelling throws the flag is reset so a later boundary
         * can try again.
         */
        void stopAtBoundary() {
            if (!stopRequested && failure == null) return;
            if (!cancelIssued.compareAndSet(false, true)) return;
            try { input.getCancelHook().cancel(false); } catch (Exception ignored) { cancelIssued.set(false); }
        }
    }

    /**
     * Checkpoints live under the no-backup files directory, which Android excludes from automatic
     * backup.
     */
    private static File checkpointRoot() {
        return new File(SolteFenApplication.getInstance().getNoBackupFilesDir(), "tos-checkpoints");
    }

    public HuoshanUploadHelper(ITHUploadTaskListener listener){
        super(listener);
    }

    /**
     * Resets per-upload state under the lock before any validation, so even an early file or token
     * failure is reported against the new generation; then dispatches to the direct or resumable
     * path, both of which return as soon as work is queued.
     */
    public void uploadFile(String taskId, String localFilePath, String key, UploadTokenFile token) {
        final int generation;
        synchronized (this) {
            // Only flags the old run; its own listeners then cancel the SDK at the next part
            // boundary.
            if (resumableAttempt != null) resumableAttempt.stopRequested = true;
            // The captured generation is what every later callback of this upload compares
            // against.
            deleted = false; generation = ++uploadGeneration; terminalNotified = false;
            startTime = System.currentTimeMillis();
            lastUploadProgressTime = 0L;
            diagnosticResumedBytes = 0L; diagnosticBytes = 0L;
            diagnosticResumedParts = 0; diagnosticCompletedParts = 0;
            diagnosticCheckpointDiscarded = false; diagnosticUnexpectedExit = false;
            diagnosticCheckpointValid = false; diagnosticCheckpointIoError = null;
            mTaskId = taskId;
        }

        //判断文件合法性 start
        if(!FileUtils.isFileExists(localFilePath)){
            // Goes through notifyCurrent, so this failure counts as the terminal state for this
            // generation.
            notifyCurrent(generation, 0, THUploadTask.UPLOAD_TASK_ERROR_FILE_NOT_FOUND, "huoshan:"+localFilePath+"|"+ PhotoTools.Companion.checkPhotoExistsBG(localFilePath));
            THStatisticsUtils.recordEventOnlyToOurServer("A_upload_602", "huoshan", localFilePath+"|"+PhotoTools.Companion.checkPhotoExistsBG(localFilePath));
            return;
        }

        //入参校验 start
        if(token == null || TextUtils.isEmpty(token.endpoint) || TextUtils.isEmpty(token.access_key_id)||
                TextUtils.isEmpty(token.access_key_secret) || TextUtils.isEmpty(token.sts_token)){
            // Any missing credential field fails here before a client is built.
            notifyCurrent(generation, 0, THUploadTask.UPLOAD_TASK_ERROR_GET_TOKEN_FAIL, null);
            return;
        }
        if(endpoint!=null && !endpoint.equals(token.endpoint)){
            LogHelper.e("THUPLOADER_TAG", "切换Endpoint");
            recycler();
        }
        // Kept for the next call's endpoint comparison and for the endpoint_host entry in
        // getFailureContext.
        endpoint = token.endpoint;
        mLocalFilePath = localFilePath;

        LogHelper.e("THUPLOADER_TAG", "火山云开始上传:"+localFilePath+"="+key+"="+endpoint);

        boolean isDirectUpload = !isUseResumeableUpload(mLocalFilePath);
        diagnosticMultipart = !isDirectUpload;
        diagnosticAccelerated = token.has_accelerate;
        diagnosticService = token.service;
        // Both branches only queue work, so the monitor record below runs on the calling thread
        // while the upload may already be running.
        if(isDirectUpload){
            uploadDirect(token, key, localFilePath, generation);
        }else{
            uploadResumable(token, key, localFilePath, generation);
        }
        //记录上传监听 start
        try {
            // A failure to record the start is only logged and does not affect the upload.
            UploadStateMonitorBean.createData(taskId, endpoint, token.bucket, isDirectUpload, localFilePath, key);
        } catch (Exception e) {
            LogHelper.e("THUPLOADER_TAG", "记录上传开始状态失败:" + e);
        }
    }

    /**
     * Builds a new client from the token's region, endpoint and temporary credentials on every
     * call.
     */
    private TOSV2 getTOS(UploadTokenFile token) {
        return new TOSV2ClientBuilder().build(token.region, token.endpoint, token.access_key_id, token.access_key_secret, token.sts_token);
    }

    /**
     * Runs on the upload executor: resolves the path, takes the checkpoint lease, measures what
     * can be resumed, runs the SDK upload with listeners that publish checkpoints and honour stop
     * requests, then cleans up checkpoints by outcome and reports success or failure for the
     * captured generation.
     */
    private void uploadResumable(UploadTokenFile token, String key, String localFilePath, int generation) {
        // User and task are captured on the calling thread so the worker can detect an account
        // switch and binds the checkpoint to the user who started the upload.
        final long userId = UserProvider.getUserId();
        final String taskId = mTaskId;
        ThreadExecutorHelper.uploadExecutor().submit(() -> {
            Exception failure = null;
            boolean uploaded = false;
            // Stays at 703 for any exception thrown before the SDK upload starts, such as an empty
            // file or a lease or read error.
            int failureStage = 703;
            String path = localFilePath;
            try {
                // The executor may run this late; a stale generation exits without notifying.
                if (!isCurrentUpload(generation)) return;
                // The resolved real path is used both for checkpoint validation and as the SDK
                // file path.
                if (StringUtilsKt.isContentUri(path)) path = PathUtil.getRealPathFromURI(
                        SolteFenApplication.getInstance(), Uri.parse(path));
                final File file = TextUtils.isEmpty(path) ? null : new File(path);
                // An empty or unreadable file throws into the outer catch, which reports it with
                // stage 703.
                if (file == null || !file.isFile() || file.length() <= 0) throw new IOException("上传文件为空或无法读取");
                // A different region, bucket or key for the same task yields a separate checkpoint
                // file.
                final File checkpoint = HuoshanCheckpointStore.checkpoint(
                        checkpointRoot(), userId, taskId, token.region, token.bucket, key);
                // Holds a lease on the checkpoint's directory for the whole attempt;
                // discardTaskCheckpoints takes a lease through the same acquire call before
                // deleting files.
                try (HuoshanCheckpointStore.Lease guard = HuoshanCheckpointStore.acquire(checkpoint.getParentFile())) {
                    // Checked again after waiting for the lease; a superseded upload or a switched
                    // user returns without notifying.
                    if (!isCurrentUpload(generation) || userId != UserProvider.getUserId()) return;
                    HuoshanCheckpointStore.clearRejected(checkpoint);
                    HuoshanCheckpointStore.restore(checkpoint);
                    long resumedBytes = 0;
                    int resumedParts = 0;
                    UploadFileV2Checkpoint resumeState = HuoshanCheckpointStore.read(checkpoint);
                    // The saved state counts only if it matches this file's length, modification
                    // time, bucket, key and path and has a part list; with three completed parts,
                    // resumedParts is 3 and resumedBytes is 15,728,640. These counts are
                    // diagnostic only.
                    boolean valid = resumeState != null && resumeState.isValid(
                            file.length(), file.lastModified(), token.bucket, key, path)
                            && resumeState.getUploadPartInfos() != null;
                    if (valid) {
                        for (UploadPartInfo part : resumeState.getUploadPartInfos()) {
                            if (part.isCompleted()) {
                                resumedParts++;
                                resumedBytes += part.getPartSize();
                            }
                        }
                    }
                    diagnosticBytes = file.length();
                    diagnosticCheckpointValid = valid;
                    diagnosticResumedParts = resumedParts;
                    diagnosticCompletedParts = resumedParts;
                    diagnosticResumedBytes = resumedBytes;

                    // The SDK writes its checkpoint into session.working; publishCheckpoint hands
                    // it to the session after parts, and the finally block discards the working
                    // copy whatever the outcome.
                    try (HuoshanCheckpointStore.Session session = new HuoshanCheckpointStore.Session(checkpoint)) {
                        // One upload task at a time, checkpointing on, and a cancel hook enabled
                        // so stopAtBoundary can call getCancelHook.
                        UploadFileV2Input input = new UploadFileV2Input()
                                .setBucket(token.bucket).setKey(key).setFilePath(path)
                                .setPartSize(RESUMABLE_PART_SIZE).setTaskNum(1)
                                .setEnableCheckpoint(true)
                                .setCheckpointFile(session.working.getAbsolutePath())
                                .setCancelHook(true);
                        final ResumableAttempt attempt = new ResumableAttempt(input);
                        // Published under the lock so that either invalidateUpload sees this
                        // attempt and flags it, or this check sees the bumped generation and
                        // returns.
                        synchronized (this) {
                            if (!isCurrentUpload(generation)) return;
                            resumableAttempt = attempt;
                        }
                        input.setUploadEventListener(event -> {
                            if (event.getUploadEventType() == null) return;
                            // An event arriving after the session closed stops the SDK and
                            // discards the working copy instead of updating state.
                            if (!session.isOpen()) {
                                attempt.stopRequested = true;
                                attempt.stopAtBoundary();
                                session.discardWorking();
                                return;
                            }
                            switch (event.getUploadEventType()) {
                                case UploadEventCreateMultipartUploadSucceed:
                                    attempt.stage = 701; break;
                                case UploadEventCreateMultipartUploadFailed:
                                    attempt.stage = 700;
                                    attempt.failure = event.getTosException(); break;
                                case UploadEventUploadPartSucceed:
                                    // The checkpoint is published before the stage moves to 701,
                                    // so a stop at this boundary leaves the latest finished part
                                    // saved.
                                    publishCheckpoint(session);
                                    attempt.stage = 701;
                                    if (event.getUploadPartInfo() != null)
                                        diagnosticCompletedParts = event.getUploadPartInfo().getPartNumber();
                                    break;
                                case UploadEventUploadPartFailed:
                                case UploadEventUploadPartAborted:
                                    attempt.stage = 701;
                                    attempt.failure = event.getTosException(); break;
                                case UploadEventCompleteMultipartUploadFailed:
                                    attempt.stage = 702;
                                    attempt.failure = event.getTosException(); break;
                                default: break;
                            }
                            // A superseded generation or switched user turns into a stop request,
                            // acted on only at stage 701 below.
                            if (!isCurrentUpload(generation) || userId != UserProvider.getUserId())
                                attempt.stopRequested = true;
                            // Cancels only at stage 701, that is after the multipart upload was
                            // created or a part finished, never while the completion request runs
                            // at 702.
                            if (attempt.stage == 701) attempt.stopAtBoundary();
                        });
                        input.setDataTransferListener(status -> {
                            if (!session.isOpen()) return;
                            if (!isCurrentUpload(generation) || userId != UserProvider.getUserId())
                                attempt.stopRequested = true;
                            // At the start of a transfer the checkpoint is published first, and a
                            // pending stop throws a pause exception.
                            if (status.getType() == DataTransferType.DATA_TRANSFER_STARTED) {
                                attempt.stage = 701;
                                publishCheckpoint(session);
                                attempt.stopAtBoundary();
                                if (attempt.stopRequested)
                                    throw new TosClientException("tos: upload paused", null);
                            }
                            // A stop pending when all data has been sent throws before the merge
                            // step.
                            if (status.getType() == DataTransferType.DATA_TRANSFER_SUCCEED) {
                                attempt.stage = 702;
                                if (attempt.stopRequested)
                                    throw new TosClientException("tos: upload paused before merge", null);
                            }
                            // Progress is reported only for started or read/write events with a
                            // positive total, at most once a second unless the transfer is
                            // complete or just started: events at 0 ms (started), 400 ms and 1,100
                            // ms report at 0 and 1,100 ms.
                            long total = status.getTotalBytes();
                            if (total <= 0 || (status.getType() != DataTransferType.DATA_TRANSFER_STARTED
                                    && status.getType() != DataTransferType.DATA_TRANSFER_RW)) return;
                            long now = System.currentTimeMillis();
                            if (now - lastUploadProgressTime < 1000
                                    && status.getConsumedBytes() != total
                                    && status.getType() != DataTransferType.DATA_TRANSFER_STARTED) return;
                            lastUploadProgressTime = now;
                            // Progress is the consumed fraction, so 2,621,440 of 5,242,880 bytes
                            // reports 0.5.
                            notifyCurrent(generation, status.getConsumedBytes()/(double)total, THUploadTask.UPLOAD_TASK_STATE_UPLOADING, "resumable");
                        });
                        boolean succeeded = false;
                        try {
                            // Blocks until the SDK finishes; the session is closed before
                            // checkpoint removal so late listener calls stop touching the files.
                            getTOS(token).uploadFile(input);
                            session.close();
                            succeeded = true;
                            try {
                                // A failed removal is ignored because the object is already
                                // uploaded.
                                HuoshanCheckpointStore.removeAll(checkpoint);
                            } catch (IOException ignored) {
                                // the upload itself has finished
                            }
                        } catch (Exception attemptFailure) {
                            // A failure recorded by an event wins over the thrown exception, which
                            // may only be the pause exception thrown by a listener.
                            Exception stagedFailure = attempt.failure;
                            // With no recorded failure and no stop request, the exit is
                            // unexpected: it is reported as stage 703 and its checkpoint is
                            // dropped, whereas a paused run keeps its checkpoint and reports its
                            // last stage.
                            diagnosticUnexpectedExit = stagedFailure == null && !attempt.stopRequested;
                            session.close();
                            failure = stagedFailure != null ? stagedFailure : attemptFailure;
                            failureStage = diagnosticUnexpectedExit
                                    ? 703 : attempt.stage;
                            if (diagnosticUnexpectedExit) {
                                diagnosticCheckpointDiscarded = true;
                                try {
                                    HuoshanCheckpointStore.removeAll(checkpoint);
                                } catch (IOException discardError) {
                                    // If removal fails, the error type is recorded and the
                                    // checkpoint is handed to reject, which clearRejected
                                    // processes on the next attempt.
                                    diagnosticCheckpointIoError = discardError.getClass().getSimpleName();
                                    HuoshanCheckpointStore.reject(checkpoint);
                                }
                            }
                            // A NoSuchUpload server code means the remote multipart upload no
                            // longer exists, so the checkpoint is dropped.
                            if (failure instanceof TosServerException
                                    && "NoSuchUpload".equals(
                                    ((TosServerException) failure).getCode())) {
                                diagnosticCheckpointDiscarded = true;
                                try {
                                    HuoshanCheckpointStore.removeAll(checkpoint);
                                } catch (IOException discardError) {
                                    diagnosticCheckpointIoError = discardError.getClass().getSimpleName();
                                    HuoshanCheckpointStore.reject(checkpoint);
                                }
                            }
                        } finally {
                            // Runs on every outcome: the working copy is discarded, and
                            // resumableAttempt is cleared only if it still points at this attempt.
                            session.close();
                            session.discardWorking();
                            synchronized (this) { if (resumableAttempt == attempt) resumableAttempt = null; }
                        }
                        uploaded = succeeded;
                    }
                }
            } catch (Exception e) {
                // Catches failures outside the SDK call, such as path resolution, lease or
                // checkpoint read errors, keeping failureStage at 703.
                failure = e;
            }
            // A stale generation or switched user reports nothing; the newer upload owns
            // notifications.
            if (!isCurrentUpload(generation) || userId != UserProvider.getUserId()) return;
            if (uploaded) finishSuccess(generation, path, key);
            else notifyCurrent(generation, 0, failureStage, describeError(failure != null
                    ? failure : new IOException("火山断点上传未完成")));
        });
    }

    /**
     * Checkpoint publishing errors are recorded for diagnostics rather than thrown, so they never
     * interrupt the upload.
     */
    private void publishCheckpoint(HuoshanCheckpointStore.Session session) {
        try {
            session.publish();
        } catch (Exception e) {
            diagnosticCheckpointIoError = e.getClass().getSimpleName();
        }
    }

    /**
     * Builds a JSON snapshot of the latest upload's diagnostics; it can be read from any thread,
     * and any JSON failure yields a fixed marker object.
     */
    public String getFailureContext() {
        try {
            JSONObject state = new JSONObject();
            state.put("implementation", "tos_checkpoint_v1");
            state.put("mode", diagnosticMultipart ? "multipart" : "direct");
            state.put("service", diagnosticService);
            String value = endpoint;
            if (!TextUtils.isEmpty(value)) {
                state.put("endpoint_host", android.net.Uri.parse(value.contains("://") ? value : "https://" + value).getHost());
            }
            state.put("accelerated", diagnosticAccelerated);
            state.put("total_bytes", diagnosticBytes);
            state.put("part_bytes", diagnosticMultipart ? RESUMABLE_PART_SIZE : 0);
            state.put("checkpoint_valid", diagnosticCheckpointValid);
            state.put("resumed_parts", diagnosticResumedParts);
            state.put("resumed_bytes", diagnosticResumedBytes);
            state.put("completed_parts", diagnosticCompletedParts);
            state.put("unexpected_exit", diagnosticUnexpectedExit);
            state.put("checkpoint_discarded", diagnosticCheckpointDiscarded);
            state.put("checkpoint_io_error", diagnosticCheckpointIoError);
            // SDK state as tracked by the base helper.
            state.put("last_sdk_state", getState());
            state.put("elapsed_ms", System.currentTimeMillis() - startTime);
            return state.toString();
        } catch (Exception ignored) {
            return "{\"context_unavailable\":true}";
        }
    }

    /**
     * Single-request upload on the executor: resolves the path, records the size, sends one put
     * with throttled progress, and reports failure with a network-dependent code or success for
     * the captured generation.
     */
    private void uploadDirect(UploadTokenFile token, String key, String localFilePath, int generation){
        ThreadExecutorHelper.uploadExecutor().submit(() -> {
            String path = localFilePath;
            if(!isCurrentUpload(generation)) return;
            try {
                if(StringUtilsKt.isContentUri(path)){
                    path = PathUtil.getRealPathFromURI(SolteFenApplication.getInstance(), android.net.Uri.parse(path));
                }
                // The size is recorded before the emptiness check so a failed empty upload still
                // shows total_bytes of 0.
                diagnosticBytes = TextUtils.isEmpty(path) ? 0 : new File(path).length();
                if(TextUtils.isEmpty(path) || new File(path).length() <= 0) throw new IOException("上传文件为空或无法读取");
                PutObjectFromFileInput input = new PutObjectFromFileInput()
                        .setBucket(token.bucket)
                        .setFilePath(path)
                        .setKey(key)
                        .setDataTransferListener(status -> {
                            switch (status.getType()) {
                                case DATA_TRANSFER_STARTED:
                                case DATA_TRANSFER_RW:
                                    long consumedBytes = status.getConsumedBytes();
                                    long totalBytes = status.getTotalBytes();
                                    double progress = (double) consumedBytes/totalBytes;
                                    // Throttled to once a second, except that a complete transfer
                                    // (consumed equals total) is always reported.
                                    if (System.currentTimeMillis() - lastUploadProgressTime >= 1000 || consumedBytes == totalBytes) {
                                        lastUploadProgressTime = System.currentTimeMillis();
                                        notifyCurrent(generation, progress, THUploadTask.UPLOAD_TASK_STATE_UPLOADING, progress+"");
                                    }
                                    break;
                            }
                        });
                // Last generation check before the network request.
                if(!isCurrentUpload(generation)) return;

                // Blocks until the put finishes; any exception goes to the catch below and skips
                // finishSuccess.
                LogHelper.d("THUPLOADER_TAG", "uploadDirect output:"+getTOS(token).putObjectFromFile(input));
            }catch (Exception e){
                if(!isCurrentUpload(generation)) return;
                // The error code depends only on whether the network is available at the moment of
                // failure.
                int errorCode = NetworkUtils.isNetAvailable() ? 704 : 601;
                try {
                    // The failure is recorded against the object key before the listener is told.
                    UploadStateMonitorDBA.getInstance().setUploadError(key, ""+errorCode);
                } catch (Exception ex) {
                    LogHelper.e("THUPLOADER_TAG", "记录上传失败状态失败:" + ex);
                }
                notifyCurrent(generation, 0, errorCode, describeError(e));
                e.printStackTrace();
                return;
            }
            finishSuccess(generation, path, key);
        });
    }

    /**
     * Flattens the cause chain into one string, using an identity set to stop on cycles, and
     * appends TOS server status and code in the bracket form the static classifiers search for,
     * such as "[httpStatus=404, businessCode=NoSuchUpload]".
     */
    private static String describeError(Exception e) {
        StringBuilder description = new StringBuilder();
        Set<Throwable> visited = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        Throwable current = e;
        while (current != null && visited.add(current)) {
            if (description.length() > 0) description.append(" | ");
            description.append(current.getClass().getName()).append(": ").append(current.getMessage());
            if (current instanceof TosServerException) {
                TosServerException tosError = (TosServerException) current;
                description.append(" [httpStatus=").append(tosError.getStatusCode())
                        .append(", businessCode=").append(tosError.getCode()).append("]");
            }
            current = current.getCause();
        }
        return description.toString();
    }

    public int getUploadGeneration() { return uploadGeneration; }

    /**
     * Case-insensitive match on the bracketed code from describeError; the closing bracket keeps
     * longer codes from matching.
     */
    public static boolean isMissingUploadError(String errorDetail) {
        return errorDetail != null
                && errorDetail.toLowerCase(Locale.ROOT).contains("businesscode=nosuchupload]");
    }

    /**
     * Matches either the bracketed server code or the expiry phrase in the message text.
     */
    public static boolean isExpiredTokenError(String errorDetail) {
        if (errorDetail == null) return false;
        String lower = errorDetail.toLowerCase(Locale.ROOT);
        return lower.contains("businesscode=expiredtoken]")
                || lower.contains("the provided token has expired");
    }

    /**
     * When any HTTP status is present it alone decides: 408, 429 or any 5xx is retryable, so
     * "httpstatus=503," is true and "httpstatus=404," is false even if the text mentions a
     * timeout; the trailing comma ensures a full three-digit status, and (?s) lets the regex span
     * line breaks.
     */
    public static boolean isRetryableRequestError(String errorDetail) {
        if (errorDetail == null) return false;
        String lower = errorDetail.toLowerCase(Locale.ROOT);
        if (lower.contains("httpstatus=")) {
            return lower.contains("httpstatus=408,") || lower.contains("httpstatus=429,")
                    || lower.matches("(?s).*httpstatus=5[0-9]{2},.*");
        }
        // Without an HTTP status, match transport-level failure messages.
        return lower.contains("sockettimeoutexception")
                || lower.contains("timeout")
                || lower.contains("timed out")
                || lower.contains("connection reset")
                || lower.contains("connection closed")
                || lower.contains("software caused connection abort")
                || lower.contains("unexpected end of stream")
                || lower.contains("failed to connect")
                || lower.contains("connectexception")
                || lower.contains("unknownhostexception")
                || lower.contains("unable to resolve host")
                || lower.contains("no address associated with hostname")
                || lower.contains("no route to host");
    }

    /**
     * An expired token never qualifies; among HTTP errors only 408 does, and without a status it
     * follows the same transport-failure list as isRetryableRequestError.
     */
    public static boolean isAccelerationEligibleError(String errorDetail) {
        if (errorDetail == null || isExpiredTokenError(errorDetail)) return false;
        String lower = errorDetail.toLowerCase(Locale.ROOT);
        // Of the HTTP errors, only 408 qualifies.
        if (lower.contains("httpstatus=")) return lower.contains("httpstatus=408,");
        return isRetryableRequestError(errorDetail);
    }

    /**
     * Invalidates the current upload generation. Checkpoints are kept.
     */
    @Override
    public void deleteUpload() {
        invalidateUpload();
    }

    /**
     * Synchronized so it orders with uploadFile's reset and with attempt publishing; the bumped
     * generation makes every running callback stale, and the stop flag ends a running multipart
     * attempt at its next boundary.
     */
    private synchronized void invalidateUpload() {
        deleted = true;
        uploadGeneration++;
        if (resumableAttempt != null) resumableAttempt.stopRequested = true;
    }

    /**
     * Runs on the executor under the task directory lease: deletes temporary files, aborts each
     * checkpoint's remote multipart upload when a TOS token is given, removes the checkpoint
     * files, then deletes the directory.
     */
    public static void discardTaskCheckpoints(String taskId, UploadTokenFile token) {
        if (TextUtils.isEmpty(taskId)) return;
        File directory = HuoshanCheckpointStore.taskDirectory(
                checkpointRoot(), UserProvider.getUserId(), taskId);
        ThreadExecutorHelper.uploadExecutor().submit(() -> {
            try (HuoshanCheckpointStore.Lease guard = HuoshanCheckpointStore.acquire(directory)) {
                File[] files = directory.listFiles();
                if (files == null) return;
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".tmp")) {
                        file.delete();
                        continue;
                    }
                    if (!name.endsWith(".json") && !name.endsWith(".json.bak")) continue;
                    // A backup name maps to its main file, so "a.json.bak" becomes "a.json"; if
                    // that pair was already removed on an earlier iteration, the existence check
                    // below skips it.
                    if (name.endsWith(".bak")) file = new File(directory, name.substring(0, name.length() - 4));
                    if (!file.exists() && !new File(file.getPath() + ".bak").exists()) continue;
                    try {
                        // Reads the main checkpoint and falls back to its backup when the main one
                        // yields nothing.
                        UploadFileV2Checkpoint checkpoint = HuoshanCheckpointStore.read(file);
                        if (checkpoint == null) {
                            checkpoint = HuoshanCheckpointStore.read(new File(file.getPath() + ".bak"));
                        }
                        // The remote abort is best effort; local files are removed whether or not
                        // it succeeds.
                        if (checkpoint != null && token != null && token.isHuoshanUpload()) {
                            try {
                                TOSV2 client = new TOSV2ClientBuilder().build(
                                        token.region, token.endpoint, token.access_key_id,
                                        token.access_key_secret, token.sts_token);
                                client.abortMultipartUpload(new AbortMultipartUploadInput()
                                        .setBucket(checkpoint.getBucket())
                                        .setKey(checkpoint.getKey())
                                        .setUploadID(checkpoint.getUploadID()));
                            } catch (Exception ignored) {
                                // best effort
                            }
                        }
                        HuoshanCheckpointStore.removeAll(file);
                    } catch (Exception ignored) {
                        // skip unreadable checkpoints
                    }
                }
                // File.delete only removes an empty directory, so it stays if any file could not
                // be removed.
                directory.delete();
            }
        });
    }

    @Override
    public boolean checkKeyExist(UploadTokenFile token, String key) {
        return false;
    }

    /**
     * Pausing only invalidates; checkpoints are kept, so a later uploadFile for the same task and
     * key can resume.
     */
    public void pauseUpload(UploadTokenFile token) {
        invalidateUpload();
    }

    public void resetUpload() {
        invalidateUpload();
    }

    public static void recycler(){
    }

    /**
     * A callback is current only if nothing was deleted and no newer generation began since it
     * captured its own.
     */
    private boolean isCurrentUpload(int generation) {
        return !deleted && generation == uploadGeneration;
    }

    /**
     * Under the lock it drops stale or post-terminal calls, marks any non-uploading state as
     * terminal, tags detail text for states 600 to 800 with task and generation, and turns states
     * 700 to 704 with retryable text into a network error when the network is down.
     */
    private void notifyCurrent(int generation, double progress, int state, String attachInfo) {
        synchronized (this) {
            if (!isCurrentUpload(generation) || terminalNotified) return;
            if (state != THUploadTask.UPLOAD_TASK_STATE_UPLOADING) terminalNotified = true;
            if (attachInfo != null && state >= 600 && state <= 800) {
                attachInfo = attachInfo + " [taskId=" + mTaskId + ", generation=" + generation
                        + ", stageState=" + state + "]";
            }
            if (state >= 700 && state <= 704
                    && isRetryableRequestError(attachInfo) && !NetworkUtils.isNetAvailable()) {
                state = THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR;
            }
        }
        // Called after leaving the lock, so listener code never runs while holding it.
        notifyListener(progress, state, attachInfo);
    }

    /**
     * The early check skips success bookkeeping for stale uploads; notifyCurrent checks again
     * because state can change in between.
     */
    private void finishSuccess(int generation, String path, String key) {
        synchronized (this) {
            if (!isCurrentUpload(generation) || terminalNotified) return;
        }
        try {
            LogHelper.e("THUPLOADER_TAG", "火山云上传完成:"+key);
            // Keys that are not TH server URIs are reported as a statistics event.
            if(!THUploadTask.isTHServerUri(key)){
                THStatisticsUtils.recordEventOnlyToOurServer("A_record_tos_upload_fail_path", key);
            }

            if(startTime>0) {
                new UploadStateMonitorBean().recordSuccess(path);
            }
            UploadStateMonitorDBA.getInstance().setUploadFinish(key);
        }catch (Exception e){
            LogHelper.e("THUPLOADER_TAG", "记录上传成功状态失败:" + e);
        }
        notifyCurrent(generation, 0, THUploadTask.UPLOAD_TASK_STATE_DONE, key);
    }
}
