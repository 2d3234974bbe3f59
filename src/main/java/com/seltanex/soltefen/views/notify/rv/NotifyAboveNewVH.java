/*
 * Holder with no binding logic that only wraps the inflated row view.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class NotifyAboveNewVH extends RecyclerView.ViewHolder{

    public NotifyAboveNewVH(View itemView) {
        super(itemView);
    }
}
