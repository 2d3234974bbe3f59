package com.seltanex.soltefen.views.ImageTag.tagDetails.events;

/**
 * Photos are to be added to the tag (of the baby) shown.
 */
public class TagDetailInsertTagsEvent {
    public String tagId;
    public long babyId;

    public TagDetailInsertTagsEvent(String tagId, long babyId) {
        this.tagId = tagId;
        this.babyId = babyId;
    }
}
