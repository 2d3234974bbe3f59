/*
 * Builds a task record from an upload model. It copies the client id, falling back to the model id
 * when that is empty, plus the taken time, baby id, event id as tag, media type, duration and
 * original local path.
 */
package com.seltanex.soltefen.uploader.beans;

import android.text.TextUtils;

import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;

@Deprecated
public class UploadQueueCompleteTask extends THUploadTask {
    public String filePath;
    public long duration;
    public String type;

    public UploadQueueCompleteTask(UploadFileInterface model) {
        super();

        this.id = model.getClientId();
        if(TextUtils.isEmpty(this.id))
            this.id = model.getId();
        this.taken_at_gmt = model.getTaken_at_gmt();
        this.babyId = model.getBabyId();
        this.tag = model.getEventId();
        // The checks go video, then picture, then audio; if none matches, type stays null.
        if(model.isVideo())
            this.type = "video";
        else if(model.isPicture())
            this.type = "picture";
        else if(model.isAudio())
            this.type = "audio";
        this.duration = model.getDduration();
        this.filePath = model.getOriginalPhotoLocal();
    }
}
