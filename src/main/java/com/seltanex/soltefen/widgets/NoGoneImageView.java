/*
 * Image view that ordinary calls cannot hide: GONE becomes VISIBLE and alpha 0 becomes 1. The fix
 * methods pass values straight to the base class for code that has to hide it.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class NoGoneImageView extends AppCompatImageView {

    public NoGoneImageView(Context context) {
        super(context);
    }

    public NoGoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoGoneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE is remapped, so INVISIBLE still takes effect.
        if(visibility == View.GONE) {
            visibility = View.VISIBLE;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setAlpha(float alpha) {
        if(alpha == 0f) {
            alpha = 1f;
        }
        super.setAlpha(alpha);
    }

    public void fixSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void fixSetAlpha(float alpha) {
        super.setAlpha(alpha);
    }
}
