package com.seltanex.soltefen.uploader.interfaces;

/**
 * What the upload queue does with one task.
 */
public interface ITHUploadMethod {

    Runnable createTask(ITHUploadTaskListener listener);

    boolean restartTask();

    boolean pauseTask();

    boolean resetTask();

    boolean deleteTask();

    String getEventId();
}
