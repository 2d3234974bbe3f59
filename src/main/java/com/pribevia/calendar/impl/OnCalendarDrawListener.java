/*
 * Callbacks the calendar views call on the host: per day they ask whether there is a diary,
 * unuploaded data or an event, they fetch cover images through a callback, and they trigger
 * loading of the event marks.
 */
package com.pribevia.calendar.impl;

import com.pribevia.calendar.model.THCalendar;

public interface OnCalendarDrawListener {

    /**
     * 加载日记
     */
    ICalendarDiary hadDiaryItem(THCalendar calendar);

    /**
     * 是否已不上传数据
     */
    boolean hadUnUploadItem(THCalendar calendar);


    /**
     * 是否有事件
     *
     * @param calendar 日历
     */
    String hadEventItem(THCalendar calendar);

    /**
     * 加载日历事件
     *
     * @param fastLoad 为true,只加载当前部分月展示部分的事件标记,其他部分异步加载
     */
    void loadCalendar(boolean fastLoad);

    /**
     * 获取日记封面
     */
    void getDiaryCover(THCalendar calendar, OnEventCoverCallback onEventCoverCallback);


    /**
     * Like the two cover methods, it returns nothing and answers through the given callback.
     */
    void hadLocalPhoto(THCalendar calendar, OnEventCoverCallback onEventCoverCallback);


    /**
     * 获取事件封面
     */
    void getEventCover(THCalendar calendar, OnEventCoverCallback onEventCoverCallback);
}
