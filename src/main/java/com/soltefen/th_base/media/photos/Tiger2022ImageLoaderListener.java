package com.soltefen.th_base.media.photos;

import android.graphics.drawable.Drawable;

/**
 * The result of showing an image with Tiger2022ImgShowHelper.
 */
public interface Tiger2022ImageLoaderListener {
    void OnImageLoaderSuccess(String imagePath, Drawable rst);

    void OnImageLoaderFail(String imagePath, Tiger2022ImageLoaderError reason);
}
