/*
 * Holds two MediaEntity lists side by side, storing the constructor's first argument as
 * mediaEntityList and its second as allEntity.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.model;

import com.soltefen.lego.entity.MediaEntity;

import java.util.List;

public class ProcessMedia {
    public List<MediaEntity> allEntity;
    public List<MediaEntity> mediaEntityList;

    public ProcessMedia(List<MediaEntity> cursor, List<MediaEntity> allEntity) {
        this.mediaEntityList = cursor;
        this.allEntity = allEntity;
    }

}
