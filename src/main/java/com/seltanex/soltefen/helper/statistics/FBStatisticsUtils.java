/*
 * Logs a bare named event, with no parameters, through a new Facebook AppEventsLogger created for
 * the given context.
 */
package com.seltanex.soltefen.helper.statistics;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class FBStatisticsUtils {

    public static void ReportFBEvents(Context context, String eventName){
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName);
    }
}
