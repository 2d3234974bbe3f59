/*
 * Upload-list image source that carries tags and an optional NMoment. When a moment is attached,
 * rotation is read from and written to it; otherwise the inherited rotation field is used.
 */
package com.seltanex.soltefen.views.ImageTag.upload.bean;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;

import java.util.List;

public class ImageSourceWithTag extends ImageSource {
    private List<TagEntity> tags;
    private NMoment nMoment;

    public long[] babids;

    public ImageSourceWithTag(String mBundleKey, String mShowResPath, String mService, String url, String videoPath, String orginVideoPath, boolean mIsSynchronize, List<TagEntity> tags, NMoment moment) {
        super(mBundleKey, mShowResPath, mService, url, videoPath, orginVideoPath, mIsSynchronize);
        this.tags = tags;
        this.nMoment = moment;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public NMoment getnMoment() {
        return nMoment;
    }

    public void setnMoment(NMoment nMoment) {
        this.nMoment = nMoment;
    }

    @Override
    public int getRotation() {
        // With a moment attached, its orientation_manual wins over the inherited field, so
        // rotation shown in the grid and rotation sent with the moment stay the same.
        if (null != nMoment) {
            return nMoment.orientation_manual;
        }
        return rotation;
    }

    @Override
    public void setRotation(int rotation) {
        // The inherited field is updated in every case, so getRotation still has a value if the
        // moment is later set to null.
        super.setRotation(rotation);
        if (null != nMoment) {
            nMoment.setOrientation(rotation);
        }
    }
}
