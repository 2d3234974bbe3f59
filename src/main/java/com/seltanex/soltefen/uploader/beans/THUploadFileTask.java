/*
 * Uploads one local file. The Runnable checks state, network availability and file existence,
 * fetches an upload token, picks a server path, uploads, then calls holdTask. The server path is
 * the one given to the constructor if set; otherwise it is a key stored for this local path in
 * MultiUploadProcessDBA; otherwise it is a newly generated name. Each failed check sets a matching
 * error state and stops the run.
 */
package com.seltanex.soltefen.uploader.beans;

import android.text.TextUtils;

import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.repository.db.dba.MultiUploadProcessDBA;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.soltefen.th_base.media.photos.PhotoTools;

import velvenor.freedom.tools.LogHelper;

public class THUploadFileTask extends THUploadTask {

    /**
     * When non-empty, used as the server path and the stored-key lookup is skipped.
     */
    private String mCustomServerPath;

    public THUploadFileTask(UploadFileInterface model)
    {
        super(model);

        this.init();
    }

    public THUploadFileTask(UploadFileInterface model, String serverPath)
    {
        super(model);
        this.mCustomServerPath = serverPath;
        this.init();
    }

    private void init()
    {
        type4Statistics = "file";
    }

    @Override
    public Runnable createTask(ITHUploadTaskListener listener) {
        super.createTask(listener);

        return new Runnable() {
            @Override
            public void run() {
                // Waiting or deleted tasks are not run.
                if (getState() == UPLOAD_TASK_STATE_WAIT || getState() == UPLOAD_TASK_STATE_DELETE)
                {
                    return;
                }

                LogHelper.e("THUPLOADER_TAG", "上传文件:" + filePath);

                setState(UPLOAD_TASK_STATE_DEFAULT);

                if (!isNetworkForUploadAvailable()) {
                    setState(UPLOAD_TASK_ERROR_NETWORK_ERROR);
                    return;
                }

                if(!PhotoTools.Companion.checkPhotoExistsBG(filePath)) {
                    setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND, filePath);
                    return;
                }

                setState(UPLOAD_TASK_STATE_PREPARE);
                uploadToken = UploaderTokenManager.getUploaderToken();
                if(uploadToken==null) {
                    setState(UPLOAD_TASK_ERROR_GET_TOKEN_FAIL);
                    return;
                }

                String serverPath;
                // An empty custom path counts as unset.
                if(TextUtils.isEmpty(mCustomServerPath)) {
                    serverPath = MultiUploadProcessDBA.getInstance().getKeyByLocalPath(filePath, uploadToken, babyId, "file");
                }else{
                    serverPath = mCustomServerPath;
                }
                if(serverPath == null) {
                    String keyLocalPath = filePath;
                    // Paths containing "lego" get ".db" appended only for naming; the file
                    // uploaded is still filePath.
                    if(filePath.contains("lego"))
                        keyLocalPath += ".db";
                    serverPath = createUploadServerFileName("file", keyLocalPath);
                }

                uploadToServer(filePath, serverPath);

                holdTask();
            }
        };
    }

}
