/*
 * Listens to a Glide request and turns its outcome into ImageLoaderListener callbacks. On failure,
 * or when the loaded resource is not a bitmap, BitmapDrawable or GIF, a fresh
 * THGlideLoaderException classifies and reports the error and may draw the labelled placeholder.
 * Both callbacks return false, so Glide still handles the result itself.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

public class THGlideRequestListener implements RequestListener {

    public String mPhotoUrl;
    /**
     * Held weakly so a pending request does not keep the view alive.
     */
    private final WeakReference<ImageView> mImageView;
    private final boolean needAutoErrorImage;
    private final ImageLoaderListener mCallback;

    public THGlideRequestListener(String url, ImageView imageView, boolean autoErrorImage, ImageLoaderListener callback) {
        super();
        this.mPhotoUrl = url;
        mImageView = new WeakReference<>(imageView);
        this.needAutoErrorImage = autoErrorImage;
        this.mCallback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        THGlideLoaderException loaderException = new THGlideLoaderException();
        int errorCode=loaderException.reportGlideLoadError(mPhotoUrl, e);
        if(needAutoErrorImage){
            loaderException.loadErrorImage(errorCode, mImageView);
        }
        if(mCallback != null){
            mCallback.OnImageLoaderFail(mPhotoUrl, errorCode);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // With no callback nothing happens, not even the report for an unsupported type; a GIF is
        // passed on as its first frame.
        if(resource != null && mCallback != null){
            if(resource instanceof BitmapDrawable){
                mCallback.OnImageLoaderSuccess(mPhotoUrl, ((BitmapDrawable)resource).getBitmap());
            }else if(resource instanceof Bitmap){
                mCallback.OnImageLoaderSuccess(mPhotoUrl, (Bitmap)resource);
            }else if(resource instanceof GifDrawable){
                mCallback.OnImageLoaderSuccess(mPhotoUrl, ((GifDrawable)resource).getFirstFrame());
            }else{
                THGlideLoaderException loaderException = new THGlideLoaderException();
                // Wrapping a ClassCastException makes getExceptionType return
                // LOAD_SUCCESS_CAST_ERROR, drawn as "e_11".
                int errorCode=loaderException.reportGlideLoadError(mPhotoUrl,
                        new GlideException("资源强转失败:"+resource.getClass().getName(),
                                new ClassCastException()));
                if(needAutoErrorImage){
                    loaderException.loadErrorImage(errorCode, mImageView);
                }
                mCallback.OnImageLoaderFail(mPhotoUrl, errorCode);
            }
        }
        return false;
    }
}
