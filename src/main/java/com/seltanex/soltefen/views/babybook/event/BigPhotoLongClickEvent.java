package com.seltanex.soltefen.views.babybook.event;

/**
 * A photo in the big viewer was long-pressed.
 */
public class BigPhotoLongClickEvent {
    public String momentId;

    public BigPhotoLongClickEvent(String momentId) {
        this.momentId = momentId;
    }}
