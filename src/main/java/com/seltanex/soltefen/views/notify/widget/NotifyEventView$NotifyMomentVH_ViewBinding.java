/*
 * Connects one grid cell's views to a NotifyEventView.NotifyMomentVH: the constructor looks up the
 * thumbnail and the "+N" counter in the cell's layout and stores them in the holder, and unbind()
 * later clears them.
 */
package com.seltanex.soltefen.views.notify.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;

public class NotifyEventView$NotifyMomentVH_ViewBinding implements Unbinder {
    private NotifyEventView.NotifyMomentVH target;

    @UiThread
    public NotifyEventView$NotifyMomentVH_ViewBinding(NotifyEventView.NotifyMomentVH target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the cell layout or the view has
        // another type, so a layout change fails here, not later during binding.
        target.ivMoment = Utils.findRequiredViewAsType(source, R.id.ivMoment, "field 'ivMoment'", VideoStateImageView.class);
        target.tvMoreCount = Utils.findRequiredViewAsType(source, R.id.tvMoreCount, "field 'tvMoreCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyEventView.NotifyMomentVH target = this.target;
        // A second call to unbind() throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivMoment = null;
        target.tvMoreCount = null;
    }
}
