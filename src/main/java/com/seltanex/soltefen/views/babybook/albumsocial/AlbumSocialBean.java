/*
 * Represents one row of the album social list: itemType holds one of the ALBUM_* kinds, and the
 * row carries its event plus a moment or a comment, depending on the constructor used. events is
 * final, so a row keeps the event it was built with. moment and comment stay null unless their own
 * constructor is used.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;

public class AlbumSocialBean {
    /**
     * Row kinds run from 1 to 10 and are stored in itemType.
     */
    public static final int ALBUM_MOMENT = 1;
    public static final int ALBUM_DESC = 2;
    public static final int ALBUM_SOCIAL_BAR = 3;
    public static final int ALBUM_LIKE = 4;
    public static final int ALBUM_CMT = 5;
    public static final int ALBUM_EMPTY_CMT = 6;
    public static final int ALBUM_TAG = 7;
    public static final int ALBUM_DATE = 8;
    public static final int ALBUM_LOCAL = 9;
    public static final int ALBUM_BOTTOM_SPACE = 10;

    private NMoment moment;
    private final NEvents events;
    private CommentModel comment;

    public int itemType;
    public boolean showShareBtn;
    public NMoment getMoment() {
        return moment;
    }

    public NEvents getEvents() {
        return events;
    }

    public CommentModel getComment() {
        return comment;
    }

    public AlbumSocialBean(int itemType, NEvents events) {
        this.itemType=itemType;
        this.events=events;
    }

    public AlbumSocialBean(int itemType, NEvents events, NMoment moment) {
        this.itemType=itemType;
        this.events=events;
        this.moment=moment;
    }

    public AlbumSocialBean(int itemType, NEvents events, CommentModel comment) {
        this.itemType=itemType;
        this.events=events;
        this.comment=comment;
    }
}
