/*
 * Event object carrying one enableScroll flag, set by its only constructor.
 */
package com.seltanex.soltefen.views.pig2019.events;

public class ToggleTimelineScrollerEvent {

    public boolean enableScroll;

    public ToggleTimelineScrollerEvent(boolean enableScroll){
        this.enableScroll = enableScroll;
    }
}
