/*
 * A timeline list item is an integer content type plus a typed payload. Each subclass picks its
 * type in its constructor, and view holders read the payload through getData.
 */
package com.seltanex.soltefen.views.familytree.memberlist.beans;

public class MemberTimelineBaseModel<T> {
    public static final int TYPE_FOOTER      = 999;
    public static final int TYPE_NULL        = 888;
    public static final int TYPE_HEADER      = 1;
    public static final int TYPE_DIARY       = 2;
    public static final int TYPE_ALBUM       = 3;
    public static final int TYPE_AD          = 4;
    public static final int TYPE_FLASHBACK          = 5;

    /**
     * Stays 0 until setContentType runs, and 0 matches none of the TYPE constants above.
     */
    private int contentType;
    protected T data;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
