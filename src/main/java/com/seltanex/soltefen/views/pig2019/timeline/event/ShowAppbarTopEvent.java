/*
 * Field-less marker event; subscribers react to its type alone.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event;

public class ShowAppbarTopEvent {

    public ShowAppbarTopEvent() {
    }

}
