package com.seltanex.soltefen.views.ImageTag.upload.event;

/**
 * A group of the upload list was collapsed.
 */
public class ListCollapsEvent {
    public int position;

    public ListCollapsEvent(int position) {
        this.position = position;
    }}
