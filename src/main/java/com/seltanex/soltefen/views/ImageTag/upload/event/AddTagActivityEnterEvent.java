/*
 * Carries data into the add-tag screen. One constructor fills moments and babies, with members
 * added through the chained setter; the other fills local photos and a single tag, leaving the
 * remaining fields null.
 */
package com.seltanex.soltefen.views.ImageTag.upload.event;

import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.soltefen.lego.entity.MediaEntity;

import java.util.List;

public class AddTagActivityEnterEvent {

    public List<NMoment> nMoments;
    public List<Baby> babies;

    public List<IMember> members;

    public TagEntity tagEntity;
    public List<MediaEntity> localPhotos;

    public AddTagActivityEnterEvent(List<NMoment> nMoments, List<Baby> babies) {
        this.nMoments = nMoments;
        this.babies = babies;
    }

    /**
     * Returns this so it can follow the moments-and-babies constructor in one expression.
     */
    public AddTagActivityEnterEvent setMembers(List<IMember> members) {
        this.members = members;
        return this;
    }

    public AddTagActivityEnterEvent(List<MediaEntity> localPhotos, TagEntity tagEntity) {
        this.localPhotos = localPhotos;
        this.tagEntity = tagEntity;
    }
}
