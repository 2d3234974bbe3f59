/*
 * Wraps the item_recent_delete_media layout so callers get typed references to its photo,
 * checkbox-style image and three text views. Both inflate methods inflate that layout and pass the
 * result to bind, which can also be called on an existing root. bind looks up the five children in
 * a fixed order and builds the holder only if every lookup succeeds. A missing view is reported by
 * its resource name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.NoGoneImageView;

public final class ItemRecentDeleteMediaBinding implements ViewBinding {
    /**
     * NoGoneImageView is the app's own widget, so the view behind iv_photo must be of that class
     * for the cast in bind.
     */
    public final NoGoneImageView ivPhoto;
    public final ImageView photoLocalGridIvCb;
    /**
     * Returned by getRoot. It must be a ConstraintLayout because bind casts the root to that type.
     */
    private final ConstraintLayout rootView;
    public final TextView tvDuration;
    public final TextView tvRestoreDay;
    public final TextView tvTagName;

    private ItemRecentDeleteMediaBinding(ConstraintLayout rootView, NoGoneImageView ivPhoto, ImageView photoLocalGridIvCb, TextView tvDuration, TextView tvRestoreDay, TextView tvTagName) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.photoLocalGridIvCb = photoLocalGridIvCb;
        this.tvDuration = tvDuration;
        this.tvRestoreDay = tvRestoreDay;
        this.tvTagName = tvTagName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecentDeleteMediaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentDeleteMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so it never attaches the view itself. The parent is used only
        // for layout params, and the addView below attaches when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_recent_delete_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecentDeleteMediaBinding bind(View rootView) {
        // Some resource IDs here are snake_case (iv_photo, photo_local_grid_iv_cb, tv_restore_day)
        // while the fields are camelCase, so a search for a field name will not find its ID. id is
        // updated before each lookup so the exception can name whichever view was missing.
        int id = R.id.iv_photo;
        NoGoneImageView ivPhoto = (NoGoneImageView) ViewBindings.findChildViewById(rootView, R.id.iv_photo);
        if (ivPhoto != null) {
            id = R.id.photo_local_grid_iv_cb;
            ImageView photoLocalGridIvCb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.photo_local_grid_iv_cb);
            if (photoLocalGridIvCb != null) {
                id = R.id.tvDuration;
                TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDuration);
                if (tvDuration != null) {
                    id = R.id.tv_restore_day;
                    TextView tvRestoreDay = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_restore_day);
                    if (tvRestoreDay != null) {
                        id = R.id.tvTagName;
                        TextView tvTagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTagName);
                        if (tvTagName != null) {
                            // Reached only when all five views are found. If tvDuration is
                            // missing, for example, id is R.id.tvDuration at the throw, and
                            // tv_restore_day and tvTagName are not looked up.
                            return new ItemRecentDeleteMediaBinding((ConstraintLayout) rootView, ivPhoto, photoLocalGridIvCb, tvDuration, tvRestoreDay, tvTagName);
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id into its resource name so the failure message is
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
