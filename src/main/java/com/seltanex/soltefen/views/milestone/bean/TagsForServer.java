package com.seltanex.soltefen.views.milestone.bean;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of a baby's tags from the server. init (run by the response converter) leaves an empty
 * list, never null, and drops null entries.
 */
public class TagsForServer {
    public List<TagEntity> tags;

    public void init() {
        List<TagEntity> clean = new ArrayList<>();
        if (tags != null) {
            for (TagEntity tag : tags) {
                if (tag != null) {
                    clean.add(tag);
                }
            }
        }
        tags = clean;
    }
}
