package com.seltanex.soltefen.views.upload.OnlineGallery.widget;

/**
 * An adapter whose items carry dates for the fast-scroll indicator.
 */
public interface RecyclerViewIndicator {

    /**
     * The main and sub text shown beside the scroll handle for the item at position.
     */
    String[] getDateStrings(int position);
}
