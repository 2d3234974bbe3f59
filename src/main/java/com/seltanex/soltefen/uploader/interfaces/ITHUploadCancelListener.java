package com.seltanex.soltefen.uploader.interfaces;

/**
 * Told when the upload queue was cancelled (all tasks dropped).
 */
public interface ITHUploadCancelListener {
    void onTHUploadCanceled();
}
