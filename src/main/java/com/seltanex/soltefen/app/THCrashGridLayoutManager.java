package com.seltanex.soltefen.app;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that skips a layout pass instead of crashing when the adapter's data
 * changed without a matching notify (RecyclerView's "Inconsistency detected").
 */
public class THCrashGridLayoutManager extends GridLayoutManager {

    public THCrashGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
