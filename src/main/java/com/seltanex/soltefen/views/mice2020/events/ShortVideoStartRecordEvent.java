package com.seltanex.soltefen.views.mice2020.events;

/**
 * The camera started recording a video.
 */
public class ShortVideoStartRecordEvent {
}
