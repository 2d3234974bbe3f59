package com.seltanex.soltefen.views.home.MainHome.event;

/**
 * The server asks to show the data-removal notice of a baby.
 */
public class ShowDeleteDialogEvent {
    public long babyID;

    public ShowDeleteDialogEvent(long babyID) {
        this.babyID = babyID;
    }}
