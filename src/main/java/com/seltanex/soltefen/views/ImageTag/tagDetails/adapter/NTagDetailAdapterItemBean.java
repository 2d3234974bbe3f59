package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

/**
 * One row of the tag detail list: a date title (2), the moments of that day (3) or the day's
 * footer (4). time is the day (yyyyMMdd), momentIndex the place of the day's first moment in the
 * tag's moments, size how many moments the day has, isLocal whether some are not uploaded yet.
 */
public class NTagDetailAdapterItemBean {

    public int viewType;
    public long time;
    public int momentIndex;
    public int size;
    public boolean isLocal;

    public NTagDetailAdapterItemBean(int viewType, long time) {
        this.viewType = viewType;
        this.time = time;
    }

    public NTagDetailAdapterItemBean(int viewType, long time, int momentIndex) {
        this(viewType, time);
        this.momentIndex = momentIndex;
    }
}
