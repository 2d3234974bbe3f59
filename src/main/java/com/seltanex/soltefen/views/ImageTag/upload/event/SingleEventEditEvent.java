package com.seltanex.soltefen.views.ImageTag.upload.event;

import com.seltanex.soltefen.models.NMoment;

import java.util.List;

/**
 * One event of the upload was edited.
 */
public class SingleEventEditEvent {
    public int headerPosition;
    public List<NMoment> dayMoments;
    public List<NMoment> timeChangedMoments;
}
