package com.pribevia.calendar.impl;

/**
 * A diary written on a calendar day.
 */
public interface ICalendarDiary {

    String getDiaryId();
}
