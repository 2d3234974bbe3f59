package com.pribevia.calendar.impl;

import com.pribevia.calendar.model.CalendarItem;

/**
 * Supplies the date texts the calendar shows. When set, it replaces the default year-month text
 * of the list.
 */
public interface OnCalendarDateListener {

    /**
     * 快速滑动条的日期文字
     */
    CharSequence getScrollbarDate(CalendarItem calendarItem);

    /**
     * 顶部定位栏的日期文字
     */
    CharSequence getTopBarCalendarDate(CalendarItem calendarItem);

    /**
     * 非今年的月份头部文字
     */
    CharSequence getMonthOtherYearDate(CalendarItem calendarItem);

    /**
     * 今年的月份头部文字
     */
    CharSequence getMonthThisYearDate(CalendarItem calendarItem);
}
