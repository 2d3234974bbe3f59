package com.seltanex.soltefen.views.ImageTag.upload.event;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import java.util.List;

/**
 * Moments were added to a tag by an upload.
 */
public class ImageUploadInTagEvent {
    public TagEntity tagEntity;
    public List<NMoment> moments;

    public ImageUploadInTagEvent(TagEntity tagEntity, List<NMoment> moments) {
        this.tagEntity = tagEntity;
        this.moments = moments;
    }}
