/*
 * Models one row of a date-grouped photo list. itemType is HEAD, FOOTER, MEDIA or EMPTY, and the
 * MEDIA constructor is the one that sets media. Each item carries a date and a formatted date
 * string, plus mutable position fields that the list fills in: its group's start and end, its
 * index in the full media list, its header's position, and a selection flag.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.model;

import com.soltefen.lego.entity.MediaEntity;

public class SimplePhotoLocalMediaItem {

    public static final int HEAD = 1;
    public static final int FOOTER = 2;
    public static final int MEDIA = 3;
    public static final int EMPTY = 4;
    private MediaEntity media;
    private String formatDate;
    private int itemType;

    /*所在位置的照片列表起始点*/
    private final int[] groupMediaPosition = new int[2];
    /*当前照片在整个照片列表中的位置*/
    private int realMediaPosition;
    private int headPosition;
    private boolean select;
    private long date;

    /**
     * Used for the non-media row types; media stays null until setMedia is called.
     */
    public SimplePhotoLocalMediaItem(long date, String formatDate, int itemType) {
        this.date = date;
        this.formatDate = formatDate;
        this.itemType = itemType;
    }

    public SimplePhotoLocalMediaItem(long date, String formatDate, MediaEntity media) {
        this.date = date;
        this.formatDate = formatDate;
        this.media = media;
        this.itemType = MEDIA;
    }

    public MediaEntity getMedia() {
        return media;
    }

    public void setMedia(MediaEntity media) {
        this.media = media;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    /**
     * Returns the internal array itself, so writes through the result change this item.
     */
    public int[] getGroupMediaPosition() {
        return groupMediaPosition;
    }

    /**
     * Index 0 holds the start position and index 1 holds the end position.
     */
    public void setGroupMediaList(int startPosition, int endPosition) {
        this.groupMediaPosition[0] = startPosition;
        this.groupMediaPosition[1] = endPosition;
    }

    public int getRealMediaPosition() {
        return realMediaPosition;
    }

    public void setRealMediaPosition(int realMediaPosition) {
        this.realMediaPosition = realMediaPosition;
    }

    public int getHeadPosition() {
        return headPosition;
    }

    public void setHeadPosition(int headPosition) {
        this.headPosition = headPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
