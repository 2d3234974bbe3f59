package com.seltanex.soltefen.views.ImageTag.tagmanager.view.action;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

/**
 * What a view showing a moment's tags lets TagOperateHelper and the tag dialog do to it.
 */
public interface TagViewAction {
    /** A tag was added to the moment elsewhere (an event); show it. */
    void addTagEvent(TagEntity bean);

    void addSelectedTag(TagEntity tagEntity);

    /** The tag is gone from the server; drop it from the view only. */
    void deleteTagOnlyLocal(String tagId);

    void modifyAddedTag(TagEntity tagEntity);

    void deleteAddedTag(TagEntity tagEntity);

    FragmentManager getFragmentManager();
}
