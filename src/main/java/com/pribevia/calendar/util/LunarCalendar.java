package com.pribevia.calendar.util;

import android.content.Context;

/**
 * Called before every load of the month list. The calendar shows no lunar dates, so init only
 * keeps the application context, once.
 */
public final class LunarCalendar {

    private static Context sContext;

    private LunarCalendar() {
    }

    public static synchronized void init(Context context) {
        if (sContext != null || context == null) {
            return;
        }
        sContext = context.getApplicationContext();
    }
}
