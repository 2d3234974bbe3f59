package com.seltanex.soltefen.views.babybook.home.models;

/**
 * An entry of a timeline list: the item it shows (data) and the kind of content it is, which
 * picks its row type.
 */
public class TimelineItemBaseModel<T> {

    protected T data;
    private int contentType;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
