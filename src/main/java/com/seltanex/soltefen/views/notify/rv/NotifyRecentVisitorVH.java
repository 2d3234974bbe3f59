/*
 * Row holder with no fields of its own: setData hands straight to the base class setData and adds
 * nothing more.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;

import com.seltanex.soltefen.views.notify.model.NotifyVM;

class NotifyRecentVisitorVH extends NotifyBaseVH {
    NotifyRecentVisitorVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener lis, NotifyVM vm) {
        super.setData(lis, vm);
    }
}
