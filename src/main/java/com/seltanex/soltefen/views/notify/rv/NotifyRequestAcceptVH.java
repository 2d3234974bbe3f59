/*
 * Adds no views or logic beyond NotifyBaseVH; the constructor and setData both just pass their
 * arguments on to it.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;

import com.seltanex.soltefen.views.notify.model.NotifyVM;

class NotifyRequestAcceptVH extends NotifyBaseVH {
    NotifyRequestAcceptVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);
    }
}
