package com.soltefen.th_base.media.photos;

import android.graphics.Bitmap;

/**
 * The result of loading a bitmap.
 */
public interface ImageLoaderListener {
    void OnImageLoaderSuccess(String uri, Bitmap bmp);

    void OnImageLoaderFail(String uri, int errorCode);
}
