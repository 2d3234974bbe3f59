package com.seltanex.soltefen.views.pig2019.events;

/**
 * The server's hint of the timeline is refreshed.
 */
public class THServerHintNotifyEvent {
}
