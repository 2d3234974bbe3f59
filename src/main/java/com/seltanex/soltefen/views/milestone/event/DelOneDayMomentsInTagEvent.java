/*
 * Event object that asks for one day's moments to be removed from a tag, carrying that day's list
 * position, the tag id and the moments.
 */
package com.seltanex.soltefen.views.milestone.event;

import com.seltanex.soltefen.models.NMoment;

import java.util.List;

public class DelOneDayMomentsInTagEvent {
    public int position;
    public String tagId;
    public List<NMoment> moments;
    public DelOneDayMomentsInTagEvent(int position, String tagId,List<NMoment> moments){
        this.position = position;
        this.tagId = tagId;
        this.moments = moments;
    }
}
