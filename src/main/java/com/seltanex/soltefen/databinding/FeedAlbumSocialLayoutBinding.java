/*
 * Binds feed_album_social_layout, a FrameLayout root whose children include a BabyBookCmtBar, a
 * RelativeLayout, a RecyclerView, a CardView, an ImageFilterView, a title TextView and two
 * PressTextViews. Both inflate overloads funnel into bind, which finds eight children by id in a
 * fixed order and only then builds the instance. Every public field is therefore non-null for the
 * whole life of the object. A missing child turns into a NullPointerException that names the
 * absent id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FeedAlbumSocialLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Custom view type: the view with this id must be a BabyBookCmtBar or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final BabyBookCmtBar albumSocialCmtBar;

    @NonNull
    public final RelativeLayout albumSocialCmtRoot;

    /**
     * ImageFilterView comes from the ConstraintLayout library, so that library must be on the
     * classpath for this binding to load.
     */
    @NonNull
    public final ImageFilterView bottomCardImageView;

    @NonNull
    public final PressTextView bottomCardNoReminderTextView;

    @NonNull
    public final PressTextView bottomCardShareTextView;

    @NonNull
    public final TextView bottomCardTitleTextView;

    @NonNull
    public final CardView bottomCardView;

    @NonNull
    public final RecyclerView feedAlbumSocialRv;

    /**
     * Private, and bind is the only caller, passing arguments it has already null-checked.
     */
    private FeedAlbumSocialLayoutBinding(@NonNull FrameLayout rootView,
        @NonNull BabyBookCmtBar albumSocialCmtBar,
        @NonNull RelativeLayout albumSocialCmtRoot, @NonNull ImageFilterView bottomCardImageView,
        @NonNull PressTextView bottomCardNoReminderTextView,
        @NonNull PressTextView bottomCardShareTextView, @NonNull TextView bottomCardTitleTextView,
        @NonNull CardView bottomCardView, @NonNull RecyclerView feedAlbumSocialRv) {
        this.rootView = rootView;
        this.albumSocialCmtBar = albumSocialCmtBar;
        this.albumSocialCmtRoot = albumSocialCmtRoot;
        this.bottomCardImageView = bottomCardImageView;
        this.bottomCardNoReminderTextView = bottomCardNoReminderTextView;
        this.bottomCardShareTextView = bottomCardShareTextView;
        this.bottomCardTitleTextView = bottomCardTitleTextView;
        this.bottomCardView = bottomCardView;
        this.feedAlbumSocialRv = feedAlbumSocialRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedAlbumSocialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedAlbumSocialLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent can still supply layout params while the attach
        // decision stays with attachToParent. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.feed_album_social_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedAlbumSocialLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in declaration order and stop at the first null. Since id is written before
        // each lookup, a layout missing both bottom_card_view and feed_album_social_rv reports
        // bottom_card_view, the earlier of the two. The error never mentions the second.
        missingId: {
            id = R.id.album_social_cmt_bar;
            BabyBookCmtBar albumSocialCmtBar = ViewBindings.findChildViewById(rootView, id);
            if (albumSocialCmtBar == null) {
                break missingId;
            }

            id = R.id.album_social_cmt_root;
            RelativeLayout albumSocialCmtRoot = ViewBindings.findChildViewById(rootView, id);
            if (albumSocialCmtRoot == null) {
                break missingId;
            }

            id = R.id.bottom_card_image_view;
            ImageFilterView bottomCardImageView = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardImageView == null) {
                break missingId;
            }

            id = R.id.bottom_card_no_reminder_text_view;
            PressTextView bottomCardNoReminderTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardNoReminderTextView == null) {
                break missingId;
            }

            id = R.id.bottom_card_share_text_view;
            PressTextView bottomCardShareTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardShareTextView == null) {
                break missingId;
            }

            id = R.id.bottom_card_title_text_view;
            TextView bottomCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardTitleTextView == null) {
                break missingId;
            }

            id = R.id.bottom_card_view;
            CardView bottomCardView = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardView == null) {
                break missingId;
            }

            id = R.id.feed_album_social_rv;
            RecyclerView feedAlbumSocialRv = ViewBindings.findChildViewById(rootView, id);
            if (feedAlbumSocialRv == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout root element, so ClassCastException follows
            // otherwise, even when all eight children exist.
            return new FeedAlbumSocialLayoutBinding((FrameLayout) rootView, albumSocialCmtBar,
                albumSocialCmtRoot, bottomCardImageView, bottomCardNoReminderTextView,
                bottomCardShareTextView, bottomCardTitleTextView, bottomCardView,
                feedAlbumSocialRv);
        }
        // getResourceName maps the int id back to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
