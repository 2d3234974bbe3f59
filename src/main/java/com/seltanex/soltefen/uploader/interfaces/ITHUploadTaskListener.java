package com.seltanex.soltefen.uploader.interfaces;

/**
 * Told about every change of an upload task: progress (0-100), state and the server's answer or
 * the error.
 */
public interface ITHUploadTaskListener {

    void onTHUploadTaskStateChangedListener(String taskId, double progress, int state, String info);
}
