package com.seltanex.soltefen.views.ImageTag.upload.event;

import com.seltanex.soltefen.views.ImageTag.upload.bean.ImageSourceWithTag;

/**
 * A picture of the upload was edited (rotated, cropped).
 */
public class EditMomentEvent {
    public ImageSourceWithTag data;

    public EditMomentEvent(ImageSourceWithTag data) {
        this.data = data;
    }}
