package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that dims while pressed (when enabled).
 */
public class PressTextView extends AppCompatTextView {

    public PressTextView(Context context) {
        super(context);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setAlpha(0.65f);
            } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                setAlpha(1f);
            }
        }
        return super.onTouchEvent(event);
    }
}
