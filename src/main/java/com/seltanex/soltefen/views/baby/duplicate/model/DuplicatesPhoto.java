/*
 * One row of the duplicates list: a date header, a media item tied to its moment and day group, or
 * a row carrying only a type, such as the error row.
 */
package com.seltanex.soltefen.views.baby.duplicate.model;

import com.seltanex.soltefen.models.NMoment;

import java.util.List;

public class DuplicatesPhoto {
    public final static int ITEM_HEADER = 1;
    public final static int ITEM_MEDIA = 2;
    public final static int ITEM_ERROR = 3;

    public int itemType;
    public long takenAtGmt;
    public NMoment moment;
    public List<NMoment> moments;
    public int eventIndex;
    public int momentIndex;
    public boolean check;

    /**
     * moments is the whole day list the row belongs to; eventIndex and momentIndex locate this
     * moment in it.
     */
    public DuplicatesPhoto(List<NMoment> moments, NMoment moment, int eventIndex, int momentIndex) {
        this.moments = moments;
        this.moment = moment;
        this.eventIndex = eventIndex;
        this.momentIndex = momentIndex;
        itemType = ITEM_MEDIA;
    }

    public DuplicatesPhoto(long takenAtGmt) {
        this.takenAtGmt = takenAtGmt;
        itemType = ITEM_HEADER;
    }

    public DuplicatesPhoto(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Header rows and type-only rows have no moment.
     */
    public boolean isMedia() {
        return moment != null;
    }
}
