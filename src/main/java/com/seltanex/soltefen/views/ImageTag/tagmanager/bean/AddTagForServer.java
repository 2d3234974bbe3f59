package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

import java.util.List;

/**
 * Body of POST tagging_records: the baby, the tags per moment, and for records without a moment
 * their privacy and who may see them.
 */
public class AddTagForServer {
    public long baby_id;
    public String privacy;
    public String visible_for_ids;
    public List<AddTagForServerBean> moments;

    public AddTagForServer(long babyId, List<AddTagForServerBean> moments) {
        this.baby_id = babyId;
        this.moments = moments;
    }

    public AddTagForServer(long babyId, String privacy, String visibleForIds, List<AddTagForServerBean> moments) {
        this(babyId, moments);
        this.privacy = privacy;
        this.visible_for_ids = visibleForIds;
    }
}
