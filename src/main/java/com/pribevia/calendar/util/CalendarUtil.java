package com.pribevia.calendar.util;

import android.content.Context;

import com.pribevia.calendar.model.THCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date arithmetic for the month views. Months are 1..12. Week start types use the
 * java.util.Calendar day numbers: 1 Sunday, 2 Monday, 7 Saturday.
 */
public final class CalendarUtil {

    /**
     * 月视图的行数按月份实际需要计算，其他模式固定6行
     */
    public static final int MODE_FIT_MONTH = 2;

    private static final int MAX_LINE_COUNT = 6;

    private CalendarUtil() {
    }

    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 某月的天数
     */
    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 月份第一天之前需补齐的上月天数
     */
    public static int getMonthViewStartDiff(int year, int month, int weekStartWith) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return (calendar.get(Calendar.DAY_OF_WEEK) - weekStartWith + 7) % 7;
    }

    /**
     * 月视图的行数
     *
     * @param mode MODE_FIT_MONTH 按需要的行数，否则6行
     */
    public static int getMonthViewLineCount(int year, int month, int weekStartWith, int mode) {
        if (mode != MODE_FIT_MONTH) {
            return MAX_LINE_COUNT;
        }
        int cells = getMonthViewStartDiff(year, month, weekStartWith) + getMonthDaysCount(year, month);
        return (cells + 6) / 7;
    }

    /**
     * Builds the 42 days (6 weeks) of a month view, starting on the week start day on or before
     * the 1st. Days of the month are marked as current month, and the day equal to currentDate as
     * current day.
     */
    public static List<THCalendar> initCalendarForMonthView(int year, int month, THCalendar currentDate, int weekStartWith) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -getMonthViewStartDiff(year, month, weekStartWith));
        List<THCalendar> list = new ArrayList<>(MAX_LINE_COUNT * 7);
        for (int i = 0; i < MAX_LINE_COUNT * 7; i++) {
            THCalendar item = new THCalendar();
            item.setYear(calendar.get(Calendar.YEAR));
            item.setMonth(calendar.get(Calendar.MONTH) + 1);
            item.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(item.getYear() == year && item.getMonth() == month);
            item.setCurrentYear(currentDate != null && item.getYear() == currentDate.getYear());
            item.setCurrentDay(item.equals(currentDate));
            list.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
