package com.seltanex.soltefen.views.familytree.events;

/**
 * The home screen switches to the given tab.
 */
public class TabDefaultSwitchEvent {
    public int index;

    public TabDefaultSwitchEvent(int index) {
        this.index = index;
    }}
