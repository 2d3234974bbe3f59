/*
 * Footer entry for one day of the upload list. It holds that day's moments, a caption shared by
 * the day, and the tags queued to add; the tag list is created lazily.
 */
package com.seltanex.soltefen.views.ImageTag.upload.bean;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import java.util.ArrayList;
import java.util.List;

public class UploadFooterModel extends UploadBaseModel {
    public String event_caption;//每天所有 moment 的lifeEvent
    public List<TagEntity> needToAddTags;

    public UploadFooterModel(long days, List<NMoment> nMomentList) {
        // Every footer carries type 1 in the inherited field.
        this.type = 1;
        this.days = days;
        this.dayMoments = nMomentList;
    }

    public List<TagEntity> getNeedToAddTags() {
        return needToAddTags;
    }

    public void addNeedTag(TagEntity tagEntity) {
        if (null == needToAddTags) {
            needToAddTags = new ArrayList<>();
        }
        needToAddTags.add(tagEntity);
    }

    /**
     * Replaces the list's contents rather than the reference, so a list already obtained from
     * getNeedToAddTags sees the change; tags must be non-null for addAll.
     */
    public void setNeedAddTags(List<TagEntity> tags) {
        if (null == needToAddTags) {
            needToAddTags = new ArrayList<>();
        } else {
            needToAddTags.clear();
        }
        needToAddTags.addAll(tags);
    }

}
