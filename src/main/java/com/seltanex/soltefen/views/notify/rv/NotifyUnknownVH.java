/*
 * Notification row holder for types with no special handling: it binds through the base class
 * only, and its empty override makes card taps do nothing.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;

import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

class NotifyUnknownVH extends NotifyBaseVH {
    NotifyUnknownVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        super.setData(listener, vm);
    }

    @Override
    @OnClick(R.id.layoutCard)
    void onClickCard(View view) {
    }
}
