package com.seltanex.soltefen.views.ImageTag.tagmanager.view.action;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

/**
 * Told when the user adds, changes or removes a tag in a TagFlowView.
 */
public interface TagChangedListener {
    void tagAdded(TagEntity tagEntity);

    void tagModified(TagEntity tagEntity);

    void tagDeleted(TagEntity tagEntity);
}
