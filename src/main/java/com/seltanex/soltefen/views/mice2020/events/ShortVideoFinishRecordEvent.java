package com.seltanex.soltefen.views.mice2020.events;

/**
 * The camera stopped recording a video.
 */
public class ShortVideoFinishRecordEvent {
}
