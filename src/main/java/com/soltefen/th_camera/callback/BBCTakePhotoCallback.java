package com.soltefen.th_camera.callback;

import android.graphics.Bitmap;

/**
 * The photo taken: fp is the final bitmap (null when it failed), oPhoto the original, orientation
 * its rotation and path the file it was saved to, when any.
 */
public interface BBCTakePhotoCallback {
    void onTakePhotoCallback(Bitmap fp, Bitmap oPhoto, int orientation, String path);

    /** The raw photo, as soon as it is taken and before it is processed. */
    void onTakePhotoFastCallback(Bitmap photo);
}
