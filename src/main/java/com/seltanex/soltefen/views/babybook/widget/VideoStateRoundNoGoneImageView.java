/*
 * Subclass of VideoStateImageView that keeps the same drawing and repeats its visibility and alpha
 * guards, so GONE still turns into VISIBLE and zero alpha into opaque.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoStateRoundNoGoneImageView extends VideoStateImageView{

    public VideoStateRoundNoGoneImageView(Context context) {
        super(context);
    }

    public VideoStateRoundNoGoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoStateRoundNoGoneImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        // The parent override applies the same mapping again, which leaves the result unchanged.
        super.setVisibility(visibility == View.GONE ? View.VISIBLE : visibility);
    }

    public void setAlpha(float alpha){
        super.setAlpha(alpha == 0 ? 1: alpha);
    }

    @Override
    public void fixSetVisibility(int visibility) {
        // Ends at the base setVisibility, skipping both GONE mappings.
        super.fixSetVisibility(visibility);
    }

    public void fixSetAlpha(float alpha){
        super.setAlpha(alpha);
    }

}
