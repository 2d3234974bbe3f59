package com.seltanex.soltefen.views.pig2019.map.event;

/**
 * The map moments of a baby changed.
 */
public class UpdateMapMomentEvent {
    public long babyId;

    public UpdateMapMomentEvent(long babyId) {
        this.babyId = babyId;
    }}
