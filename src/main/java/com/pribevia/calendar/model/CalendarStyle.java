/*
 * Holds a calendar's allowed date range, its week and day styling values, and an optional
 * birthday. The range can be given as separate year, month and day ints through the constructor
 * and setters. Once a start or end date is set from epoch milliseconds, it takes precedence in the
 * min or max getters. The constructor fills in a one-year window ending today when the min or max
 * year is zero. isBirthdayCalendar matches any date with the birthday's month and day, in the
 * birth year or later.
 */
package com.pribevia.calendar.model;

import java.util.Calendar;

public class CalendarStyle {
    /**
     * These three are set only through the epoch-millis setters and stay null until then. Start
     * and end override the plain min and max fields.
     */
    private THCalendar birthdayCalendar;
    private THCalendar startCalendar;
    private THCalendar endCalendar;

    /**
     * The min fields are read only while startCalendar is null.
     */
    private int minYear;
    private int minYearMonth;
    private int minYearDay;

    private int maxYear;
    private int maxYearMonth;
    private int maxYearDay;

    /**
     * showType and weekStartType are stored as given. Their meaning is read by callers, not by
     * this class.
     */
    private int showType;

    private int weekStartType;
    private int weekBg;
    private int weekHeight;
    private int weekLineColor;
    private int weekTextColor;
    private int weekTextSize;

    /**
     * The day and week style values are stored without checks.
     */
    private int dayBg;
    private int dayBirthdayImg;
    private int dayBirthdayMargin;
    private int dayDailyImg;

    private int dayTextColor;
    private int dayTextSize;
    private int dayActiveTextColor;

    /**
     * Converts the millis to year, month and day in Calendar's default time zone and drops the
     * time of day. Calendar.MONTH is zero-based, so 1 is added to give months 1..12.
     */
    public void setBirthdayCalendar(long time) {
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);

