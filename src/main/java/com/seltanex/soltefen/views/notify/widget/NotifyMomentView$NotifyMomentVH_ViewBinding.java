/*
 * Binder that ButterKnife.bind(holder, itemView) looks up for the grid cell holder. The
 * constructor finds the cell's image view and more-count text view in the item view and stores
 * them in the holder's fields, and unbind releases them.
 */
package com.seltanex.soltefen.views.notify.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;

public class NotifyMomentView$NotifyMomentVH_ViewBinding implements Unbinder {
    private NotifyMomentView.NotifyMomentVH target;

    public NotifyMomentView$NotifyMomentVH_ViewBinding(NotifyMomentView.NotifyMomentVH target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // quotes the given field text in the error.
        target.ivMoment = Utils.findRequiredViewAsType(source, R.id.ivMoment, "field 'ivMoment'", VideoStateImageView.class);
        target.tvMoreCount = Utils.findRequiredViewAsType(source, R.id.tvMoreCount, "field 'tvMoreCount'", TextView.class);
    }

    @Override
    public void unbind() {
        NotifyMomentView.NotifyMomentVH target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMoment = null;
        target.tvMoreCount = null;
    }
}
