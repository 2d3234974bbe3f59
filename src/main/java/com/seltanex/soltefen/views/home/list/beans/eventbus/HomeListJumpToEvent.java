package com.seltanex.soltefen.views.home.list.beans.eventbus;

/**
 * The timeline scrolls to its top (or bottom).
 */
public class HomeListJumpToEvent {
    public boolean smoothScrollToTop;
    public boolean scrollToBottom;

    public HomeListJumpToEvent(boolean smoothScrollToTop) {
        this.smoothScrollToTop = smoothScrollToTop;
    }}
