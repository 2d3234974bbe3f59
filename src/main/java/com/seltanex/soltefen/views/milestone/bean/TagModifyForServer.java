package com.seltanex.soltefen.views.milestone.bean;

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import java.util.Map;

/**
 * Answer of POST baby_moment_tag_attrs: what the baby's family says about one of its tags (its
 * description, and a description per day), with the tag itself when with_moment_tag was asked.
 */
public class TagModifyForServer {
    public String id;
    public long baby_id;
    public String tag_id;
    public String type;
    public String tag_desc;
    public String tag_name;
    public Map<String, String> tag_day_desc;
    public TagEntity moment_tag;
}
