/*
 * Immutable event holding a since value and whether another page follows.
 */
package com.seltanex.soltefen.views.notify.event;

public class NotifyLoadFinishEvent {

    public final long since;
    public final boolean next;
    public NotifyLoadFinishEvent(long since, boolean hasNext){
        this.since = since;
        this.next = hasNext;
    }
}
