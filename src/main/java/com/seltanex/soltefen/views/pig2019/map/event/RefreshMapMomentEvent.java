package com.seltanex.soltefen.views.pig2019.map.event;

/**
 * The map of a baby's moments reloads.
 */
public class RefreshMapMomentEvent {
    public long babyId;

    public RefreshMapMomentEvent(long babyId) {
        this.babyId = babyId;
    }}
