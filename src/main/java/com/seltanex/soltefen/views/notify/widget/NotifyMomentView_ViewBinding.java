/*
 * Binder that ButterKnife.bind(view) looks up for NotifyMomentView. It assigns the age text, the
 * moment grid and the tag view to the view's fields and sends clicks on the overlay view to
 * rvClick. unbind clears those fields and detaches the click listener.
 */
package com.seltanex.soltefen.views.notify.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

public class NotifyMomentView_ViewBinding implements Unbinder {
    private NotifyMomentView target;

    private View rvClickView;

    public NotifyMomentView_ViewBinding(NotifyMomentView target) {
        // The view serves as both the target and the root that is searched for child ids.
        this(target, target);
    }

    public NotifyMomentView_ViewBinding(final NotifyMomentView target, View source) {
        this.target = target;

        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.RVMoments = Utils.findRequiredViewAsType(source, R.id.RVMoments, "field 'RVMoments'", RecyclerView.class);
        target.vTags = Utils.findRequiredViewAsType(source, R.id.vTags, "field 'vTags'", MiceTagFlowView.class);
        View view = Utils.findRequiredView(source, R.id.rv_click_view, "method 'rvClick'");
        rvClickView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so quick
        // repeated taps do not all reach rvClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rvClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotifyMomentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAge = null;
        target.RVMoments = null;
        target.vTags = null;

        // Removing the listener stops the overlay from calling into the view after unbind.
        rvClickView.setOnClickListener(null);
        rvClickView = null;
    }
}
