/*
 * Binds NMomentDownloadActivity's views for Butter Knife. The constructor looks up the required
 * views under the source view, casts them into the activity's fields and gives both buttons a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind undoes this: it clears
 * the activity fields, removes the two click listeners and then lets the parent binding unbind.
 */
package com.seltanex.soltefen.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;

public class NMomentDownloadActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
    private NMomentDownloadActivity target;

    private View cancelView;
    private View cancel2View;

    public NMomentDownloadActivity_ViewBinding(NMomentDownloadActivity target) {
        // Without a source view, the activity window's decor view is the root searched for the
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    public NMomentDownloadActivity_ViewBinding(final NMomentDownloadActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, with this description in the message, if the id is absent; the
        // description names both the field and the click method bound to the view.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'onClick'");
        target.mCancelTv = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
        // The button views are kept so that unbind can remove their listeners after the activity
        // fields are cleared.
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_2, "field 'mCancel2Tv' and method 'onClick'");
        target.mCancel2Tv = Utils.castView(view, R.id.tv_cancel_2, "field 'mCancel2Tv'", TextView.class);
        cancel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSaveMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_save_msg, "field 'mSaveMsgTv'", TextView.class);
        target.mDownMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_download_msg, "field 'mDownMsgTv'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mProgress'", ProgressBar.class);
        target.mStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mStatusIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        NMomentDownloadActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCancelTv = null;
        target.mCancel2Tv = null;
        target.mSaveMsgTv = null;
        target.mDownMsgTv = null;
        target.mProgress = null;
        target.mStatusIv = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        cancel2View.setOnClickListener(null);
        cancel2View = null;

        super.unbind();
    }
}
