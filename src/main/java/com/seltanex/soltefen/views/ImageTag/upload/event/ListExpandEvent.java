package com.seltanex.soltefen.views.ImageTag.upload.event;

/**
 * A group of the upload list was expanded.
 */
public class ListExpandEvent {
    public int position;

    public ListExpandEvent(int position) {
        this.position = position;
    }}
