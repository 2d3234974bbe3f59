/*
 * Event carrying a float position for the date bar.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event;

public class ScrollDateBarPositionEvent {

    public float position;

    public ScrollDateBarPositionEvent(float position) {
        this.position = position;
    }

}
