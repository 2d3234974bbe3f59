/*
 * A FrameLayout that inflates a week header (WeekStartView) above a vertical month list
 * (CalenderRecyclerView). It builds one CalendarStyle from the XML attributes, then forwards
 * listeners, range values and scroll commands to the list. The list creates its adapter only in
 * init, which reloadUI calls. Until then, refreshUI and the scroll methods that check the adapter
 * do nothing. setRange and setBirthdayCalendar change the style object in place, and reloadUI
 * hands that same object and the stored listeners to the list again.
 */
package com.pribevia.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevia.calendar.R;
import com.pribevia.calendar.impl.OnCalendarDateListener;
import com.pribevia.calendar.impl.OnCalendarDrawListener;
import com.pribevia.calendar.impl.OnCalendarItemClickListener;
import com.pribevia.calendar.impl.OnCalendarLoadImageImpl;
import com.pribevia.calendar.model.CalendarStyle;
import com.pribevia.calendar.model.THCalendar;
import com.pribevia.calendar.util.CalendarUtil;

public class CalendarVerticalView extends FrameLayout {

    /**
     * Receives the style once in the constructor; none of the later setters update it.
     */
    private final WeekStartView mWeekStartView;
    private final CalenderRecyclerView mCalenderRV;
    /**
     * Created by initAttr before inflation and kept for the view's lifetime.
     */
    private CalendarStyle mCalendarStyle;
    private OnCalendarItemClickListener onCalendarItemClickListener;
    private OnCalendarDrawListener onCalendarDrawListener;
    private OnCalendarDateListener mDateListener;


    /**
     * The listener is also stored here, because reloadUI passes it again to init. If the list's
     * adapter already exists, the forwarded listener applies at once.
     */
    public void setOnCalendarItemClickListener(OnCalendarItemClickListener onCalendarItemClickListener) {
        this.onCalendarItemClickListener = onCalendarItemClickListener;
        if (mCalenderRV != null) {
            mCalenderRV.setOnItemClickListener(onCalendarItemClickListener);
        }
    }

    /**
     * Not stored here: the list keeps it and gives it to its adapter when init first creates one.
     */
    public void setLoadImageImpl(OnCalendarLoadImageImpl loadImageImpl) {
        if (mCalenderRV != null) {
            mCalenderRV.setLoadImageImpl(loadImageImpl);
        }
    }

    /**
     * Stored for reloadUI as well. The list passes it, together with the click listener, to its
     * adapter.
     */
    public void setOnCalendarItemDrawListener(OnCalendarDrawListener onCalendarDrawListener) {
        this.onCalendarDrawListener = onCalendarDrawListener;
        if (mCalenderRV != null) {
            mCalenderRV.setOnItemDrawListener(onCalendarDrawListener);
        }
    }

    /**
     * The list keeps its own copy and uses it when init creates the adapter. The copy held here is
     * not passed on again by reloadUI.
     */
    public void setOnCalendarDateListener(OnCalendarDateListener dateListener) {
        mDateListener = dateListener;
        if (mCalenderRV != null) {
            mCalenderRV.setOnCalendarDateListener(dateListener);
        }
    }


    public CalendarVerticalView(Context context) {
        this(context, null);
    }

