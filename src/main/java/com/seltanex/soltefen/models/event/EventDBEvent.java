/*
 * Carries a change of a numeric type together with the event, keeping its id.
 */
package com.seltanex.soltefen.models.event;

import com.seltanex.soltefen.models.NEvents;

public class EventDBEvent {

    public int type;
    public String eventId;

    public NEvents events;

    public EventDBEvent(int type, NEvents events) {
        this.type = type;
        this.events = events;
        this.eventId = events!=null? events.id : null;
    }

    /**
     * Prefers the id of the current events object and falls back to the id captured at
     * construction.
     */
    public String getEventId() {
        if(events != null) {
            return events.id;
        }
        else
            return eventId;
    }
}
