/*
 * Picture row data, made from a local path with an optional size or copied from an existing
 * moment.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.data;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.StringHelper;

public class RichImageDataModel extends RichMetaDataModel{
    public RichImageDataModel(String url) {
        super();
        this.local_res_path = url;
        type = "picture";
    }

    public RichImageDataModel(String url, int width, int height) {
        this(url);
        this.picture_width = width;
        this.picture_height = height;
    }

    /**
     * isLocal becomes false only when the source has a picture and, for a video, a non-empty http
     * video path, or for anything else an http picture path; every other case keeps the value the
     * copy left.
     */
    public RichImageDataModel(RichMetaDataModel meta) {
        super(meta);
        if(meta.getPicture(null, null) == null) return;
        if(meta.isVideo()) {
            if(TextUtils.isEmpty(meta.getVideoPath())) return;
            if(!StringHelper.isStartsWithHttp(meta.getVideoPath())) return;
        }
        else if(!StringHelper.isStartsWithHttp(meta.getPicture(null, null)))
            return;
        this.isLocal = false;
    }
}
