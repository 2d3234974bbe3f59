package com.seltanex.soltefen.views.album.event;

/**
 * The comment count of a moment (type 0) or event (type 9) changed by change.
 */
public class CommentCountChangeEvent {
    public int type;
    public String id;
    public int change;

    public CommentCountChangeEvent(int type, String id, int change) {
        this.type = type;
        this.id = id;
        this.change = change;
    }}