    public CalendarVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Order matters: the attributes must be read before inflation, because WeekStartView.init
     * needs the finished style.
     */
    public CalendarVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.calendar_layout_calendar_vertical_view, this, true);
        mWeekStartView = findViewById(R.id.week_start_view);
        mCalenderRV = findViewById(R.id.rv_calendar);
        mWeekStartView.init(mCalendarStyle);
    }


    /**
     * Any year, month or day bound without an attribute reads as 0. The show mode defaults to 2
     * and the week start type to 1. Sizes default to dp values that are converted to pixels, for
     * example 17 dp for the week text and 40 dp for the week height.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarVerticalView);
        int minYear = typedArray.getInt(R.styleable.CalendarVerticalView_th_min_year, 0);
        int minYearMonth = typedArray.getInt(R.styleable.CalendarVerticalView_th_min_year_month, 0);
        int minYearDay = typedArray.getInt(R.styleable.CalendarVerticalView_th_min_year_day, 0);

        int maxYear = typedArray.getInt(R.styleable.CalendarVerticalView_th_max_year, 0);
        int maxYearMonth = typedArray.getInt(R.styleable.CalendarVerticalView_th_max_year_month, 0);
        int maxYearDay = typedArray.getInt(R.styleable.CalendarVerticalView_th_max_year_day, 0);

        int calendarShowMode = typedArray.getInt(R.styleable.CalendarVerticalView_th_calendar_show_mode, 2);
        int weekStartType = typedArray.getInt(R.styleable.CalendarVerticalView_th_week_start_type, 1);
        int weekColor = typedArray.getColor(R.styleable.CalendarVerticalView_th_week_bg, Color.WHITE);
        int weekTextSize = typedArray.getDimensionPixelSize(R.styleable.CalendarVerticalView_th_week_text_size, CalendarUtil.dipToPx(context, 17));
        int weekTextColor = typedArray.getColor(R.styleable.CalendarVerticalView_th_week_text_color, Color.parseColor("#333333"));
        int weekHeight = typedArray.getDimensionPixelSize(R.styleable.CalendarVerticalView_th_week_height, CalendarUtil.dipToPx(context, 40));
        int weekLineColor = typedArray.getColor(R.styleable.CalendarVerticalView_th_week_line_color, Color.parseColor("#DDDDDD"));


        int dayColor = typedArray.getColor(R.styleable.CalendarVerticalView_th_day_bg, R.drawable.calendar_item_normal_bg);
        int dayBirthdayImg = typedArray.getResourceId(R.styleable.CalendarVerticalView_th_day_birthday_img, 0);
        int dayBirthdayMargin = typedArray.getDimensionPixelSize(R.styleable.CalendarVerticalView_th_day_birthday_margin, CalendarUtil.dipToPx(context, 8));
        int dayDailyImg = typedArray.getResourceId(R.styleable.CalendarVerticalView_th_day_daily_img, 0);
        int dayTextSize = typedArray.getDimensionPixelSize(R.styleable.CalendarVerticalView_th_day_text_size, CalendarUtil.dipToPx(context, 12));
        int dayTextColor = typedArray.getColor(R.styleable.CalendarVerticalView_th_day_text_color, Color.parseColor("#333333"));
        int dayActiveTextColor = typedArray.getColor(R.styleable.CalendarVerticalView_th_day_active_text_color, Color.WHITE);
        mCalendarStyle = new CalendarStyle(minYear, minYearMonth, minYearDay,
                maxYear, maxYearMonth, maxYearDay,
                calendarShowMode, weekStartType, weekColor, weekHeight,
                weekLineColor, weekTextColor, weekTextSize, dayColor, dayBirthdayImg,
                dayBirthdayMargin, dayDailyImg, dayTextSize,
                dayTextColor, dayActiveTextColor);
        // The TypedArray goes back to the system here, so it must not be read after this line.
        typedArray.recycle();
    }


    /**
     * Needs at least two values: the first is the start and the second the end. Any further values
     * are ignored, and passing fewer than two throws ArrayIndexOutOfBoundsException.
     */
    public void setRange(long... range) {
        setRange(range[0], range[1]);
    }

    /**
     * Returns null unless both bounds have been set. Otherwise it returns the start and end as
     * epoch milliseconds, in that order.
     */
    public long[] getRange() {
        if (mCalendarStyle.getStartCalendar() == null || mCalendarStyle.getEndCalendar() == null) {
            return null;
        }
        return new long[]{mCalendarStyle.getStartCalendar().getTimeInMillis(), mCalendarStyle.getEndCalendar().getTimeInMillis()};
    }

    /**
     * 设置范围的时间
     *
     * @param startRange 起始时间
     * @param endRange   结束时间
     */
    public void setRange(long startRange, long endRange) {
        mCalendarStyle.setStartCalendar(startRange);
        mCalendarStyle.setEndCalendar(endRange);
    }

    public void setBirthdayCalendar(long birthdayTime) {
        mCalendarStyle.setBirthdayCalendar(birthdayTime);
    }

    /**
     * 重新加载UI
     */
    public void reloadUI() {
        // Every call restarts the list's two-stage month loading. The adapter itself is built only
        // on the first call.
        if (mCalenderRV != null) {
            mCalenderRV.init(mCalendarStyle, onCalendarDrawListener, onCalendarItemClickListener);
        }
    }


    /**
     * Does nothing before reloadUI has given the list an adapter.
     */
    public void refreshUI() {
        if (mCalenderRV != null && mCalenderRV.getAdapter() != null) {
            mCalenderRV.refreshUI();
        }
    }


    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        if (mCalenderRV != null && mCalenderRV.getAdapter() != null) {
            // Months are added from the maximum month backwards, so the last position holds the
            // earliest loaded content.
            mCalenderRV.smoothScrollToPosition(mCalenderRV.getAdapter().getItemCount() - 1);
        }
    }


    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (mCalenderRV != null && mCalenderRV.getAdapter() != null) {
            mCalenderRV.scrollToPosition(0);
        }
    }

    /**
     * Padding goes to the list, not to this FrameLayout, so the week header keeps its full width.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        mCalenderRV.setPadding(left, top, right, bottom);
    }

    /**
     * 刷新今日
     */
    public void refreshToday() {
        // Only forwards the call: it reaches the adapter only if the list already has one.
        mCalenderRV.refreshToday();
    }

    public CalendarStyle getCalendarStyle() {
        return mCalendarStyle;
    }

    /**
     * The position scrollToRate last jumped to. Because it starts at 0, a first rate that maps to
     * position 0 is ignored.
     */
    private int latestScrollItemPosition = 0;

    public void addScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        if (mCalenderRV != null) {
            mCalenderRV.addOnScrollListener(onScrollListener);
        }
    }

    /**
     * Maps a fraction to an item position. For example, with 101 items and rate 0.5, (100 * 0.5)
     * gives position 50, which is placed at the top. If the rate maps to the same position as last
     * time, nothing happens, so repeated calls at one rate cause no extra layout. The cast holds
     * because the list installs a LinearLayoutManager in its constructor.
     */
    public void scrollToRate(float rate) {
        if (mCalenderRV.getAdapter() != null) {
            int next = (int) ((mCalenderRV.getAdapter().getItemCount() - 1) * rate);
            if (next == latestScrollItemPosition) {
                return;
            }
            latestScrollItemPosition = next;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mCalenderRV.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(next, 0);
        }
    }

    /**
     * The default here is an instant jump, while the list's own one-argument overload scrolls
     * smoothly.
     */
    public void scrollToTime(Long timeInMillis) {
        scrollToTime(timeInMillis, false);
    }

    /**
     * 滚动到指定的时间
     */
    public void scrollToTime(Long timeInMillis, boolean smooth) {
        if (mCalenderRV != null) {
            mCalenderRV.scrollToTime(timeInMillis, smooth);
        }
    }


    /**
     * Returns the header item at the list's first visible position, or null when there is no list.
     */
    public THCalendar getCurrentHeaderItem() {
        return mCalenderRV != null ? mCalenderRV.getCurrentHeaderItem() : null;
    }

    public CalenderRecyclerView getCalenderRV() {
        return mCalenderRV;
    }
}
