package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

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
        dimWhilePressed(this, event);
        return super.onTouchEvent(event);
    }

    /** An enabled view dims on a press and comes back on its release or cancel (PressImageView's too). */
    static void dimWhilePressed(View view, MotionEvent event) {
        if (view.isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setAlpha(0.65f);
            } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                view.setAlpha(1f);
            }
        }
    }
}
