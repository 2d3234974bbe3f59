/*
 * Binds feed_avatar_switch_dialog, a layout whose root element is itself a RecyclerView and which
 * has no child lookups. bind checks rootView for null and then casts it, so
 * feedAvatarSwitchDialogRv and getRoot() are one object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class FeedAvatarSwitchDialogBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView feedAvatarSwitchDialogRv;

    private FeedAvatarSwitchDialogBinding(@NonNull RecyclerView rootView,
        @NonNull RecyclerView feedAvatarSwitchDialogRv) {
        this.rootView = rootView;
        this.feedAvatarSwitchDialogRv = feedAvatarSwitchDialogRv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedAvatarSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedAvatarSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed_avatar_switch_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedAvatarSwitchDialogBinding bind(@NonNull View rootView) {
        // This explicit check takes the place of per-id lookups: with no children to find, null
        // input is the only way bind can fail apart from the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The RecyclerView is cast from the root rather than found by id, so a root that is not a
        // RecyclerView throws ClassCastException.
        RecyclerView feedAvatarSwitchDialogRv = (RecyclerView) rootView;

        return new FeedAvatarSwitchDialogBinding((RecyclerView) rootView,
            feedAvatarSwitchDialogRv);
    }
}
