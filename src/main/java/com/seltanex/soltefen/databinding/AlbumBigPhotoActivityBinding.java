/*
 * Binds the album_big_photo_activity layout to typed references so callers can reach its views
 * without their own findViewById calls. A caller either inflates through one of the two inflate
 * methods or passes an existing root to bind. bind resolves every view by its resource id, and
 * also resolves the included upload panel through its own binding class. If any view is absent,
 * bind stops at the first missing id and throws. Otherwise the private constructor stores the
 * resolved views in final fields, so a finished instance holds a reference for every view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.album.big.AlbumBigPhotoViewPager;
import com.seltanex.soltefen.views.album.widgets.BulletScreenView;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.like.LikeButton;

/**
 * 图片大图页面
 */
public final class AlbumBigPhotoActivityBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to ConstraintLayout in bind and returned by getRoot; it is
     * the same object stored in flRootView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView albumBigPhotoBackBtn;

    @NonNull
    public final TextView albumBigPhotoBeautyBtn;

    @NonNull
    public final PressTextView albumBigPhotoCmtBtn;

    /**
     * Custom view type; bind casts the found view to BulletScreenView, so the layout must declare
     * this class or a subclass at this id.
     */
    @NonNull
    public final BulletScreenView albumBigPhotoDescBulletScreenView;

    @NonNull
    public final TextView albumBigPhotoDescMoreBtn;

    @NonNull
    public final LinearLayout albumBigPhotoDescRoot;

    @NonNull
    public final AppCompatTextView albumBigPhotoDescTv;

    @NonNull
    public final LinearLayout albumBigPhotoDescTvRoot;

    @NonNull
    public final LinearLayout albumBigPhotoEffectBtn;

    @NonNull
    public final LikeButton albumBigPhotoLikeBtn;

    @NonNull
    public final PressImageView albumBigPhotoMenuBtn;

    @NonNull
    public final ImageView albumBigPhotoOrigBtn;

    /**
     * One of the views bound for the next-day bar, together with the progress bar and two text
     * views below. Each is looked up on its own from the root, so the bindings do not depend on
     * how they are nested.
     */
    @NonNull
    public final ConstraintLayout albumBigPhotoShowNextDayBar;

    @NonNull
    public final AppMainProgressBar albumBigPhotoShowNextDayPb;

    @NonNull
    public final TextView albumBigPhotoShowNextDayTtv;

    @NonNull
    public final TextView albumBigPhotoShowNextDayTv;

    /**
     * The previous-day bar and its progress bar and two texts are bound the same way as the
     * next-day group, each by its own id.
     */
    @NonNull
    public final ConstraintLayout albumBigPhotoShowPreviousDayBar;

    @NonNull
    public final AppMainProgressBar albumBigPhotoShowPreviousDayPb;

    @NonNull
    public final TextView albumBigPhotoShowPreviousDayTtv;

    @NonNull
    public final TextView albumBigPhotoShowPreviousDayTv;

    @NonNull
    public final TextView albumBigPhotoSubtitleTv;

    @NonNull
    public final ImageView albumBigPhotoTagBtn;

    @NonNull
    public final TextView albumBigPhotoTitleTv;

    /**
     * Video control views: the bar, the fullscreen and play buttons, and the seek bar are separate
     * fields, so showing or hiding the bar does not change what the other three fields point to.
     */
    @NonNull
    public final LinearLayout albumBigPhotoVideoControlBar;

    @NonNull
    public final ImageView albumBigPhotoVideoControlFullscreen;

    @NonNull
    public final PressImageView albumBigPhotoVideoControlPlay;

    @NonNull
    public final SeekBar albumBigPhotoVideoControlSeek;

    /**
     * Custom pager type found by id like every other child; a different class in the layout at
     * this id would fail the cast in bind.
     */
    @NonNull
    public final AlbumBigPhotoViewPager albumBigPhotoVp;

    @NonNull
    public final PressImageView babybookSocialShareBtn;

    /**
     * currTime and totalTime are plain TextViews; the text they show is set only by the caller.
     */
    @NonNull
    public final TextView currTime;

    /**
     * Not found by a lookup: bind assigns the cast root here, so flRootView and getRoot() return
     * the same instance.
     */
    @NonNull
    public final ConstraintLayout flRootView;

    /**
     * The guide views (background, hand, left, right, text and their ConstraintLayout) are each
     * bound separately, so any one can be changed without going through guideBigPhotoLayout.
     */
    @NonNull
    public final ImageView guideBigPhotoBgView;

    @NonNull
    public final ImageView guideBigPhotoHandView;

    @NonNull
    public final ConstraintLayout guideBigPhotoLayout;

    @NonNull
    public final ImageView guideBigPhotoLeftView;

    @NonNull
    public final ImageView guideBigPhotoRightView;

    @NonNull
    public final TextView guideBigPhotoTextView;

    /**
     * Holds a nested binding rather than a View: bind wraps the included view with that layout's
     * own binding class, and its inner views are reached through this object.
     */
    @NonNull
    public final LayoutBigPhotoLocalToUploadBinding localToUploadLayout;

    @NonNull
    public final TextView photoAlbumOriginalTipsTv;

    @NonNull
    public final TextView photoAlbumTestTv;

    /**
     * Refers to the stub as it was at bind time. Once a ViewStub inflates it removes itself from
     * the hierarchy, so calling inflate on it a second time throws IllegalStateException, and this
     * field then points to a detached view.
     */
    @NonNull
    public final ViewStub showOriginPhotoAnimVs;

    @NonNull
    public final LinearLayout socialLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView totalTime;

    @NonNull
    public final TextView tvTimeSpace;

    /**
     * Bound as a RecyclerView only; the adapter and layout manager are not set here and must be
     * supplied by the caller.
     */
    @NonNull
    public final RecyclerView viewTag;

    private AlbumBigPhotoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumBigPhotoBackBtn,
            @NonNull TextView albumBigPhotoBeautyBtn, @NonNull PressTextView albumBigPhotoCmtBtn,
            @NonNull BulletScreenView albumBigPhotoDescBulletScreenView,
            @NonNull TextView albumBigPhotoDescMoreBtn, @NonNull LinearLayout albumBigPhotoDescRoot,
            @NonNull AppCompatTextView albumBigPhotoDescTv, @NonNull LinearLayout albumBigPhotoDescTvRoot,
            @NonNull LinearLayout albumBigPhotoEffectBtn, @NonNull LikeButton albumBigPhotoLikeBtn,
            @NonNull PressImageView albumBigPhotoMenuBtn, @NonNull ImageView albumBigPhotoOrigBtn,
            @NonNull ConstraintLayout albumBigPhotoShowNextDayBar,
            @NonNull AppMainProgressBar albumBigPhotoShowNextDayPb,
            @NonNull TextView albumBigPhotoShowNextDayTtv, @NonNull TextView albumBigPhotoShowNextDayTv,
            @NonNull ConstraintLayout albumBigPhotoShowPreviousDayBar,
            @NonNull AppMainProgressBar albumBigPhotoShowPreviousDayPb,
            @NonNull TextView albumBigPhotoShowPreviousDayTtv, @NonNull TextView albumBigPhotoShowPreviousDayTv,
            @NonNull TextView albumBigPhotoSubtitleTv, @NonNull ImageView albumBigPhotoTagBtn,
            @NonNull TextView albumBigPhotoTitleTv, @NonNull LinearLayout albumBigPhotoVideoControlBar,
            @NonNull ImageView albumBigPhotoVideoControlFullscreen,
            @NonNull PressImageView albumBigPhotoVideoControlPlay,
            @NonNull SeekBar albumBigPhotoVideoControlSeek, @NonNull AlbumBigPhotoViewPager albumBigPhotoVp,
            @NonNull PressImageView babybookSocialShareBtn, @NonNull TextView currTime,
            @NonNull ConstraintLayout flRootView, @NonNull ImageView guideBigPhotoBgView,
            @NonNull ImageView guideBigPhotoHandView, @NonNull ConstraintLayout guideBigPhotoLayout,
            @NonNull ImageView guideBigPhotoLeftView, @NonNull ImageView guideBigPhotoRightView,
            @NonNull TextView guideBigPhotoTextView,
            @NonNull LayoutBigPhotoLocalToUploadBinding localToUploadLayout,
            @NonNull TextView photoAlbumOriginalTipsTv, @NonNull TextView photoAlbumTestTv,
            @NonNull ViewStub showOriginPhotoAnimVs, @NonNull LinearLayout socialLayout,
            @NonNull RelativeLayout topLayout, @NonNull TextView totalTime, @NonNull TextView tvTimeSpace,
            @NonNull RecyclerView viewTag) {
        // Plain stores into final fields; the binding never reassigns them, so each field stays
        // tied to the view found at bind time.
        this.rootView = rootView;
        this.albumBigPhotoBackBtn = albumBigPhotoBackBtn;
        this.albumBigPhotoBeautyBtn = albumBigPhotoBeautyBtn;
        this.albumBigPhotoCmtBtn = albumBigPhotoCmtBtn;
        this.albumBigPhotoDescBulletScreenView = albumBigPhotoDescBulletScreenView;
        this.albumBigPhotoDescMoreBtn = albumBigPhotoDescMoreBtn;
        this.albumBigPhotoDescRoot = albumBigPhotoDescRoot;
        this.albumBigPhotoDescTv = albumBigPhotoDescTv;
        this.albumBigPhotoDescTvRoot = albumBigPhotoDescTvRoot;
        this.albumBigPhotoEffectBtn = albumBigPhotoEffectBtn;
        this.albumBigPhotoLikeBtn = albumBigPhotoLikeBtn;
        this.albumBigPhotoMenuBtn = albumBigPhotoMenuBtn;
        this.albumBigPhotoOrigBtn = albumBigPhotoOrigBtn;
        this.albumBigPhotoShowNextDayBar = albumBigPhotoShowNextDayBar;
        this.albumBigPhotoShowNextDayPb = albumBigPhotoShowNextDayPb;
        this.albumBigPhotoShowNextDayTtv = albumBigPhotoShowNextDayTtv;
        this.albumBigPhotoShowNextDayTv = albumBigPhotoShowNextDayTv;
        this.albumBigPhotoShowPreviousDayBar = albumBigPhotoShowPreviousDayBar;
        this.albumBigPhotoShowPreviousDayPb = albumBigPhotoShowPreviousDayPb;
        this.albumBigPhotoShowPreviousDayTtv = albumBigPhotoShowPreviousDayTtv;
        this.albumBigPhotoShowPreviousDayTv = albumBigPhotoShowPreviousDayTv;
        this.albumBigPhotoSubtitleTv = albumBigPhotoSubtitleTv;
        this.albumBigPhotoTagBtn = albumBigPhotoTagBtn;
        this.albumBigPhotoTitleTv = albumBigPhotoTitleTv;
        this.albumBigPhotoVideoControlBar = albumBigPhotoVideoControlBar;
        this.albumBigPhotoVideoControlFullscreen = albumBigPhotoVideoControlFullscreen;
        this.albumBigPhotoVideoControlPlay = albumBigPhotoVideoControlPlay;
        this.albumBigPhotoVideoControlSeek = albumBigPhotoVideoControlSeek;
        this.albumBigPhotoVp = albumBigPhotoVp;
        this.babybookSocialShareBtn = babybookSocialShareBtn;
        this.currTime = currTime;
        this.flRootView = flRootView;
        this.guideBigPhotoBgView = guideBigPhotoBgView;
        this.guideBigPhotoHandView = guideBigPhotoHandView;
        this.guideBigPhotoLayout = guideBigPhotoLayout;
        this.guideBigPhotoLeftView = guideBigPhotoLeftView;
        this.guideBigPhotoRightView = guideBigPhotoRightView;
        this.guideBigPhotoTextView = guideBigPhotoTextView;
        this.localToUploadLayout = localToUploadLayout;
        this.photoAlbumOriginalTipsTv = photoAlbumOriginalTipsTv;
        this.photoAlbumTestTv = photoAlbumTestTv;
        this.showOriginPhotoAnimVs = showOriginPhotoAnimVs;
        this.socialLayout = socialLayout;
        this.topLayout = topLayout;
        this.totalTime = totalTime;
        this.tvTimeSpace = tvTimeSpace;
        this.viewTag = viewTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Covariant override of ViewBinding.getRoot, returning the ConstraintLayout type so
        // callers need no cast.
        return rootView;
    }

    @NonNull
    public static AlbumBigPhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach. With a null parent, LayoutInflater does not turn
        // the root's layout_* attributes into LayoutParams, so the container that later receives
        // the root supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumBigPhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater even when attaching: the parent is given only so the
        // root gets matching LayoutParams, and attaching is done in the next step.
        View root = inflater.inflate(R.layout.album_big_photo_activity, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; with a null parent this line throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before bind runs, so if bind throws for a missing view the root has
        // already been attached to the parent.
        return bind(root);
    }

    @NonNull
    public static AlbumBigPhotoActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a lookup fails, the break leaves it set to
        // exactly the id that was missing, which the code after the block turns into a name.
        int id;
        // Labeled block used as a forward jump: any break missingId skips the constructor call and
        // falls through to the throw, while full success returns from inside the block.
        missingId: {
            id = R.id.album_big_photo_back_btn;
            // findChildViewById is generic, so the cast to ImageView happens at this assignment; a
            // view of an unrelated class at this id would throw ClassCastException here rather
            // than returning null.
            ImageView albumBigPhotoBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoBackBtn == null) {
                break missingId;
            }

            // Every following lookup repeats the same three steps: set id, search the tree, and
            // break on null. Lookups run in a fixed order, so when several views are absent, only
            // the first one reached is reported.
            id = R.id.album_big_photo_beauty_btn;
            TextView albumBigPhotoBeautyBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoBeautyBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_cmt_btn;
            PressTextView albumBigPhotoCmtBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoCmtBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_desc_bullet_screen_view;
            // A missing bullet view stops here with id still set to
            // album_big_photo_desc_bullet_screen_view, and every view after it is never looked up.
            BulletScreenView albumBigPhotoDescBulletScreenView = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoDescBulletScreenView == null) {
                break missingId;
            }

            id = R.id.album_big_photo_desc_more_btn;
            TextView albumBigPhotoDescMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoDescMoreBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_desc_root;
            LinearLayout albumBigPhotoDescRoot = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoDescRoot == null) {
                break missingId;
            }

            id = R.id.album_big_photo_desc_tv;
            AppCompatTextView albumBigPhotoDescTv = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoDescTv == null) {
                break missingId;
            }

            id = R.id.album_big_photo_desc_tv_root;
            LinearLayout albumBigPhotoDescTvRoot = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoDescTvRoot == null) {
                break missingId;
            }

            id = R.id.album_big_photo_effect_btn;
            LinearLayout albumBigPhotoEffectBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoEffectBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_like_btn;
            LikeButton albumBigPhotoLikeBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoLikeBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_menu_btn;
            PressImageView albumBigPhotoMenuBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoMenuBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_orig_btn;
            ImageView albumBigPhotoOrigBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoOrigBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_next_day_bar;
            ConstraintLayout albumBigPhotoShowNextDayBar = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowNextDayBar == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_next_day_pb;
            AppMainProgressBar albumBigPhotoShowNextDayPb = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowNextDayPb == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_next_day_ttv;
            TextView albumBigPhotoShowNextDayTtv = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowNextDayTtv == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_next_day_tv;
            TextView albumBigPhotoShowNextDayTv = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowNextDayTv == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_previous_day_bar;
            ConstraintLayout albumBigPhotoShowPreviousDayBar = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowPreviousDayBar == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_previous_day_pb;
            AppMainProgressBar albumBigPhotoShowPreviousDayPb = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowPreviousDayPb == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_previous_day_ttv;
            TextView albumBigPhotoShowPreviousDayTtv = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowPreviousDayTtv == null) {
                break missingId;
            }

            id = R.id.album_big_photo_show_previous_day_tv;
            TextView albumBigPhotoShowPreviousDayTv = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoShowPreviousDayTv == null) {
                break missingId;
            }

            id = R.id.album_big_photo_subtitle_tv;
            TextView albumBigPhotoSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoSubtitleTv == null) {
                break missingId;
            }

            id = R.id.album_big_photo_tag_btn;
            ImageView albumBigPhotoTagBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoTagBtn == null) {
                break missingId;
            }

            id = R.id.album_big_photo_title_tv;
            TextView albumBigPhotoTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoTitleTv == null) {
                break missingId;
            }

            id = R.id.album_big_photo_video_control_bar;
            LinearLayout albumBigPhotoVideoControlBar = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoVideoControlBar == null) {
                break missingId;
            }

            id = R.id.album_big_photo_video_control_fullscreen;
            ImageView albumBigPhotoVideoControlFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoVideoControlFullscreen == null) {
                break missingId;
            }

            id = R.id.album_big_photo_video_control_play;
            PressImageView albumBigPhotoVideoControlPlay = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoVideoControlPlay == null) {
                break missingId;
            }

            id = R.id.album_big_photo_video_control_seek;
            SeekBar albumBigPhotoVideoControlSeek = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoVideoControlSeek == null) {
                break missingId;
            }

            id = R.id.album_big_photo_vp;
            // The pager is resolved like any plain view; no adapter or listener is attached during
            // bind.
            AlbumBigPhotoViewPager albumBigPhotoVp = ViewBindings.findChildViewById(rootView, id);
            if (albumBigPhotoVp == null) {
                break missingId;
            }

            id = R.id.babybook_social_shareBtn;
            PressImageView babybookSocialShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (babybookSocialShareBtn == null) {
                break missingId;
            }

            id = R.id.curr_time;
            TextView currTime = ViewBindings.findChildViewById(rootView, id);
            if (currTime == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, so the root itself is taken
            // by this cast instead of a lookup. It throws ClassCastException if the layout root is
            // not a ConstraintLayout, and it runs only after the earlier lookups have all
            // succeeded.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.guide_big_photo_bg_view;
            ImageView guideBigPhotoBgView = ViewBindings.findChildViewById(rootView, id);
            if (guideBigPhotoBgView == null) {
                break missingId;
            }

            id = R.id.guide_big_photo_hand_view;
            ImageView guideBigPhotoHandView = ViewBindings.findChildViewById(rootView, id);
            if (guideBigPhotoHandView == null) {
                break missingId;
            }

            id = R.id.guide_big_photo_layout;
            // guideBigPhotoLayout is itself a ConstraintLayout found by id; its children are also
            // searched from the root, so they resolve whether or not they sit inside it.
            ConstraintLayout guideBigPhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideBigPhotoLayout == null) {
                break missingId;
            }

            id = R.id.guide_big_photo_left_view;
            ImageView guideBigPhotoLeftView = ViewBindings.findChildViewById(rootView, id);
            if (guideBigPhotoLeftView == null) {
                break missingId;
            }

            id = R.id.guide_big_photo_right_view;
            ImageView guideBigPhotoRightView = ViewBindings.findChildViewById(rootView, id);
            if (guideBigPhotoRightView == null) {
                break missingId;
            }

            id = R.id.guide_big_photo_text_view;
            TextView guideBigPhotoTextView = ViewBindings.findChildViewById(rootView, id);
            if (guideBigPhotoTextView == null) {
                break missingId;
            }

            id = R.id.local_to_upload_layout;
            // Found as a plain View because only the included layout's root is needed here; its
            // typed children come from the nested binding on the next step.
            View localToUploadLayout = ViewBindings.findChildViewById(rootView, id);
            if (localToUploadLayout == null) {
                break missingId;
            }
            // Wraps the included subtree in its own binding; this runs before the remaining
            // lookups, so the nested binding is built even if a later view here turns out to be
            // missing.
            LayoutBigPhotoLocalToUploadBinding localToUploadLayoutBinding = LayoutBigPhotoLocalToUploadBinding.bind(localToUploadLayout);

            id = R.id.photo_album_original_tips_tv;
            TextView photoAlbumOriginalTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (photoAlbumOriginalTipsTv == null) {
                break missingId;
            }

            id = R.id.photo_album_test_tv;
            TextView photoAlbumTestTv = ViewBindings.findChildViewById(rootView, id);
            if (photoAlbumTestTv == null) {
                break missingId;
            }

            id = R.id.show_origin_photo_anim_vs;
            // A ViewStub is only present until it inflates; binding a tree in which this stub has
            // already inflated would fail here with show_origin_photo_anim_vs as the missing id.
            ViewStub showOriginPhotoAnimVs = ViewBindings.findChildViewById(rootView, id);
            if (showOriginPhotoAnimVs == null) {
                break missingId;
            }

            id = R.id.social_layout;
            LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.total_time;
            TextView totalTime = ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            id = R.id.tv_time_space;
            TextView tvTimeSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSpace == null) {
                break missingId;
            }

            id = R.id.view_tag;
            // Last lookup; reaching the return below means all ids resolved to non-null views.
            RecyclerView viewTag = ViewBindings.findChildViewById(rootView, id);
            if (viewTag == null) {
                break missingId;
            }

            // The root is cast again for the first argument; it is the same object as rootLayout,
            // so both rootView and flRootView point to one ConstraintLayout.
            return new AlbumBigPhotoActivityBinding((ConstraintLayout) rootView, albumBigPhotoBackBtn,
                    albumBigPhotoBeautyBtn, albumBigPhotoCmtBtn, albumBigPhotoDescBulletScreenView,
                    albumBigPhotoDescMoreBtn, albumBigPhotoDescRoot, albumBigPhotoDescTv,
                    albumBigPhotoDescTvRoot, albumBigPhotoEffectBtn, albumBigPhotoLikeBtn,
                    albumBigPhotoMenuBtn, albumBigPhotoOrigBtn, albumBigPhotoShowNextDayBar,
                    albumBigPhotoShowNextDayPb, albumBigPhotoShowNextDayTtv, albumBigPhotoShowNextDayTv,
                    albumBigPhotoShowPreviousDayBar, albumBigPhotoShowPreviousDayPb,
                    albumBigPhotoShowPreviousDayTtv, albumBigPhotoShowPreviousDayTv,
                    albumBigPhotoSubtitleTv, albumBigPhotoTagBtn, albumBigPhotoTitleTv,
                    albumBigPhotoVideoControlBar, albumBigPhotoVideoControlFullscreen,
                    albumBigPhotoVideoControlPlay, albumBigPhotoVideoControlSeek, albumBigPhotoVp,
                    babybookSocialShareBtn, currTime, rootLayout, guideBigPhotoBgView,
                    guideBigPhotoHandView, guideBigPhotoLayout, guideBigPhotoLeftView,
                    guideBigPhotoRightView, guideBigPhotoTextView, localToUploadLayoutBinding,
                    photoAlbumOriginalTipsTv, photoAlbumTestTv, showOriginPhotoAnimVs, socialLayout,
                    topLayout, totalTime, tvTimeSpace, viewTag);
        }
        // getResourceName returns the full name in package:type/entry form; for example, if
        // album_big_photo_cmt_btn was absent, id holds that id and the name ends in
        // id/album_big_photo_cmt_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break; thrown as NullPointerException with the resolved name appended,
        // so the message names the exact missing view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
