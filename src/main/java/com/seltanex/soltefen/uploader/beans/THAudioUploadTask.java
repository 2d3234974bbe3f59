/*
 * Upload task for a single audio file. The constructor reads size, MIME type, capture time and
 * duration from the upload source. If the superclass left no file path, it instead marks the task
 * file-not-found and records a statistics event. createTask returns a Runnable that runs checks in
 * order: network, auth token, VIP, upload permission, file existence, upload token. The first
 * failing check sets its error state and returns. When all pass, it picks the server key and
 * uploads the file.
 */
package com.seltanex.soltefen.uploader.beans;

import android.net.Uri;
import android.text.TextUtils;

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.dba.MultiUploadProcessDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.io.File;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

public class THAudioUploadTask extends THUploadTask {
    public String mime_type;
    public long size;

    public long date_taken;
    public long duration;
    public float longitude;
    public float latitude;

    public THAudioUploadTask(UploadFileInterface uploadFileInterface) {
        super(uploadFileInterface);

        // filePath is set by the superclass constructor from uploadFileInterface; when it is null,
        // the metadata fields stay at their defaults.
        if(filePath == null) {
            setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND);
            THStatisticsUtils.recordEventOnlyToOurServer("A_upload_602", "th_audio_4", filePath);
        } else {
            File file = new File(filePath);
            // File.length returns 0 for a file that does not exist, so size can be 0 here.
            size = file.length();
            mime_type = FileUtils.getMimeType(filePath);
            date_taken = uploadFileInterface.getTaken_at_gmt();
            duration = uploadFileInterface.getDduration();

            type4Statistics = "audio";
            duration4Statistics = this.duration;
        }
    }

    @Override
    public Runnable createTask(ITHUploadTaskListener listener) {
        super.createTask(listener);
        return new Runnable() {
            @Override
            public void run() {
                if (getState() == UPLOAD_TASK_STATE_WAIT || getState() == UPLOAD_TASK_STATE_DELETE)
                    return;

                LogHelper.e("THUPLOADER_TAG", "上传音频:" + filePath);

                // Resets to the default state before the checks, so an error from an earlier run
                // does not linger.
                setState(UPLOAD_TASK_STATE_DEFAULT);
                if (!isNetworkForUploadAvailable()) {
                    setState(UPLOAD_TASK_ERROR_NETWORK_ERROR);
                    return;
                }
                if(TextUtils.isEmpty(THNetworkHelper.getAuthToken())) {
                    setState(UPLOAD_TASK_ERROR_USER_LOGOUT);
                    return;
                }
                IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
                // The 622 state is set only when skipVIPCheck is true and the member's baby needs
                // payment; a null member or baby passes this check.
                if(skipVIPCheck && member != null && member.getBaby() != null && member.getBaby().isNeedMoney()) {
                    setState(622);
                    return;
                }
                // A null member also passes the permission check.
                if(member != null && !member.canUpload()) {
                    setState(UPLOAD_TASK_ERROR_NO_UPLOAD_PERMISSION);
                    return;
                }

                Uri videoUri = FileUtils.getContentUri(filePath);
                // Existence is checked through the file's content Uri; a path without a Uri counts
                // as missing, and the path is passed as the state info.
                if(videoUri == null || !PhotoTools.Companion.checkPhotoExistsBG(videoUri.toString())){
                    setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND, filePath);
                    return;
                }

                setState(UPLOAD_TASK_STATE_PREPARE);
                // Without an upload token there is no key lookup or upload, so the task ends at
                // the token error.
                uploadToken = UploaderTokenManager.getUploaderToken();
                if(uploadToken == null) {
                    setState(UPLOAD_TASK_ERROR_GET_TOKEN_FAIL);
                    return;
                }

                String key;
                // Reuses the key stored for this path, token, baby and "audio" type, so a retried
                // upload keeps the same server file name; only when none is stored is a new name
                // created.
                key = MultiUploadProcessDBA.getInstance().getKeyByLocalPath(filePath, uploadToken, babyId, "audio");
                if(key == null){
                    key = createUploadServerFileName("audio", filePath);
                }

                uploadToServer(filePath, key);
                holdTask();
            }
        };
    }
}
