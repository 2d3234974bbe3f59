/*
 * A scroll request that carries either an event id or a month and day; the constructor that is not
 * used leaves its fields at their defaults.
 */
package com.seltanex.soltefen.views.home.MainHome.event;

public class ToBabyScrollToEvent {
    public int month;
    public int day;
    public String eventId;

    public ToBabyScrollToEvent(String eventId) {
        this.eventId = eventId;
    }

    public ToBabyScrollToEvent(int month, int day) {
        this.month = month;
        this.day = day;
    }
}
