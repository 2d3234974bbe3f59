package com.pribevia.calendar.model;

import java.util.List;

/**
 * Result of one load pass of the calendar list: the first pass fills fastLoadList, the second
 * otherMoreList.
 */
public class CalendarRecyclerViewBean {
    //首次加载的数据，替换列表
    public final List<CalendarItem> fastLoadList;
    //是否还有后续数据需要加载
    public final boolean canLoadMore;
    //后续加载的数据，追加到列表
    public final List<CalendarItem> otherMoreList;
    //今天所在月份头部的位置
    public final int todayIndex;

    public CalendarRecyclerViewBean(List<CalendarItem> fastLoadList, boolean canLoadMore, List<CalendarItem> otherMoreList, int todayIndex) {
        this.fastLoadList = fastLoadList;
        this.canLoadMore = canLoadMore;
        this.otherMoreList = otherMoreList;
        this.todayIndex = todayIndex;
    }
}
