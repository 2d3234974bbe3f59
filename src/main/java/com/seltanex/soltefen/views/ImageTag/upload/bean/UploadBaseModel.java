package com.seltanex.soltefen.views.ImageTag.upload.bean;

import com.seltanex.soltefen.models.NMoment;

import java.util.List;

/**
 * A row of the upload list. type picks the row: 0 a day's header, 1 its footer, 2 a line of up to
 * three photos. days is the day's key (DateHelper.getYearDayKey).
 */
public class UploadBaseModel {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ALBUM = 2;

    public int type;
    public long days;
    /** All the moments of the row's day. */
    public List<NMoment> dayMoments;
}
