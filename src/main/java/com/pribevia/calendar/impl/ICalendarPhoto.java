package com.pribevia.calendar.impl;

/**
 * A photo that can be shown as the cover of a calendar day.
 */
public interface ICalendarPhoto {

    /**
     * 照片所属事件的id
     */
    String getCalendarId();

    /**
     * 日历封面图地址
     */
    String getCalendarPhotoUrl();
}
