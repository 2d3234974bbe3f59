package com.seltanex.soltefen.views.pig2019.events;

/**
 * The timeline reloads what the local database holds.
 */
public class TimelineReloadDataFromDBEvent {
}
