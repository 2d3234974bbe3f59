/*
 * Wraps a single event id so it can be posted as a message.
 */
package com.seltanex.soltefen.views.album.event;

public class ScrollToLoadEvent {

    public String eventId;

    public ScrollToLoadEvent(String eventId){
        this.eventId = eventId;
    }
}
