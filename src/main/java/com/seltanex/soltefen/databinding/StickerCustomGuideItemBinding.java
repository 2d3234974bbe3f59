/*
 * Maps the sticker_custom_guide_item layout to typed view references. The inflate methods build
 * the tree and pass it to bind, and bind checks the four child IDs one by one. A missing ID
 * produces a NullPointerException naming the first one not found. The root ConstraintLayout is
 * exposed twice, once through getRoot and once as a public field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class StickerCustomGuideItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView stickerCustomGuideItemIv;

    @NonNull
    public final TextView stickerCustomGuideItemNullTv;

    /**
     * Refers to the same object as rootView, since bind assigns it from the root instead of a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout stickerCustomGuideItemRoot;

    @NonNull
    public final TextView stickerCustomGuideItemTv;

    /**
     * Declared as a plain View, so any view class under the vSelected ID is accepted without a
     * cast failure.
     */
    @NonNull
    public final View vSelected;

    private StickerCustomGuideItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView stickerCustomGuideItemIv, @NonNull TextView stickerCustomGuideItemNullTv,
            @NonNull ConstraintLayout stickerCustomGuideItemRoot,
            @NonNull TextView stickerCustomGuideItemTv, @NonNull View vSelected) {
        this.rootView = rootView;
        this.stickerCustomGuideItemIv = stickerCustomGuideItemIv;
        this.stickerCustomGuideItemNullTv = stickerCustomGuideItemNullTv;
        this.stickerCustomGuideItemRoot = stickerCustomGuideItemRoot;
        this.stickerCustomGuideItemTv = stickerCustomGuideItemTv;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerCustomGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerCustomGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sticker_custom_guide_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, otherwise the casts below throw ClassCastException.
     */
    @NonNull
    public static StickerCustomGuideItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sticker_custom_guide_item_iv;
            ImageView stickerCustomGuideItemIv = ViewBindings.findChildViewById(rootView, id);
            if (stickerCustomGuideItemIv == null) {
                break missingId;
            }

            id = R.id.sticker_custom_guide_item_null_tv;
            TextView stickerCustomGuideItemNullTv = ViewBindings.findChildViewById(rootView, id);
            if (stickerCustomGuideItemNullTv == null) {
                break missingId;
            }

            // Not looked up, because findChildViewById searches only the root's descendants and
            // never matches the root. This cast comes after two lookups, so a missing child ID is
            // reported before a wrong root type is detected.
            ConstraintLayout stickerCustomGuideItemRoot = (ConstraintLayout) rootView;

            id = R.id.sticker_custom_guide_item_tv;
            TextView stickerCustomGuideItemTv = ViewBindings.findChildViewById(rootView, id);
            if (stickerCustomGuideItemTv == null) {
                break missingId;
            }

            id = R.id.vSelected;
            View vSelected = ViewBindings.findChildViewById(rootView, id);
            if (vSelected == null) {
                break missingId;
            }

            return new StickerCustomGuideItemBinding((ConstraintLayout) rootView,
                    stickerCustomGuideItemIv, stickerCustomGuideItemNullTv,
                    stickerCustomGuideItemRoot, stickerCustomGuideItemTv, vSelected);
        }
        // id still holds the ID of the lookup that returned null, and its resource name becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
