package com.seltanex.soltefen.views.home.list.beans.eventbus;

/**
 * The data of a baby's timeline were loaded.
 */
public class HomeListGetDataDoneEvent {
    public long babyId;

    public HomeListGetDataDoneEvent(long babyId) {
        this.babyId = babyId;
    }}
