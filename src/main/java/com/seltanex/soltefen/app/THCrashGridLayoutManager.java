package com.seltanex.soltefen.app;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.widgets.adapter.AdapterCrashLLM;

/**
 * A GridLayoutManager that skips a layout pass instead of crashing when the adapter's data
 * changed without a matching notify (RecyclerView's "Inconsistency detected"), as AdapterCrashLLM does.
 */
public class THCrashGridLayoutManager extends GridLayoutManager {

    public THCrashGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        AdapterCrashLLM.skipInconsistentPass(() -> super.onLayoutChildren(recycler, state));
    }
}
