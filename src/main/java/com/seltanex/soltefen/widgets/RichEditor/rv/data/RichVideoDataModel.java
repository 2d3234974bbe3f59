/*
 * Video row data: the video path goes in local_res_path and a cover picture in local_res_path_2,
 * with type switched from picture to video.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.data;

public class RichVideoDataModel extends RichImageDataModel{
    public RichVideoDataModel(String videoUrl, String picture) {
        super(videoUrl);
        type = "video";
        local_res_path_2 = picture;
    }

    public RichVideoDataModel(RichMetaDataModel meta) {
        super(meta);
    }
}
