/*
 * Uses ButterKnife's Utils to look up CommentListActivity's views by resource id and store them in
 * the activity's fields. It also attaches two debounced click listeners: the close button calls
 * onClick and the white-space area calls clickToDissmiss. unbind reverses all of it by clearing
 * the fields and detaching the listeners, then lets the base binding clean up its own state.
 */
package com.seltanex.soltefen.views.album.albumComment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity_ViewBinding;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

public class CommentListActivity_ViewBinding extends AppCompatBaseActivity_ViewBinding {
    private CommentListActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these two views.
     */
    private View view7f0a0283;
    private View view7f0a1010;

    public CommentListActivity_ViewBinding(CommentListActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
        // The base binding fills its own fields first, before this constructor looks up the
        // comment list views.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from the layout, and the message carries the
        // quoted field name. A layout change that removes one of these ids therefore fails at bind
        // time.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.mCmtRoot = Utils.findRequiredViewAsType(source, R.id.cmtRoot, "field 'mCmtRoot'", LinearLayout.class);
        target.likesView = Utils.findRequiredViewAsType(source, R.id.babybook_social_likesView, "field 'likesView'", CmtLikeView.class);
        target.likesLineView = Utils.findRequiredView(source, R.id.babybook_social_likes_line, "field 'likesLineView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
        target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIcon'", ImageView.class);

        View view;
        // One lookup serves both the closeBtn field and the click listener; castView then checks
        // that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onClick'");
        target.closeBtn = Utils.castView(view, R.id.btn_close, "field 'closeBtn'", ImageView.class);
        view7f0a0283 = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
        // double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mCmtBar = Utils.findRequiredViewAsType(source, R.id.babybook_social_cmtBar, "field 'mCmtBar'", BabyBookCmtBar.class);
        target.mRV = Utils.findRequiredViewAsType(source, R.id.cmts_rv, "field 'mRV'", RecyclerView.class);

        // Only a listener is attached here; no activity field holds this view.
        view = Utils.findRequiredView(source, R.id.white_space, "method 'clickToDissmiss'");
        view7f0a1010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToDissmiss();
            }
        });
    }

    @Override
    public void unbind() {
        CommentListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.emptyLayout = null;
        target.mCmtRoot = null;
        target.likesView = null;
        target.likesLineView = null;
        target.titleTv = null;
        target.emptyTv = null;
        target.emptyIcon = null;
        target.closeBtn = null;
        target.mCmtBar = null;
        target.mRV = null;

        // Removing the listeners drops the anonymous classes, which capture the activity through
        // target.
        view7f0a0283.setOnClickListener(null);
        view7f0a0283 = null;
        view7f0a1010.setOnClickListener(null);
        view7f0a1010 = null;

        // Called last, so the base binding clears its own state after this class has cleared its
        // own.
        super.unbind();
    }
}
