package com.seltanex.soltefen.repository.server.model;

/**
 * A link the server made, e.g. to share a moment or an event.
 */
public class UrlModel {
    public String url;
}
