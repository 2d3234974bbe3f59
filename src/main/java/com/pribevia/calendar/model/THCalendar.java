package com.pribevia.calendar.model;

import android.content.Context;

import com.pribevia.calendar.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * One calendar date. Months are 1..12, unlike java.util.Calendar. Two dates are equal when year,
 * month and day match; the flags are not compared.
 */
public class THCalendar {

    private static final int[] YEAR_MONTH_TITLES = {
            R.string.calendar_year_month_1, R.string.calendar_year_month_2, R.string.calendar_year_month_3,
            R.string.calendar_year_month_4, R.string.calendar_year_month_5, R.string.calendar_year_month_6,
            R.string.calendar_year_month_7, R.string.calendar_year_month_8, R.string.calendar_year_month_9,
            R.string.calendar_year_month_10, R.string.calendar_year_month_11, R.string.calendar_year_month_12};

    private int year;
    private int month;
    private int day;

    //是否是今年
    private boolean currentYear;
    //是否是本月的日期（月视图前后补齐的日期为false）
    private boolean currentMonth;
    //是否是今天
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(boolean currentYear) {
        this.currentYear = currentYear;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * Start of the day (00:00:00.000) in the default time zone.
     */
    public long getTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * 日期的key，格式 yyyy/MM/dd
     */
    public String getKey() {
        return getKey(year, month, day);
    }

    /**
     * 月份的key，格式 yyyy/MM/ ，为同月所有日期key的前缀
     */
    public String getLikeKey() {
        return String.format(Locale.ENGLISH, "%04d/%02d/", year, month);
    }

    /**
     * The key of the day the calendar's time falls on, the same as getKey of that day.
     */
    public static String getKey(Calendar calendar) {
        return getKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static String getKey(int year, int month, int day) {
        return String.format(Locale.ENGLISH, "%04d/%02d/%02d", year, month, day);
    }

    /**
     * 年月标题，月份不在1..12时为空
     */
    public String getTitle(Context context) {
        if (month < 1 || month > 12) {
            return "";
        }
        return context.getString(YEAR_MONTH_TITLES[month - 1], year);
    }

    /**
     * 是否在今天之后
     */
    public boolean isFuture() {
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH) + 1;
        if (year != todayYear) {
            return year > todayYear;
        }
        if (month != todayMonth) {
            return month > todayMonth;
        }
        return day > today.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof THCalendar)) {
            return false;
        }
        THCalendar other = (THCalendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return getKey();
    }
}
