package com.seltanex.soltefen.views.milestone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that is always square: its height follows its width.
 */
public class SqureLayout extends RelativeLayout {

    public SqureLayout(Context context) {
        super(context);
    }

    public SqureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
