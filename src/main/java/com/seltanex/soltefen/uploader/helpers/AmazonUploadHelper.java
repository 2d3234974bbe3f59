/*
 * Uploads one file to S3 through a TransferUtility that every instance shares. It resumes a
 * transfer whose id was stored for the same server path, or else starts a new one from a file path
 * or a content URI. Progress, completion and classified errors flow from the SDK's
 * TransferListener into notifyListener, which the base class forwards to the task listener. The
 * current TransferObserver is held per instance, so pauseUpload, clearUpload and deleteUpload act
 * on the transfer set up by the last upload call, and do nothing once completion or deletion has
 * cleared it.
 */
package com.seltanex.soltefen.uploader.helpers;

import android.net.Uri;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.monitor.database.dba.UploadStateMonitorDBA;
import com.seltanex.soltefen.monitor.upload.beans.UploadStateMonitorBean;
import com.seltanex.soltefen.repository.db.dba.S3UploadCacheDBA;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import java.io.File;
import java.io.InputStream;

import velvenor.freedom.tools.LogHelper;

public class AmazonUploadHelper extends BaseUploadHelper {
    private TransferObserver mS3TO;
    /**
     * Static, so getS3Core builds it once from the first token's credentials, region and default
     * bucket, and all helpers reuse it until clearS3Core drops it; tokens passed in later calls
     * are then ignored.
     */
    private static TransferUtility mS3TU;
    private String       serverFileName;

    public AmazonUploadHelper(ITHUploadTaskListener pListener) {
        super(pListener);
    }

    public static void clearS3Core() {
        mS3TU = null;
    }

    private TransferUtility getS3Core(UploadTokenFile pTK) {
        if(mS3TU == null){
            BasicSessionCredentials credentials = new BasicSessionCredentials(pTK.access_key_id, pTK.secret_access_key, pTK.session_token);
            ClientConfiguration configuration = new ClientConfiguration();
            // Each request gets three retries, and the connection and socket timeouts share one
            // value.
            configuration.setMaxErrorRetry(3);
            configuration.setConnectionTimeout(501000);
            configuration.setSocketTimeout(501000);

            AmazonS3Client client = new AmazonS3Client(credentials, Region.getRegion(pTK.region), configuration);
            mS3TU=TransferUtility.builder().context(SolteFenApplication.getInstance()).awsConfiguration(AWSMobileClient.getInstance().getConfiguration()).s3Client(client).defaultBucket(pTK.bucket).build();
        }
        return mS3TU;
    }

    public void upload(String taskId, UploadTokenFile uploadTokenFile, final String serverFilePath, String localPath) {

        mS3TO = null;
        // Set before any callback can fire, because uploadSuccess reports this field rather than
        // the argument.
        this.serverFileName = serverFilePath;

        TransferUtility mS3TU0=getS3Core(uploadTokenFile);
        // A stored SDK transfer id for this server path means an earlier upload can be resumed;
        // resume may still yield null, and then a new upload starts below.
        Integer taskIdOfS3=S3UploadCacheDBA.getInstance().getTaskId(serverFilePath);
        if(taskIdOfS3!=null){
            mS3TO=mS3TU0.resume(taskIdOfS3);
        }
        if(mS3TO==null) {
            try {
                // Content URIs cannot be opened as a File, so they go through the ContentResolver
                // as a stream sent to the default bucket set in getS3Core; plain paths name the
                // token's bucket explicitly.
                if (localPath.startsWith("content://")) {
                    try (InputStream inputStream = SolteFenApplication.getInstance().getContentResolver().openInputStream(Uri.parse(localPath))) {
                        mS3TO = mS3TU0.upload(serverFilePath, inputStream);
                    }
                } else {
                    mS3TO = mS3TU0.upload(uploadTokenFile.bucket, serverFilePath, new File(localPath));
                }
            }catch(Throwable t){}
            // Any exception from opening or starting the upload is swallowed, so the only sign of
            // failure is mS3TO still being null, which is reported as a read error carrying
            // localPath.
            if(mS3TO==null){
                notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_ANDROID_Q_READ_FILE_RUI_ERROR, localPath);
                return;
            }else{
                // Recording the new transfer id under serverFilePath is what lets a later call for
                // the same path take the resume branch.
                S3UploadCacheDBA.getInstance().addData(mS3TO.getId(), serverFilePath);
            }
        }

