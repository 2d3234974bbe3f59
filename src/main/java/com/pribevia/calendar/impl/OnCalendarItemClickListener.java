package com.pribevia.calendar.impl;

import com.pribevia.calendar.model.THCalendar;

/**
 * Called when a day of the current month is clicked.
 */
public interface OnCalendarItemClickListener {

    /**
     * @param calendar 点击的日期
     * @param isFuture 是否为今天之后的日期
     */
    void onItemClick(THCalendar calendar, boolean isFuture);
}
