package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

import java.util.List;

/**
 * The tags to put on one moment: its id (null to record a tag without a moment, e.g. a height),
 * taken time in seconds and type.
 */
public class AddTagForServerBean {
    public String moment_id;
    public long taken_at_gmt;
    public List<TagEntity> tags;
    public String type;

    public AddTagForServerBean(String momentId, long takenAtGmt, List<TagEntity> tags, String type) {
        this.moment_id = momentId;
        this.taken_at_gmt = takenAtGmt;
        this.tags = tags;
        this.type = type;
    }
}