        mS3TO.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if(TransferState.COMPLETED==state){
                    uploadSuccess();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // This is float division, so a bytesTotal of 0 yields NaN or infinity rather than
                // throwing; for example, 512 of 2048 bytes gives 0.25, sent as both the percent
                // and the token string.
                float temp = (float)bytesCurrent / bytesTotal;
                ThreadHelper.runOnBG(() -> notifyListener(temp, THUploadTask.UPLOAD_TASK_STATE_UPLOADING, ""+temp));
            }

            @Override
            public void onError(int id, Exception pE) {
                LogHelper.e("H5c", "EEE:"+pE);

                // With no network, the error is reported as a network error whatever its message;
                // otherwise the trimmed, lower-cased message is matched in order, so the endsWith
                // checks win over the broader contains checks.
                if(!NetworkUtils.isNetAvailable()) {
                    notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR);
                }else if(pE!=null) {
                    String error = pE.getMessage();
                    if(error!=null){
                        error=error.trim().toLowerCase();
                        // For example, "Read timeout" ends with "timeout" and maps to S3_TIMEOUT,
                        // while "timeout waiting for connection" only contains it and falls
                        // through to S3_TIMEOUT_X.
                        if(error.endsWith("timeout")){
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_TIMEOUT, pE.getMessage());
                        }else if(error.endsWith("ssl handshake timed out")){
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_SSL_TIMEOUT, pE.getMessage());
                        }else if(error.endsWith("connection reset by peer")){
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_CONNECTION_RESET, pE.getMessage());
                        }else if(error.contains("timeout")||error.contains("timedout")||error.contains("time out")){
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_TIMEOUT_X, pE.getMessage());
                        }else if(error.contains("access denied")){
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_Access_Denied, pE.getMessage());
                        }else if(error.contains("caused connection abort")){
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_SOFTWARE_CAUSED_CONNECTION_ABORT, pE.getMessage());
                        }else{
                            notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_UNKNOW, pE.getMessage());
                        }
                    }else{
                        notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_UNKNOW, pE.getMessage());
                    }
                }else {
                    notifyListener(0, THUploadTask.UPLOAD_TASK_ERROR_S3_UNKNOW, pE.getMessage());
                }
                LogHelper.e("H6c", "S3 ERROR:" + pE + "=" + pE.getMessage());
                // getState returns the code that notifyListener just stored, so the monitor
                // records which error category this transfer ended in, keyed by serverFilePath.
                UploadStateMonitorDBA.getInstance().setUploadError(serverFilePath, getState() + "");
            }
        });

        // A resumed transfer may already be complete, so its state is checked directly here;
        // otherwise the current fraction is pushed synchronously on the caller's thread.
        if(TransferState.COMPLETED==mS3TO.getState())
            uploadSuccess();
        else {
            float temp = (float) mS3TO.getBytesTransferred() / mS3TO.getBytesTotal();
            notifyListener(temp, THUploadTask.UPLOAD_TASK_STATE_UPLOADING, ""+temp);

        }
        //上传监控系统
        UploadStateMonitorBean.createData(taskId, uploadTokenFile.endpoint, uploadTokenFile.bucket, false, localPath, serverFilePath);
    }

    /**
     * Posts DONE on a background thread with the server path from the latest upload call, then
     * drops the observer so pause, clear and delete become no-ops.
     */
    private void uploadSuccess(){
        ThreadHelper.runOnBG(() -> notifyListener(0, THUploadTask.UPLOAD_TASK_STATE_DONE, serverFileName));
        mS3TO = null;
    }

    @Override
    public boolean checkKeyExist(UploadTokenFile pTK, String pKey) {
        // Reports every key as present, whatever token and key are passed.
        return true;
    }

    /**
     * Pausing leaves the path-to-id entry in place, so a later upload call for the same server
     * path takes the resume branch.
     */
    public void pauseUpload() {
        if(mS3TU==null||mS3TO==null){
            return;
        }else{
            mS3TU.pause(mS3TO.getId());
        }
    }

    /**
     * Cancels the transfer but keeps both the observer and the SDK's transfer record, unlike
     * deleteUpload.
     */
    public void clearUpload() {
        if(mS3TU==null||mS3TO==null){
            return;
        }else{
            mS3TU.cancel(mS3TO.getId());
        }
    }

    /**
     * Cancels the transfer, removes the SDK's transfer record and forgets the observer, so later
     * pause or clear calls do nothing.
     */
    @Override
    public void deleteUpload() {
        if(mS3TU==null||mS3TO==null){
            return;
        }else{
            mS3TU.cancel(mS3TO.getId());
            mS3TU.deleteTransferRecord(mS3TO.getId());
            mS3TO = null;
        }
    }

    public void resetUpload() {

    }
}
