/*
 * Carries an event id and a list of tag entities as public fields.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.event;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import java.util.List;

public class AddNewTagEvent {

    public String eventId;

    public List<TagEntity> list;
}
