package com.seltanex.soltefen.helper.ImageLoader;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Shows a gif in the image view and plays it loopCount times.
 */
public class GifDrawableImageViewTarget extends ImageViewTarget<GifDrawable> {
    private final int loopCount;

    public GifDrawableImageViewTarget(ImageView view, int loopCount) {
        super(view);
        this.loopCount = loopCount;
    }

    @Override
    protected void setResource(GifDrawable resource) {
        if(resource == null) {
            view.setImageDrawable(null);
            return;
        }
        resource.setLoopCount(loopCount);
        view.setImageDrawable(resource);
        resource.start();
    }
}
