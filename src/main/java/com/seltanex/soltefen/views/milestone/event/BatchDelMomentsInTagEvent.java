/*
 * Event object that carries a list of moments to delete in a batch from a tag; it is built from
 * one moment or from a whole list.
 */
package com.seltanex.soltefen.views.milestone.event;

import com.seltanex.soltefen.models.NMoment;

import java.util.ArrayList;
import java.util.List;

public class BatchDelMomentsInTagEvent {
    public List<NMoment> moments;
    public BatchDelMomentsInTagEvent(NMoment moment){
        // The field has no initializer, so it is always null here and this constructor always
        // creates a new list holding just the given moment.
        if(moments == null){
            moments = new ArrayList<>();
        }
        moments.add(moment);
    }
    /**
     * The given list is stored as is, so later changes to it are seen through this event.
     */
    public BatchDelMomentsInTagEvent(List<NMoment> moments){
        this.moments = moments;
    }
}
