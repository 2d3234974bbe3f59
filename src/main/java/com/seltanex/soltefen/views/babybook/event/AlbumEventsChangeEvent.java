/*
 * Event object that carries an event id and, when the two-argument constructor is used, an NMoment
 * for album event changes.
 */
package com.seltanex.soltefen.views.babybook.event;

import com.seltanex.soltefen.models.NMoment;

public class AlbumEventsChangeEvent {
    public NMoment moment;
    public String eventId;

    public AlbumEventsChangeEvent(String eventId) {
        this.eventId = eventId;
    }

    public AlbumEventsChangeEvent(NMoment moment, String eventId) {
        this.moment = moment;
        this.eventId = eventId;
    }
}
