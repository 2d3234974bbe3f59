package com.seltanex.soltefen.views.diary.events;

import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

/**
 * The picture opened in the diary's photo viewer (sticky).
 */
public class DiaryBigPhotoEvent {
    public RichMetaDataModel data;

    public DiaryBigPhotoEvent(RichMetaDataModel data) {
        this.data = data;
    }}
