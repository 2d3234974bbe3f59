/*
 * Connects AlbumSocialFragment's fields to views found in the given source view. It also wires two
 * click targets, the send button and the local comment bar's background view, to the fragment's
 * onClickCmt. Each lookup is required, and its description string names the field or method for
 * the error message. unbind() works once: it clears the target reference first, so a second call
 * throws, then nulls every field and detaches both click listeners.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;

public class AlbumSocialFragment_ViewBinding implements Unbinder {
    private AlbumSocialFragment target;

    /**
     * The two clickable views are kept here so unbind() can detach their listeners after the
     * target's fields are cleared.
     */
    private View view2131364181;
    private View view2131362842;

    public AlbumSocialFragment_ViewBinding(final AlbumSocialFragment target, View source) {
        this.target = target;

        View view;
        target.mRV = Utils.findRequiredViewAsType(source, R.id.album_social_rv, "field 'mRV'", RecyclerView.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.mTopMaskView = Utils.findRequiredView(source, R.id.album_social_top_mask_view, "field 'mTopMaskView'");
        target.mCmtBar = Utils.findRequiredViewAsType(source, R.id.album_social_cmt_bar, "field 'mCmtBar'", BabyBookCmtBar.class);
        target.mLocalCmtBar = Utils.findRequiredViewAsType(source, R.id.album_social_local_cmt_bar, "field 'mLocalCmtBar'", ViewGroup.class);
        // input_send_btn is both stored in localSendBtn and given a listener, so it is fetched as
        // a plain View first and cast to ImageView afterwards.
        view = Utils.findRequiredView(source, R.id.input_send_btn, "field 'localSendBtn' and method 'onClickCmt'");
        target.localSendBtn = Utils.castView(view, R.id.input_send_btn, "field 'localSendBtn'", ImageView.class);
        view2131364181 = view;
        // DebouncingOnClickListener filters rapid repeat taps, so onClickCmt is not invoked once
        // for each of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCmt(p0);
            }
        });
        target.animImageView = Utils.findRequiredViewAsType(source, R.id.album_social_header_cmaiv, "field 'animImageView'", CowMomentAnimImageView.class);
        // The background view has no field; it only gets a listener routed to the same onClickCmt,
        // which receives the tapped view to tell the two apart.
        view = Utils.findRequiredView(source, R.id.album_social_local_cmt_bg_view, "method 'onClickCmt'");
        view2131362842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCmt(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumSocialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRV = null;
        target.mAppbarLayout = null;
        target.coordinatorLayout = null;
        target.mTopMaskView = null;
        target.mCmtBar = null;
        target.mLocalCmtBar = null;
        target.localSendBtn = null;
        target.animImageView = null;

        // The listeners are removed through the kept references, since the target's fields no
        // longer point at these views.
        view2131364181.setOnClickListener(null);
        view2131364181 = null;
        view2131362842.setOnClickListener(null);
        view2131362842 = null;
    }
}
