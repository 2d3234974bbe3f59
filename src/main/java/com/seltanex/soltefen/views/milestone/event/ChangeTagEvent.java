/*
 * Event object that reports a tag change with a changed flag, the tag entity and its id, all set
 * once by the constructor.
 */
package com.seltanex.soltefen.views.milestone.event;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

public class ChangeTagEvent {

    public boolean changedTag;
    public TagEntity tag;
    public String tag_id;

    public ChangeTagEvent(boolean changedTag,TagEntity tag,String tag_id){
        this.changedTag = changedTag;
        this.tag = tag;
        this.tag_id = tag_id;
    }

}
