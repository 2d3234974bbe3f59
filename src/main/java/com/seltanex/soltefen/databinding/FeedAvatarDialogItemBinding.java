/*
 * Binds feed_avatar_dialog_item, a RelativeLayout root with one ImageView and two TextViews. bind
 * resolves the three children by id and reuses the root as feedAvatarDialogRoot, so that field and
 * getRoot() are one object. An instance exists only after all three lookups succeed; otherwise
 * bind throws with the missing id's resource name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class FeedAvatarDialogItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView feedAvatarDialogBirthdayTv;

    @NonNull
    public final ImageView feedAvatarDialogIv;

    @NonNull
    public final TextView feedAvatarDialogNameTv;

    /**
     * Filled from rootView in bind, not from a child lookup, so it is always the same view that
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout feedAvatarDialogRoot;

    /**
     * Private so instances come only from bind, where every argument has passed its null check.
     */
    private FeedAvatarDialogItemBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView feedAvatarDialogBirthdayTv, @NonNull ImageView feedAvatarDialogIv,
        @NonNull TextView feedAvatarDialogNameTv,
        @NonNull RelativeLayout feedAvatarDialogRoot) {
        this.rootView = rootView;
        this.feedAvatarDialogBirthdayTv = feedAvatarDialogBirthdayTv;
        this.feedAvatarDialogIv = feedAvatarDialogIv;
        this.feedAvatarDialogNameTv = feedAvatarDialogNameTv;
        this.feedAvatarDialogRoot = feedAvatarDialogRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedAvatarDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedAvatarDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attachment to the check below. With attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.feed_avatar_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedAvatarDialogItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so on a break it names the failed view. If only
        // feed_avatar_dialog_name_tv is absent, the first two lookups succeed and id holds that
        // name's id.
        missingId: {
            id = R.id.feed_avatar_dialog_birthday_tv;
            TextView feedAvatarDialogBirthdayTv = ViewBindings.findChildViewById(rootView, id);
            if (feedAvatarDialogBirthdayTv == null) {
                break missingId;
            }

            id = R.id.feed_avatar_dialog_iv;
            ImageView feedAvatarDialogIv = ViewBindings.findChildViewById(rootView, id);
            if (feedAvatarDialogIv == null) {
                break missingId;
            }

            id = R.id.feed_avatar_dialog_name_tv;
            TextView feedAvatarDialogNameTv = ViewBindings.findChildViewById(rootView, id);
            if (feedAvatarDialogNameTv == null) {
                break missingId;
            }

            // The root fills the last field, so only the three lookups above can break out. This
            // cast and the one below throw ClassCastException if the root is not a RelativeLayout.
            RelativeLayout feedAvatarDialogRoot = (RelativeLayout) rootView;

            return new FeedAvatarDialogItemBinding((RelativeLayout) rootView,
                feedAvatarDialogBirthdayTv, feedAvatarDialogIv, feedAvatarDialogNameTv,
                feedAvatarDialogRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
