package com.seltanex.soltefen.repository.server.model;

/**
 * A help topic shown above the feedback history: its title and the page it opens.
 */
public class FeedBackHotItem {
    public String title;
    public String open_url;
}
