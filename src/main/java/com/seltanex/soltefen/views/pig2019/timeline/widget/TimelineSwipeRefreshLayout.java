package com.seltanex.soltefen.views.pig2019.timeline.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Starts the refresh ring 8dp higher while keeping its pull distance. */
public class TimelineSwipeRefreshLayout extends SwipeRefreshLayout {
    public TimelineSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public TimelineSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both defaults must be read before setProgressViewOffset replaces them.
        final int start = getProgressViewStartOffset();
        final int end = getProgressViewEndOffset();
        // The start moves up by 8dp and the end is passed as start + end. Example: start -80 and
        // end 128 become -96 and 48.
        setProgressViewOffset(false,
                start - Math.round(getResources().getDisplayMetrics().density * 8),
                start + end);
    }
}
