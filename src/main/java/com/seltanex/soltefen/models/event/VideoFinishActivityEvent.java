package com.seltanex.soltefen.models.event;

/**
 * The video screens close.
 */
public class VideoFinishActivityEvent {
}
