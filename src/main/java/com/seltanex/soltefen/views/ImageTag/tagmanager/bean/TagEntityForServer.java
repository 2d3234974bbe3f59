package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

/**
 * Server answer to creating a tag: the created tag, with the id the server gave it.
 */
public class TagEntityForServer {
    public TagEntity tag;
}
