/*
 * Calls onLoadMore when a RecyclerView laid out by a LinearLayoutManager scrolls to within
 * visibleThreshold items of its end. The loading flag starts true and clears only after the item
 * count grows past previousTotal. onLoadMore's return value becomes the new loading flag, so
 * returning true holds off further calls until more items arrive. reset restores the starting
 * state for a fresh list.
 */
package com.seltanex.soltefen.widgets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    private int previousTotal = 0;
    private boolean loading = true;
    private static final int DEFAULT_VISIBLE_THRESHOLD = 3;
    private int visibleThreshold = DEFAULT_VISIBLE_THRESHOLD;

    int firstVisibleItem, visibleItemCount, totalItemCount;

    private final LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, int visibleThreshold) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.visibleThreshold = visibleThreshold;
    }
    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this(linearLayoutManager, DEFAULT_VISIBLE_THRESHOLD);
    }

    public void reset(){
        previousTotal = 0;
        loading = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // A load counts as finished only once the adapter reports more items than the last
            // recorded total.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 20 items, 5 children attached, first visible 12, threshold 3 gives 15 <= 15, so
        // a load is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            loading = onLoadMore();
        }
    }

    public abstract boolean onLoadMore();
}
