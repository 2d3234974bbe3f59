package com.seltanex.soltefen.repository.server.model;

/**
 * What a notification carries with it (kept as JSON in NotificationV2Model.attachment): a
 * picture, a video and the page it links to.
 */
public class NotificationV2Attachment {
    public String picture;
    public String video_url;
    public String url;
}
