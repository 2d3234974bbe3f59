package com.seltanex.soltefen.views.upload.LocalGallery.widget.photo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.seltanex.soltefen.views.upload.LocalGallery.adapter.LocalSelectorAdapter;

/**
 * Section headers and footers take a whole row of the grid; media and empty cells take one span.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final LocalSelectorAdapter adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(LocalSelectorAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isContentViewPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
