/*
 * Event carrying a float scroll rate used to move the timeline.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event;

public class NotifyTimelineScrollToEvent {

    public float scrollRate;

    public NotifyTimelineScrollToEvent(float scrollRate) {
        this.scrollRate = scrollRate;
    }

}
