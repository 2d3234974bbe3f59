/*
 * Constraint layout that dims itself while pressed and, on release, calls its own stored click
 * listener in place of the framework's click handling.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PressConstraintLayout extends ConstraintLayout {

    private OnClickListener mOnClickListener;

    public PressConstraintLayout(Context context) {
        super(context);
    }

    public PressConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PressConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public PressConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press dims the view to 0.65 alpha only when it is clickable. Any other action that is
        // not a move restores full alpha, including a press on a non-clickable view, a cancel or a
        // release.
        if (isClickable() && event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.65f);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //不做处理
        } else {
            setAlpha(1f);
            // Release calls the listener without checking where the finger ended.
            if (event.getAction() == MotionEvent.ACTION_UP && mOnClickListener != null) {
                mOnClickListener.onClick(this);
            }
        }
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept here and not passed to the base view, so only onTouchEvent calls
        // it.
        mOnClickListener = l;
    }
}
