package com.seltanex.soltefen.views.pig2019.timeline.calendar.event;

/**
 * The date bar of the timeline opens.
 */
public class OpenNavBarEvent {
}
