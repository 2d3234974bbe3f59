package com.seltanex.soltefen.views.pig2019.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The timeline's baby drawer. A DrawerLayout that does not fail on the multi-touch events the
 * drag helper cannot follow (pointer index out of range): such an event is ignored.
 */
public class TimelineDrawerLayout extends DrawerLayout {

    public TimelineDrawerLayout(Context context) {
        super(context);
    }

    public TimelineDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimelineDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
