package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that dims while pressed, when clickable.
 */
public class PressRelativeLayout extends RelativeLayout {

    public PressRelativeLayout(Context context) {
        super(context);
    }

    public PressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClickable()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setAlpha(0.65f);
            } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                setAlpha(1f);
            }
        }
        return super.onTouchEvent(event);
    }
}
