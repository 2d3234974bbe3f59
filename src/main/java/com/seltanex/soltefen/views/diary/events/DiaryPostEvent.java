/*
 * Event carrying a diary moment, its rich content items, a taken-at time and the family privacy
 * choice for posting.
 */
package com.seltanex.soltefen.views.diary.events;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import java.util.List;

public class DiaryPostEvent {
    public NMoment moment;
    public List<RichMetaDataModel> data;
    //上传的时候使用到，用来标记时间
    public Long mPostTakenAt;
    public PigUploadPermissionActivity.EnterBean mFamilyPrivacy;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public List<IMember> toMembers;
    public DiaryPostEvent(NMoment m, List<RichMetaDataModel> d, Long postTakenAt, PigUploadPermissionActivity.EnterBean familyPrivacy) {
        moment = m;
        data = d;
        mPostTakenAt = postTakenAt;
        mFamilyPrivacy = familyPrivacy;
    }
}
