/*
 * Lets a row ask its host to begin dragging that view holder.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer;

import androidx.recyclerview.widget.RecyclerView;

public interface  OnStartDragListener {
	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
