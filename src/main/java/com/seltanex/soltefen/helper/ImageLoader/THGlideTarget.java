/*
 * Glide target that displays nothing and only hands the result to an ImageLoaderListener as a
 * Bitmap, taking a GIF's first frame or a BitmapDrawable's bitmap. A null resource is reported as
 * OTHER_ERROR, while other drawable types produce no callback at all.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class THGlideTarget extends SimpleTarget<Drawable> {

    private final String mPhotoUrl;
    private final ImageLoaderListener mCallback;

    public THGlideTarget(String url, ImageLoaderListener callback) {
        super();
        this.mPhotoUrl = url;
        this.mCallback = callback;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if(mCallback == null){
            return;
        }

        if(resource != null){
            // GifDrawable is tested first, so an animated image yields only its first frame.
            if(resource instanceof GifDrawable){
                mCallback.OnImageLoaderSuccess(mPhotoUrl, ((GifDrawable)resource).getFirstFrame());
            }else if(resource instanceof BitmapDrawable){
                mCallback.OnImageLoaderSuccess(mPhotoUrl, ((BitmapDrawable)resource).getBitmap());
            }
        }else{
            // No cause is available here, so the generic code is passed without any reporting or
            // logging.
            mCallback.OnImageLoaderFail(mPhotoUrl, THGlideLoaderException.OTHER_ERROR);
        }
    }
}
