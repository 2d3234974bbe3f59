package com.seltanex.soltefen.views.pig2019.events;

/**
 * The upload hint of the timeline is refreshed.
 */
public class THUploadHintNotifyEvent {
}
