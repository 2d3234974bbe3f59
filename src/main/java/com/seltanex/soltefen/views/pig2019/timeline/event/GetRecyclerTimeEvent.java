/*
 * Event carrying an int from value, which the constructor sets.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event;

public class GetRecyclerTimeEvent {

    public int from = 0;

    public GetRecyclerTimeEvent(int from) {
        this.from = from;
    }

}
