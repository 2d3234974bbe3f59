package com.seltanex.soltefen.app;

import android.content.Context;

import com.seltanex.soltefen.widgets.adapter.AdapterCrashLLM;

/**
 * A LinearLayoutManager that skips a layout pass instead of crashing when the adapter's data
 * changed without a matching notify (RecyclerView's "Inconsistency detected"): AdapterCrashLLM
 * under the name the timeline uses.
 */
public class THCrashLayoutManager extends AdapterCrashLLM {

    public THCrashLayoutManager(Context context) {
        super(context);
    }
}
