/*
 * Audio row data holding a recording path and duration, which also chooses the path to play.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.data;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.StringHelper;
import com.soltefen.th_base.media.photos.PhotoTools;

public class RichVoiceDataModel extends RichMetaDataModel{
    public RichVoiceDataModel(String url, long duration) {
        super();
        this.local_res_path = url;
        this.duration = duration;
        type = "audio";
    }

    /**
     * isLocal is cleared only for an http audio_path; otherwise it keeps the copied value.
     */
    public RichVoiceDataModel(RichMetaDataModel meta) {
        super(meta);
        if((meta.audio_path != null && StringHelper.isStartsWithHttp(meta.audio_path))) {
            isLocal = false;
        }
    }

    /**
     * Prefers a non-empty local_res_path that checkPhotoExistsBG accepts, then getAudioPath when
     * audio_path is set, and returns null when neither applies.
     */
    public String getPlayAudioPath()
    {
        if(!TextUtils.isEmpty(local_res_path) && PhotoTools.Companion.checkPhotoExistsBG(local_res_path))
            return local_res_path;
        if(!TextUtils.isEmpty(audio_path))
            return getAudioPath();
        return null;
    }
}
