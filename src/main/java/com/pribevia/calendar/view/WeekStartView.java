/*
 * Shows a row of weekday header items and reorders it so the week starts on Sunday, Monday or
 * Saturday. init inflates the layout, binds the row and its Sunday and Saturday items, and then
 * applies the CalendarStyle's start day. refreshWeekStart can be called again afterwards, but only
 * after init, because it uses the bound views.
 */
package com.pribevia.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pribevia.calendar.R;
import com.pribevia.calendar.model.CalendarStyle;

public class WeekStartView extends FrameLayout {

    //WeekStartType 1.sun 2.mon 7.sat
    private final int mWeekStartType = 1;

    private CalendarStyle mCalendarStyle;
    private LinearLayout llWeekStart;
    private View sunItem;
    private View staItem;

    public WeekStartView(Context context) {
        this(context, null);
    }

    public WeekStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(CalendarStyle calendarStyle) {
        mCalendarStyle = calendarStyle;
        LayoutInflater.from(getContext()).inflate(R.layout.calendar_layout_week_start_view, this, true);

        llWeekStart = findViewById(R.id.ll_week_start);
        sunItem = findViewById(R.id.sun_item);
        staItem = findViewById(R.id.sat_item);

        refreshWeekStart(mCalendarStyle.getWeekStartType());
    }


    /**
     * weekStartType == 1.sun 2.mon 7.sat
     */
    public void refreshWeekStart(int weekStartType) {
        // Reset to Sunday at index 0 and Saturday last before every call, so repeated calls don't
        // build on an earlier move.
        llWeekStart.removeView(sunItem);
        llWeekStart.addView(sunItem, 0);
        llWeekStart.removeView(staItem);
        llWeekStart.addView(staItem);
        if (mWeekStartType == weekStartType) {
            return;
        }
        // For 7, Saturday goes to the front ahead of Sunday. For 2, Sunday goes to the end behind
        // Saturday. Any other value keeps the Sunday-first reset.
        if (7 == weekStartType) {
            llWeekStart.removeView(staItem);
            llWeekStart.addView(staItem, 0);
        } else if (2 == weekStartType) {
            llWeekStart.removeView(sunItem);
            llWeekStart.addView(sunItem);
        }
    }
}
