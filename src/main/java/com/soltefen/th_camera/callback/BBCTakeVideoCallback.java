package com.soltefen.th_camera.callback;

/**
 * The video recorded: mp4VideoFilePath is null on failure, when path carries the error message.
 */
public interface BBCTakeVideoCallback {
    void onTakeVideoCallback(String mp4VideoFilePath, int orientation, String path);
}
