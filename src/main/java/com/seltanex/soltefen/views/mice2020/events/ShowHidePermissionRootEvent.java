package com.seltanex.soltefen.views.mice2020.events;

/**
 * The camera's permission notice shows or hides.
 */
public class ShowHidePermissionRootEvent {
    public boolean show;

    public ShowHidePermissionRootEvent(boolean show) {
        this.show = show;
    }}
