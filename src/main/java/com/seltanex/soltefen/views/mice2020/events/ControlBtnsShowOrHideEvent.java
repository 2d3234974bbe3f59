/*
 * Event carrying a flag to show or hide control buttons.
 */
package com.seltanex.soltefen.views.mice2020.events;

public class ControlBtnsShowOrHideEvent {
    public boolean show;
    public ControlBtnsShowOrHideEvent(boolean s) {
        show = s;
    }
}
