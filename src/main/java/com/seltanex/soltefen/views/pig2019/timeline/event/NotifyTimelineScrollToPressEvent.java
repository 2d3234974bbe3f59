/*
 * Event carrying a press flag for the timeline scroll-to control.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event;

public class NotifyTimelineScrollToPressEvent {

    public boolean isPress;

    public NotifyTimelineScrollToPressEvent(boolean isPress) {
        this.isPress = isPress;
    }

}
