/*
 * Glide listener for PictureDrawable loads into an ImageView. It sets the view's layer type on
 * each outcome and passes the result to an optional ImageLoaderListener, keyed by the URL given at
 * construction. Both callbacks return false, so Glide still applies its own result or error
 * handling to the target.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    private final ImageLoaderListener listener;
    public String mPhotoUrl;

    public SvgSoftwareLayerSetter(String photoUrl, ImageLoaderListener listener) {
        this.mPhotoUrl = photoUrl;
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The target must be an ImageViewTarget; any other target makes this cast throw.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
        if(listener != null) {
            THGlideLoaderException error = new THGlideLoaderException();
            // The code from reportGlideLoadError is the value the listener receives for this
            // failure.
            int errorCode = error.reportGlideLoadError(mPhotoUrl, e);
            listener.OnImageLoaderFail(mPhotoUrl, errorCode);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // A software layer makes the view draw the picture on a software canvas; the failure path
        // resets this to none.
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        if(listener != null)
            listener.OnImageLoaderSuccess(mPhotoUrl, null);
        return false;
    }
}
