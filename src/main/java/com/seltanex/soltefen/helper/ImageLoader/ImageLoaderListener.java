package com.seltanex.soltefen.helper.ImageLoader;

import android.graphics.Bitmap;

/**
 * Result of loading one picture: the bitmap, or the error code (THGlideLoaderException).
 */
public interface ImageLoaderListener {

    void OnImageLoaderSuccess(String imgUrl, Bitmap bmp);

    void OnImageLoaderFail(String imgUrl, int errorCode);
}
