package com.pribevia.calendar.impl;

import com.pribevia.calendar.model.THCalendar;

/**
 * Answers a cover request of {@link OnCalendarDrawListener}; photo is null when the day has none.
 */
public interface OnEventCoverCallback {

    void coverResult(THCalendar calendar, ICalendarPhoto photo);
}
