/*
 * Callback for taps on search result rows, receiving the tapped row view and its adapter position.
 */
package com.seltanex.soltefen.views.pig2019.search.adapter.old;

import android.view.View;

@Deprecated
public interface SearchItemClickListener {
    void onItemClick(View itemView, int position);
}
