/*
 * Image view used as a horizontal progress bar. It draws its background, then its image cropped to
 * the progress fraction of the width. At exactly 1 it draws nothing while hideIfDone is on, which
 * is the default.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProgressView extends AppCompatImageView {

    private final Rect mRect = new Rect();
    private float mProgress;
    private boolean mHideIfDone = true;
    Drawable drawable;
    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress == 1f && mHideIfDone) {
            return;
        }


        drawable = this.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);

        }


        drawable = this.getDrawable();
        if (drawable != null) {
            getDrawingRect(mRect);
            // Width is floored: a 200 px view at progress 0.37 gives 74 px. Progress is not
            // clamped, so a value above 1 extends past the right edge.
            int w = (int) Math.floor(mRect.width() * mProgress);
            mRect.right = mRect.left + w;
            drawable.setBounds(mRect);
            drawable.draw(canvas);
        }
    }

    public void setProgress(float progress) {
        mProgress = progress;
        // Redraws so the new width shows on the next frame.
        invalidate();
    }

    public void hideIfDone(boolean yes) {
        mHideIfDone = yes;
    }


}
