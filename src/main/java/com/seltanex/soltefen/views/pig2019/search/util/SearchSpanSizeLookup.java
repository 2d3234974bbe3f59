/*
 * Tells a GridLayoutManager how many columns each search row covers: positions of view type 2, -2
 * or -3 in a SearchResultAdapter fill the whole row, and every other position takes one cell.
 */
package com.seltanex.soltefen.views.pig2019.search.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.views.pig2019.search.adapter.SearchResultAdapter;

public class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private RecyclerView.Adapter adapter;
    private GridLayoutManager layoutManager;
    public SearchSpanSizeLookup(RecyclerView.Adapter adapter, GridLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
       if (adapter instanceof SearchResultAdapter){
           SearchResultAdapter resultAdapter = (SearchResultAdapter) adapter;
           int itemViewType = resultAdapter.getItemViewType(position);
           // these item types take the full row
           if (itemViewType == 2
                   || itemViewType == -2
                   || itemViewType == -3) {
               // With a span count of 3, a type-2 item returns 3, so it sits alone on its row.
               return layoutManager.getSpanCount();
           }
       }
        // Any adapter that is not a SearchResultAdapter gets one span at every position.
        return 1;
    }
}
