package com.seltanex.soltefen.widgets.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives the "Inconsistency detected" crash RecyclerView throws when
 * the adapter's data changed without a matching notify: that layout pass is skipped.
 */
public class AdapterCrashLLM extends LinearLayoutManager {

    public AdapterCrashLLM(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        skipInconsistentPass(() -> super.onLayoutChildren(recycler, state));
    }

    /** Runs a layout pass; one that finds the data out of step with the notifies (IndexOutOfBoundsException) is skipped. */
    public static void skipInconsistentPass(Runnable pass) {
        try {
            pass.run();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
