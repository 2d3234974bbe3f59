package com.seltanex.soltefen.uploader.interfaces;

import com.seltanex.soltefen.uploader.beans.THAudioUploadTask;
import com.seltanex.soltefen.uploader.beans.THDiaryUploadTask;
import com.seltanex.soltefen.uploader.beans.THImageUploadTask;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.beans.THVideoUploadTask;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;

/**
 * Control of the upload queue: add tasks, start, pause, reset and delete them.
 */
public interface IUploadTaskManager {

    void init();

    void addTask(THUploadTask task);

    void addTask(THUploadTask task, boolean isMinorTask);

    void addMomentTask(UploadFileInterface uploadFile);

    void addPhotoTask(THImageUploadTask task);

    void addVideoTask(THVideoUploadTask task);

    void addAudioTask(THAudioUploadTask task);

    void addDiaryTask(THDiaryUploadTask task);

    void startTask(String taskId);

    void pauseTask(String taskId);

    void resetTask(String taskId);

    void deleteTask(String taskId);

    void pauseAllTask();

    void startAllTask();

    void clearAllTask(boolean withTmpTask);
}
