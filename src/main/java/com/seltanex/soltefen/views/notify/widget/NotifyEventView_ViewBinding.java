/*
 * Connects a NotifyEventView to its layout: the constructor finds each required child view and
 * stores it in the view's fields, and attaches click listeners that forward to rvClick and
 * cmtClick. unbind() clears those fields and detaches the listeners, and the binding keeps the
 * clickable views so it can do this.
 */
package com.seltanex.soltefen.views.notify.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;
import com.seltanex.soltefen.widgets.like.LikeButton;

public class NotifyEventView_ViewBinding implements Unbinder {
    private NotifyEventView target;

    private View rvClickView;
    private View cmtBtnView;

    @UiThread
    public NotifyEventView_ViewBinding(NotifyEventView target) {
        // Used when the view binds itself, so its own children are the place where ids are looked
        // up.
        this(target, target);
    }

    @UiThread
    public NotifyEventView_ViewBinding(final NotifyEventView target, View source) {
        this.target = target;

        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.RVMoments = Utils.findRequiredViewAsType(source, R.id.RVMoments, "field 'RVMoments'", RecyclerView.class);
        target.vTags = Utils.findRequiredViewAsType(source, R.id.vTags, "field 'vTags'", MiceTagFlowView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        // socialDivide is only used as a plain View, so no type check is needed.
        target.socialDivide = Utils.findRequiredView(source, R.id.social_divide, "field 'socialDivide'");
        target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
        target.tvCmt = Utils.findRequiredViewAsType(source, R.id.babybook_social_cmt_tv, "field 'tvCmt'", TextView.class);
        target.socialLayout = Utils.findRequiredViewAsType(source, R.id.social_layout, "field 'socialLayout'", ViewGroup.class);

        View rvClickView = Utils.findRequiredView(source, R.id.rv_click_view, "method 'rvClick'");
        this.rvClickView = rvClickView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call the
        // handler twice.
        rvClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rvClick(p0);
            }
        });

        View cmtBtnView = Utils.findRequiredView(source, R.id.babybook_social_cmtBtn, "method 'cmtClick'");
        this.cmtBtnView = cmtBtnView;
        cmtBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cmtClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyEventView target = this.target;
        // Unbinding twice throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAge = null;
        target.tvContent = null;
        target.RVMoments = null;
        target.vTags = null;
        target.tvLocation = null;
        target.socialDivide = null;
        target.likeButton = null;
        target.tvCmt = null;
        target.socialLayout = null;

        // The listeners are detached so the clickable views no longer hold references to the
        // target once the binding is cleared.
        rvClickView.setOnClickListener(null);
        rvClickView = null;
        cmtBtnView.setOnClickListener(null);
        cmtBtnView = null;
    }
}
