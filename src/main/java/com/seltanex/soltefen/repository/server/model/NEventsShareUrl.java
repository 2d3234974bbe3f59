package com.seltanex.soltefen.repository.server.model;

/**
 * The web address to share an event (or some of its moments), with the title and topic the
 * message shows.
 */
public class NEventsShareUrl {
    public String url;
    public String topic;
    public String app_message_title;
    public String app_message_description;
}
