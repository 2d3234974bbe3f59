package com.seltanex.soltefen.views.album.sync.event;

import java.util.HashSet;

/**
 * Moments were moved (move) or copied to another baby.
 */
public class SyncMomentEvent {
    public boolean move;
    public HashSet<String> momentIds;

    public SyncMomentEvent(boolean move, HashSet<String> momentIds) {
        this.move = move;
        this.momentIds = momentIds;
    }}
