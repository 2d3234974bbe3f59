/*
 * Binds PhotoLocalGridImageView's annotated fields to views found under a source view and wires
 * its handlers, and unbind undoes both. The root and the checkbox send taps through a
 * DebouncingOnClickListener to onViewClick, and the root also sends long presses to
 * onViewLongClick. Each lookup fails with the quoted field description if its id is absent. unbind
 * may be called once; it nulls the target's fields and removes the listeners it set.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PhotoLocalGridImageView_ViewBinding implements Unbinder {
    private PhotoLocalGridImageView target;

    /**
     * Kept so unbind can remove the listeners set on these two views.
     */
    private View rootClickView;
    private View cbClickView;

    public PhotoLocalGridImageView_ViewBinding(PhotoLocalGridImageView target) {
        // The target itself is the root that views are searched under.
        this(target, target);
    }

    public PhotoLocalGridImageView_ViewBinding(final PhotoLocalGridImageView target, View source) {
        this.target = target;

        View view;
        // One lookup serves the field, the click handler and the long-click handler, so the root
        // needs all three.
        view = Utils.findRequiredView(source, R.id.photo_local_grid_iv_root, "field \'mRoot\', method 'onViewClick', and method 'onViewLongClick'");
        target.mRoot = Utils.castView(view, R.id.photo_local_grid_iv_root, "field \'mRoot\'", ConstraintLayout.class);
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The handler's return value decides whether the long press is consumed.
                return target.onViewLongClick(p0);
            }
        });

        target.mBottomBG = Utils.findRequiredView(source, R.id.photo_local_grid_bottom_bg, "field \'mBottomBG\'");

        target.mIV = Utils.findRequiredViewAsType(source, R.id.photo_local_grid_iv, "field \'mIV\'", ImageView.class);
        target.mMark = Utils.findRequiredViewAsType(source, R.id.photo_local_grid_iv_mark, "field \'mMark\'", ImageView.class);
        target.mMask = Utils.findRequiredView(source, R.id.photo_local_grid_iv_mask, "field \'mMask\'");

        view = Utils.findRequiredView(source, R.id.photo_local_grid_iv_cb, "field \'mCB\' and method 'onViewClick'");
        target.mCB = Utils.castView(view, R.id.photo_local_grid_iv_cb, "field \'mCB\'", ImageView.class);
        cbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mDurationTV = Utils.findRequiredViewAsType(source, R.id.photo_local_grid_tv_duration, "field \'mDurationTV\'", TextView.class);

        target.layoutHasLocation = Utils.findRequiredView(source, R.id.layoutHasLocation, "field \'layoutHasLocation\'");

        target.leftLine = Utils.findRequiredView(source, R.id.left_line, "field \'leftLine\'");

        target.rightLine = Utils.findRequiredView(source, R.id.right_line, "field \'rightLine\'");

    }

    @Override
    public void unbind() {
        PhotoLocalGridImageView target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;

        target.mBottomBG = null;

        target.mIV = null;
        target.mMark = null;
        target.mMask = null;
        target.mCB = null;
        target.mDurationTV = null;
        target.layoutHasLocation = null;
        target.leftLine = null;
        target.rightLine = null;

        // Clears listeners so the views no longer call into the released target.
        rootClickView.setOnClickListener(null);
        rootClickView.setOnLongClickListener(null);
        rootClickView = null;
        cbClickView.setOnClickListener(null);
        cbClickView = null;
    }
}
