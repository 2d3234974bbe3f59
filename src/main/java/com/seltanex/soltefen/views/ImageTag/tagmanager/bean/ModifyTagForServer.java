/*
 * Plain holder that groups a baby id, a tagging-record id string and a TagEntity, all set at once
 * by its only constructor.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

public class ModifyTagForServer {
    public long babyId;
    public String tagging_record_ids;
    public TagEntity tag;

    public ModifyTagForServer(long babyId, String tagging_record_ids, TagEntity tag) {
        this.babyId = babyId;
        this.tagging_record_ids = tagging_record_ids;
        this.tag = tag;
    }
}
