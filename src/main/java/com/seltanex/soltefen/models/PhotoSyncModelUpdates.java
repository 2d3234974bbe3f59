package com.seltanex.soltefen.models;

import java.util.List;

/**
 * One page of the marks of photos already uploaded from this device (photo_sync_marks): each
 * item's data is a newline-separated list; next says more pages follow from next_since.
 */
public class PhotoSyncModelUpdates {
    private List<Item> list;
    private boolean next;
    private String next_since;

    public static class Item {
        private String data;

        public String getData() {
            return data;
        }
    }

    public List<Item> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }

    public String getNext_since() {
        return next_since;
    }
}