        birthdayCalendar = new THCalendar();
        birthdayCalendar.setYear(date.get(Calendar.YEAR));
        birthdayCalendar.setMonth(date.get(Calendar.MONTH) + 1);
        birthdayCalendar.setDay(date.get(Calendar.DATE));
    }

    /**
     * The same conversion as the birthday setter. Once this is called, getMinYear, getMinYearMonth
     * and getMinYearDay all return this date's parts.
     */
    public void setStartCalendar(long time) {
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);

        startCalendar = new THCalendar();
        startCalendar.setYear(date.get(Calendar.YEAR));
        startCalendar.setMonth(date.get(Calendar.MONTH) + 1);
        startCalendar.setDay(date.get(Calendar.DATE));
    }

    public THCalendar getStartCalendar() {
        return startCalendar;
    }

    public void setEndCalendar(long time) {
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);

        endCalendar = new THCalendar();
        endCalendar.setYear(date.get(Calendar.YEAR));
        endCalendar.setMonth(date.get(Calendar.MONTH) + 1);
        endCalendar.setDay(date.get(Calendar.DATE));
    }

    public THCalendar getEndCalendar() {
        return endCalendar;
    }

    /**
     * startCalendar wins whenever it is set, so calling setMinYear after setStartCalendar has no
     * visible effect. The three min getters switch to it together.
     */
    public int getMinYear() {
        if (startCalendar != null) {
            return startCalendar.getYear();
        } else {
            return minYear;
        }
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public int getMinYearMonth() {
        if (startCalendar != null) {
            return startCalendar.getMonth();
        } else {
            return minYearMonth;
        }
    }

    public void setMinYearMonth(int minYearMonth) {
        this.minYearMonth = minYearMonth;
    }

    public int getMinYearDay() {
        if (startCalendar != null) {
            return startCalendar.getDay();
        } else {
            return minYearDay;
        }
    }

    public void setMinYearDay(int minYearDay) {
        this.minYearDay = minYearDay;
    }

    /**
     * Same rule for the max side: endCalendar wins over maxYear, maxYearMonth and maxYearDay once
     * it is set.
     */
    public int getMaxYear() {
        if (endCalendar != null) {
            return endCalendar.getYear();
        } else {
            return maxYear;
        }
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public int getMaxYearMonth() {
        if (endCalendar != null) {
            return endCalendar.getMonth();
        } else {
            return maxYearMonth;
        }
    }

    public void setMaxYearMonth(int maxYearMonth) {
        this.maxYearMonth = maxYearMonth;
    }

    public int getMaxYearDay() {
        if (endCalendar != null) {
            return endCalendar.getDay();
        } else {
            return maxYearDay;
        }
    }

    public void setMaxYearDay(int maxYearDay) {
        this.maxYearDay = maxYearDay;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getWeekStartType() {
        return weekStartType;
    }

    public void setWeekStartType(int weekStartType) {
        this.weekStartType = weekStartType;
    }

    public int getWeekBg() {
        return weekBg;
    }

    public void setWeekBg(int weekBg) {
        this.weekBg = weekBg;
    }

    public int getWeekTextSize() {
        return weekTextSize;
    }

    public void setWeekTextSize(int weekTextSize) {
        this.weekTextSize = weekTextSize;
    }

    public int getWeekTextColor() {
        return weekTextColor;
    }

    public void setWeekTextColor(int weekTextColor) {
        this.weekTextColor = weekTextColor;
    }

    public int getWeekHeight() {
        return weekHeight;
    }

    public void setWeekHeight(int weekHeight) {
        this.weekHeight = weekHeight;
    }

    public int getWeekLineColor() {
        return weekLineColor;
    }

    public void setWeekLineColor(int weekLineColor) {
        this.weekLineColor = weekLineColor;
    }

    public int getDayBg() {
        return dayBg;
    }

    public void setDayBg(int dayBg) {
        this.dayBg = dayBg;
    }

    public int getDayBirthdayImg() {
        return dayBirthdayImg;
    }

    public void setDayBirthdayImg(int dayBirthdayImg) {
        this.dayBirthdayImg = dayBirthdayImg;
    }

    public int getDayBirthdayMargin() {
        return dayBirthdayMargin;
    }

    public void setDayBirthdayMargin(int dayBirthdayMargin) {
        this.dayBirthdayMargin = dayBirthdayMargin;
    }

    public int getDayDailyImg() {
        return dayDailyImg;
    }

    public void setDayDailyImg(int dayDailyImg) {
        this.dayDailyImg = dayDailyImg;
    }

    public int getDayTextSize() {
        return dayTextSize;
    }

    public void setDayTextSize(int dayTextSize) {
        this.dayTextSize = dayTextSize;
    }

    public int getDayTextColor() {
        return dayTextColor;
    }

    public void setDayTextColor(int dayTextColor) {
        this.dayTextColor = dayTextColor;
    }

    public int getDayActiveTextColor() {
        return dayActiveTextColor;
    }

    public void setDayActiveTextColor(int dayActiveTextColor) {
        this.dayActiveTextColor = dayActiveTextColor;
    }

    /**
     * 判断日期是否是生日
     *
     * @param calendar
     * @return
     */
    public boolean isBirthdayCalendar(THCalendar calendar) {
        // Year must be at least the birth year, and month and day must be equal. For a birthday of
        // year B, month 5, day 10, the date Y/5/10 matches for any Y ≥ B, and B-1/5/10 does not.
        // Returns false when either side is null.
        return this.birthdayCalendar != null
                && calendar != null
                && calendar.getYear() >= this.birthdayCalendar.getYear()
                && this.birthdayCalendar.getMonth() == calendar.getMonth()
                && this.birthdayCalendar.getDay() == calendar.getDay();
    }

    public CalendarStyle(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay,
                         int showType,
                         int weekStartType, int weekBg, int weekHeight, int weekLineColor, int weekTextColor, int weekTextSize,
                         int dayBg, int dayBirthdayImg, int dayBirthdayMargin, int dayDailyImg, int dayTextSize, int dayTextColor, int dayActiveTextColor) {
        this.minYear = minYear;
        this.minYearMonth = minYearMonth;
        this.minYearDay = minYearDay;

        this.maxYear = maxYear;
        this.maxYearMonth = maxYearMonth;
        this.maxYearDay = maxYearDay;

        // Both defaults read one Calendar instance, so min and max share the same "today". When
        // minYear is 0, all three min fields are replaced, even if a nonzero month or day was
        // passed. For example, on day 15 of month 6 of year Y, min becomes Y-1/6/15.
        Calendar calendar = Calendar.getInstance();
        if (minYear == 0) {
            this.minYear = calendar.get(Calendar.YEAR) - 1;
            this.minYearMonth = calendar.get(Calendar.MONTH) + 1;
            this.minYearDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // When maxYear is 0, max becomes today, for example Y/6/15. With both years 0, the range
        // spans exactly one year up to today.
        if (maxYear == 0) {
            this.maxYear = calendar.get(Calendar.YEAR);
            this.maxYearMonth = calendar.get(Calendar.MONTH) + 1;
            this.maxYearDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        this.showType = showType;

        this.weekStartType = weekStartType;
        this.weekBg = weekBg;
        this.weekHeight = weekHeight;
        this.weekLineColor = weekLineColor;
        this.weekTextColor = weekTextColor;
        this.weekTextSize = weekTextSize;

        this.dayBg = dayBg;
        this.dayBirthdayImg = dayBirthdayImg;
        this.dayBirthdayMargin = dayBirthdayMargin;
        this.dayDailyImg = dayDailyImg;
        this.dayTextColor = dayTextColor;
        this.dayTextSize = dayTextSize;
        this.dayActiveTextColor = dayActiveTextColor;
    }


}
