package com.seltanex.soltefen.views.pig2019.events;

/**
 * New uploads arrived for a baby.
 */
public class NotifyNewUploadsEvent {
    public long babyId;

    public NotifyNewUploadsEvent(long babyId) {
        this.babyId = babyId;
    }}
