package com.seltanex.soltefen.views.home.event;

/**
 * The list of the given tab scrolls to its top.
 */
public class ScrollToTopEvent {
    public int index;

    public ScrollToTopEvent(int index) {
        this.index = index;
    }}
