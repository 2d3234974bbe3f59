/*
 * Represents one cell or row of a scrolling calendar list, tagged with one of the view-type
 * constants below. Items are made through Builder, and the constructor turns a day item whose date
 * is outside the current month into an empty item. Header items hold the month's date, and the
 * other items point back to their header to get the month label and to compare months. A month
 * item collects week rows in monthList through addWeekList. Each item also carries loading flags,
 * daily and event flags, and two photo slots that callers set and read.
 */
package com.pribevia.calendar.model;

import android.content.Context;

import com.pribevia.calendar.R;
import com.pribevia.calendar.impl.ICalendarPhoto;

import java.util.ArrayList;
import java.util.List;

public class CalendarItem {
    //日历的月份头部视图
    public final static int HEADER = 1;
    //日历月view类型
    public final static int MONTH_ITEM = 2;
    //日历的星期view类型
    public final static int WEEK_ITEM = 3;
    //日历item
    public final static int ITEM = 4;
    //日历空item
    public final static int EMPTY_ITEM = 5;
    //日历最下面的底部
    public final static int FOOTER = 6;

    /**
     * The HEADER item of the month block this item belongs to. The label lookup and isThisMonth
     * both read it, and they fall back to an empty string or false when it is null.
     */
    private final CalendarItem headerCalendar;
    private final THCalendar calendar;
    /**
     * Fixed at construction. It can differ from the builder's type, because a day item outside the
     * current month is stored as EMPTY_ITEM.
     */
    private final int itemType;
    //周天数
    private List<CalendarItem> weekList;
    //月份
    private List<CalendarItem> monthList;

    /**
     * A second photo slot kept beside photo. Nothing in this class links the two, so callers
     * decide which one to read.
     */
    private ICalendarPhoto localPhoto;

    //是否需要强制加载
    private boolean needForceLoad = true;
    //是否已经加载数据
    private boolean hadLoadData;
    /**
     * isDaily and isEvent are plain flags that callers set. This class never derives them from the
     * date.
     */
    private boolean isDaily;
    private boolean isEvent;
    private ICalendarPhoto photo;

    public CalendarItem(Builder builder) {
        this.headerCalendar = builder.headerCalendar;
        calendar = builder.calendar;
        // For ITEM the calendar must already be set, because isCurrentMonth is called on it here.
        // Other types may leave calendar null, as the week rows built by addWeekList do.
        if (builder.itemType == ITEM) {
            //非本月Item，显示空布局
            if (!calendar.isCurrentMonth()) {
                itemType = EMPTY_ITEM;
            } else {
                itemType = builder.itemType;
            }
        } else {
            itemType = builder.itemType;
        }
        // monthList is not taken from the builder. It stays null until setMonthList or addWeekList
        // is called.
        this.weekList = builder.weekList;
    }

    /**
     * 获取日期
     *
     * @return
     */
    public THCalendar getCalendar() {
        return calendar;
    }

    /**
     * 获取月份头部
     *
     * @return
     */
    public CalendarItem getHeaderCalendar() {
        return headerCalendar;
    }

    /**
     * 获取类型
     *
     * @return
     */
    public int getItemType() {
        return itemType;
    }

    public void setWeekList(List<CalendarItem> weekList) {
        this.weekList = weekList;
    }

    /**
     * 获取周List
     *
     * @return
     */
    public List<CalendarItem> getWeekList() {
        return weekList;
    }

