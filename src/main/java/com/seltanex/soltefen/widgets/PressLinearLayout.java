/*
 * Linear layout that dims to 0.65 alpha when pressed, restores full alpha on release or cancel,
 * and calls its own stored click listener on release. Unlike the constraint variant, it dims
 * whether or not it is clickable.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class PressLinearLayout extends LinearLayout {

    private OnClickListener mOnClickListener;

    public PressLinearLayout(Context context) {
        super(context);
    }

    public PressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.65f);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        } else {
            setAlpha(1f);
            if (event.getAction() == MotionEvent.ACTION_UP && mOnClickListener != null) {
                mOnClickListener.onClick(this);
            }
        }
        // Returns true for every action, so this view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    public boolean performClick() {
        // The base call sees only listeners registered with View itself, so the stored listener is
        // called here while the base result is returned.
        boolean superValue = super.performClick();

        if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
        }
        return superValue;
    }

    @Override
    public boolean callOnClick() {
        boolean superValue = super.callOnClick();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
        }
        return superValue;
    }
}
