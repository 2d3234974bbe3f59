package com.seltanex.soltefen.views.ImageTag.upload.bean;

import com.seltanex.soltefen.models.NMoment;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a day's photos: up to LINE_SIZE moments.
 */
public class UploadAlbumModel extends UploadBaseModel {
    public static final int LINE_SIZE = 3;

    public List<NMoment> lineMoments = new ArrayList<>();

    public UploadAlbumModel(long days, List<NMoment> dayMoments) {
        this.type = TYPE_ALBUM;
        this.days = days;
        this.dayMoments = dayMoments;
    }
}