    /**
     * 获取月List
     *
     * @return
     */
    public List<CalendarItem> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<CalendarItem> monthList) {
        this.monthList = monthList;
    }

    /**
     * 获取年月显示文字
     *
     * @param context
     * @param showYear
     * @return
     */
    public String getYearMonth(Context context, boolean showYear) {
        // The empty string is returned when a header's month is outside 1..12, or when a
        // non-header item has no header.
        String value = "";
        // Header items format their own month. For month 3 with showYear true, the result is
        // calendar_year_month_3 with the year as its format argument; with showYear false it is
        // calendar_month_3 with no year.
        if (getItemType() == HEADER) {
            if (calendar.getMonth() == 1) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_1, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_1);
                }
            } else if (calendar.getMonth() == 2) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_2, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_2);
                }
            } else if (calendar.getMonth() == 3) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_3, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_3);
                }
            } else if (calendar.getMonth() == 4) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_4, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_4);
                }
            } else if (calendar.getMonth() == 5) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_5, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_5);
                }
            } else if (calendar.getMonth() == 6) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_6, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_6);
                }
            } else if (calendar.getMonth() == 7) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_7, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_7);
                }
            } else if (calendar.getMonth() == 8) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_8, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_8);
                }
            } else if (calendar.getMonth() == 9) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_9, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_9);
                }
            } else if (calendar.getMonth() == 10) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_10, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_10);
                }
            } else if (calendar.getMonth() == 11) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_11, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_11);
                }
            } else if (calendar.getMonth() == 12) {
                if (showYear) {
                    return context.getString(R.string.calendar_year_month_12, calendar.getYear());
                } else {
                    return context.getString(R.string.calendar_month_12);
                }
            }
        } else {
            // Other item types ask their header for the label. A header's type is HEADER, so the
            // recursion normally stops after one step.
            if (headerCalendar != null) {
                return headerCalendar.getYearMonth(context, showYear);
            }
        }
        return value;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 数据是否为当前月
     *
     * @param currentCalendar
     * @return
     */
    public boolean isThisMonth(THCalendar currentCalendar) {
        // Compares the year and month of the header's calendar, not this item's own date, so every
        // item in one month block gives the same answer. The header's calendar must be non-null
        // here.
        if (headerCalendar != null) {
            THCalendar calendar = headerCalendar.getCalendar();
            return calendar.getYear() == currentCalendar.getYear()
                    && calendar.getMonth() == currentCalendar.getMonth();
        }
        return false;
    }

    /**
     * 添加周List
     *
     * @param headerItem
     * @param weekList
     */
    public void addWeekList(CalendarItem headerItem, List<CalendarItem> weekList) {
        // The list is created on the first call, so repeated calls append week rows in the order
        // they are added.
        if (monthList == null) {
            monthList = new ArrayList<>();
        }
        // The week row is built without a calendar, which is allowed because WEEK_ITEM skips the
        // isCurrentMonth check in the constructor.
        CalendarItem calendarItem = CalendarItem.newBuilder()
                .setHeaderCalendar(headerItem)
                .setWeekList(weekList)
                .setItemType(CalendarItem.WEEK_ITEM)
                .build();
        monthList.add(calendarItem);
    }

    /**
     * needForceLoad starts true and hadLoadData starts false. This class only stores them, and
     * callers change them.
     */
    public boolean isNeedForceLoad() {
        return needForceLoad;
    }

    public void setNeedForceLoad(boolean needForceLoad) {
        this.needForceLoad = needForceLoad;
    }

    public boolean isHadLoadData() {
        return hadLoadData;
    }

    public void setHadLoadData(boolean hadLoadData) {
        this.hadLoadData = hadLoadData;
    }

    public boolean isDaily() {
        return isDaily;
    }

    public void setDaily(boolean daily) {
        isDaily = daily;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public void setEvent(boolean event) {
        isEvent = event;
    }


    public ICalendarPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(ICalendarPhoto photo) {
        this.photo = photo;
    }

    public ICalendarPhoto getLocalPhoto() {
        return localPhoto;
    }

    public void setLocalPhoto(ICalendarPhoto localPhoto) {
        this.localPhoto = localPhoto;
    }

    public static class Builder {
        private CalendarItem headerCalendar;
        private THCalendar calendar;
        /**
         * Defaults to 0 when setItemType is never called, which matches none of the type
         * constants.
         */
        private int itemType;
        private List<CalendarItem> weekList;

        public Builder() {

        }

        public Builder setHeaderCalendar(CalendarItem headerCalendar) {
            this.headerCalendar = headerCalendar;
            return this;
        }

        public Builder setCalendar(THCalendar calendar) {
            this.calendar = calendar;
            return this;
        }

        public Builder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setWeekList(List<CalendarItem> weekList) {
            this.weekList = weekList;
            return this;
        }

        /**
         * Each call builds a new item from the builder's current values, so one builder can
         * produce several items.
         */
        public CalendarItem build() {
            return new CalendarItem(this);
        }

    }
}
