/*
 * String key constants for the home screen; each value equals its name, except
 * MISTAKE_MOMENTS_COUNT_SINCE, whose value adds a trailing underscore.
 */
package com.seltanex.soltefen.views.home;

public class Constants {
    public static final String UPDATE_VERSION = "UPDATE_VERSION";

    public static final String LAST_TEMP_PIC = "LAST_TEMP_PIC";
    public static final String UNREAD_NOTIFICATION_COUNT = "UNREAD_NOTIFICATION_COUNT";
    public static final String NEW_BABY_INFO_BOOK = "NEW_BABY_INFO_BOOK";

    public static final String MISTAKE_MOMENTS_COUNT_SINCE = "MISTAKE_MOMENTS_COUNT_SINCE_";
}
