package com.seltanex.soltefen.views.pig2019.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer of the main screen: the timeline content with the member list sliding in from the
 * start edge.
 */
public class TimelineDrawerLayout extends DrawerLayout {

    public TimelineDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public TimelineDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimelineDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
