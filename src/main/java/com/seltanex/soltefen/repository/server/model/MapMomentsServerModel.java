package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.MapMoment;

import java.util.List;

/**
 * One page of moments with a place, for the map. next is true while more pages follow; the next
 * page is asked for with next_since.
 */
public class MapMomentsServerModel {
    public List<MapMoment> moments;
    public boolean next;
    public String next_since;
}
