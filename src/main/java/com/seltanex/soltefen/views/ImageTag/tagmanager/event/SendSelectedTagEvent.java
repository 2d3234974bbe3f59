package com.seltanex.soltefen.views.ImageTag.tagmanager.event;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

/**
 * A tag was chosen for a moment, from the screen named by source.
 */
public class SendSelectedTagEvent {
    public String momentId;
    public TagEntity bean;
    public String source;
    public int type;

    public SendSelectedTagEvent(String momentId, TagEntity bean, String source) {
        this.momentId = momentId;
        this.bean = bean;
        this.source = source;
    }
    public SendSelectedTagEvent(String momentId, TagEntity bean, String source, int type) {
        this.momentId = momentId;
        this.bean = bean;
        this.source = source;
        this.type = type;
    }}
