/*
 * Binds the member_timeline_album layout to typed fields. inflate builds the layout and passes its
 * root to bind, which searches that ConstraintLayout root for twenty-four required descendants and
 * hands them to the private constructor. Three of them are included sub-layouts, so bind wraps
 * each one as it goes, by calling the bind method of LayoutTimelineLocalToUploadBinding,
 * MemberTimelineEventFooterBinding or MemberTimelineEventHeaderBinding. The root is exposed both
 * through getRoot and through memberTimelineAlbumRoot, and both point at the same object. A
 * binding exists only once every lookup, every nested bind and the root cast have succeeded.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutNew;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Fields are final and set only in the constructor, so a binding keeps the views it was built
 * from; a newly inflated layout needs a new bind.
 */
public final class MemberTimelineAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view under R.id.local_layout, not that view itself.
   */
  @NonNull
  public final LayoutTimelineLocalToUploadBinding localLayout;

  @NonNull
  public final TextView memberTimelineAlbumCaptionTv;

  @NonNull
  public final CardView memberTimelineAlbumCard;

  @NonNull
  public final View memberTimelineAlbumCmtLikesLine;

  @NonNull
  public final CmtLikeView memberTimelineAlbumCmtLikesView;

  @NonNull
  public final RelativeLayout memberTimelineAlbumCoverRoot;

  @NonNull
  public final MainAlbumLayoutNew memberTimelineAlbumMal;

  @NonNull
  public final TextView memberTimelineAlbumMiceCountTv;

  /**
   * bind fills this by casting the root rather than by a lookup, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout memberTimelineAlbumRoot;

  @NonNull
  public final View memberTimelineAlbumShadow1;

  @NonNull
  public final View memberTimelineAlbumShadow2;

  @NonNull
  public final PressTextView memberTimelineAlbumUploadStateBtn;

  @NonNull
  public final ImageView memberTimelineAlbumUploadStateIv;

  @NonNull
  public final ProgressBar memberTimelineAlbumUploadStatePb;

  @NonNull
  public final RelativeLayout memberTimelineAlbumUploadStateRoot;

  @NonNull
  public final TextView memberTimelineAlbumUploadStateTv;

  @NonNull
  public final PressTextView memberTimelineAlbumVipEnterBtn;

  @NonNull
  public final LinearLayout memberTimelineAlbumVipRoot;

  @NonNull
  public final TextView memberTimelineAlbumVipTipsTv;

  @NonNull
  public final PressTextView memberTimelineAlbumVipUpgradeBtn;

  @NonNull
  public final View memberTimelineAlbumWhiteView;

  /**
   * Footer and header are nested bindings as well, built in bind from the views under
   * member_timeline_event_footer_layout and member_timeline_event_header_layout.
   */
  @NonNull
  public final MemberTimelineEventFooterBinding memberTimelineEventFooterLayout;

  @NonNull
  public final MemberTimelineEventHeaderBinding memberTimelineEventHeaderLayout;

  @NonNull
  public final View memberTimelineEventLeftDividerM;

  @NonNull
  public final View wayDesignHeader;

  /**
   * Takes the three nested bindings, not their raw views. Only bind calls it, after every check
   * has passed, so none of the twenty-six arguments is null.
   */
  private MemberTimelineAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTimelineLocalToUploadBinding localLayout,
      @NonNull TextView memberTimelineAlbumCaptionTv, @NonNull CardView memberTimelineAlbumCard,
      @NonNull View memberTimelineAlbumCmtLikesLine,
      @NonNull CmtLikeView memberTimelineAlbumCmtLikesView,
      @NonNull RelativeLayout memberTimelineAlbumCoverRoot,
      @NonNull MainAlbumLayoutNew memberTimelineAlbumMal,
      @NonNull TextView memberTimelineAlbumMiceCountTv,
      @NonNull ConstraintLayout memberTimelineAlbumRoot, @NonNull View memberTimelineAlbumShadow1,
      @NonNull View memberTimelineAlbumShadow2,
      @NonNull PressTextView memberTimelineAlbumUploadStateBtn,
      @NonNull ImageView memberTimelineAlbumUploadStateIv,
      @NonNull ProgressBar memberTimelineAlbumUploadStatePb,
      @NonNull RelativeLayout memberTimelineAlbumUploadStateRoot,
      @NonNull TextView memberTimelineAlbumUploadStateTv,
      @NonNull PressTextView memberTimelineAlbumVipEnterBtn,
      @NonNull LinearLayout memberTimelineAlbumVipRoot,
      @NonNull TextView memberTimelineAlbumVipTipsTv,
      @NonNull PressTextView memberTimelineAlbumVipUpgradeBtn,
      @NonNull View memberTimelineAlbumWhiteView,
      @NonNull MemberTimelineEventFooterBinding memberTimelineEventFooterLayout,
      @NonNull MemberTimelineEventHeaderBinding memberTimelineEventHeaderLayout,
      @NonNull View memberTimelineEventLeftDividerM, @NonNull View wayDesignHeader) {
    this.rootView = rootView;
    this.localLayout = localLayout;
    this.memberTimelineAlbumCaptionTv = memberTimelineAlbumCaptionTv;
    this.memberTimelineAlbumCard = memberTimelineAlbumCard;
    this.memberTimelineAlbumCmtLikesLine = memberTimelineAlbumCmtLikesLine;
    this.memberTimelineAlbumCmtLikesView = memberTimelineAlbumCmtLikesView;
    this.memberTimelineAlbumCoverRoot = memberTimelineAlbumCoverRoot;
    this.memberTimelineAlbumMal = memberTimelineAlbumMal;
    this.memberTimelineAlbumMiceCountTv = memberTimelineAlbumMiceCountTv;
    this.memberTimelineAlbumRoot = memberTimelineAlbumRoot;
    this.memberTimelineAlbumShadow1 = memberTimelineAlbumShadow1;
    this.memberTimelineAlbumShadow2 = memberTimelineAlbumShadow2;
    this.memberTimelineAlbumUploadStateBtn = memberTimelineAlbumUploadStateBtn;
    this.memberTimelineAlbumUploadStateIv = memberTimelineAlbumUploadStateIv;
    this.memberTimelineAlbumUploadStatePb = memberTimelineAlbumUploadStatePb;
    this.memberTimelineAlbumUploadStateRoot = memberTimelineAlbumUploadStateRoot;
    this.memberTimelineAlbumUploadStateTv = memberTimelineAlbumUploadStateTv;
    this.memberTimelineAlbumVipEnterBtn = memberTimelineAlbumVipEnterBtn;
    this.memberTimelineAlbumVipRoot = memberTimelineAlbumVipRoot;
    this.memberTimelineAlbumVipTipsTv = memberTimelineAlbumVipTipsTv;
    this.memberTimelineAlbumVipUpgradeBtn = memberTimelineAlbumVipUpgradeBtn;
    this.memberTimelineAlbumWhiteView = memberTimelineAlbumWhiteView;
    this.memberTimelineEventFooterLayout = memberTimelineEventFooterLayout;
    this.memberTimelineEventHeaderLayout = memberTimelineEventHeaderLayout;
    this.memberTimelineEventLeftDividerM = memberTimelineEventLeftDividerM;
    this.wayDesignHeader = wayDesignHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTimelineAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container; use the
    // three-argument form when the view will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTimelineAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so the returned binding wraps the inflated
    // root, not the parent. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.member_timeline_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTimelineAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block carrying the last assigned id, so each lookup must set id
    // first for the message after the block to name the right view.
    missingId: {
      id = R.id.local_layout;
      // findChildViewById searches below rootView and returns null when nothing matches, which
      // routes a missing view to the break.
      View localLayout = ViewBindings.findChildViewById(rootView, id);
      if (localLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before any later lookup. Any
      // exception from LayoutTimelineLocalToUploadBinding.bind propagates out of this method
      // uncaught, ahead of the checks for the views that follow.
      LayoutTimelineLocalToUploadBinding binding_localLayout = LayoutTimelineLocalToUploadBinding.bind(localLayout);

      id = R.id.member_timeline_album_caption_tv;
      TextView memberTimelineAlbumCaptionTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumCaptionTv == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_card;
      CardView memberTimelineAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumCard == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_cmt_likes_line;
      View memberTimelineAlbumCmtLikesLine = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumCmtLikesLine == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_cmt_likes_view;
      CmtLikeView memberTimelineAlbumCmtLikesView = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumCmtLikesView == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_cover_root;
      RelativeLayout memberTimelineAlbumCoverRoot = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumCoverRoot == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_mal;
      MainAlbumLayoutNew memberTimelineAlbumMal = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumMal == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_mice_count_tv;
      TextView memberTimelineAlbumMiceCountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumMiceCountTv == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first eight views have been found and before shadow_1
      // is checked.
      ConstraintLayout memberTimelineAlbumRoot = (ConstraintLayout) rootView;

      id = R.id.member_timeline_album_shadow_1;
      View memberTimelineAlbumShadow1 = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumShadow1 == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_shadow_2;
      View memberTimelineAlbumShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumShadow2 == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_upload_state_btn;
      PressTextView memberTimelineAlbumUploadStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumUploadStateBtn == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_upload_state_iv;
      ImageView memberTimelineAlbumUploadStateIv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumUploadStateIv == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_upload_state_pb;
      ProgressBar memberTimelineAlbumUploadStatePb = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumUploadStatePb == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_upload_state_root;
      RelativeLayout memberTimelineAlbumUploadStateRoot = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumUploadStateRoot == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_upload_state_tv;
      TextView memberTimelineAlbumUploadStateTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumUploadStateTv == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_enter_btn;
      PressTextView memberTimelineAlbumVipEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipEnterBtn == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_root;
      LinearLayout memberTimelineAlbumVipRoot = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipRoot == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_tips_tv;
      TextView memberTimelineAlbumVipTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipTipsTv == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_vip_upgrade_btn;
      PressTextView memberTimelineAlbumVipUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumVipUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.member_timeline_album_white_view;
      View memberTimelineAlbumWhiteView = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumWhiteView == null) {
        break missingId;
      }

      id = R.id.member_timeline_event_footer_layout;
      View memberTimelineEventFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventFooterLayout == null) {
        break missingId;
      }
      // As with local_layout, the footer view is wrapped at once; an exception from
      // MemberTimelineEventFooterBinding.bind ends this bind before the header is searched.
      MemberTimelineEventFooterBinding binding_memberTimelineEventFooterLayout = MemberTimelineEventFooterBinding.bind(memberTimelineEventFooterLayout);

      id = R.id.member_timeline_event_header_layout;
      View memberTimelineEventHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventHeaderLayout == null) {
        break missingId;
      }
      // The header is wrapped the same way; after it, only the left divider and way_design_header
      // remain to be checked.
      MemberTimelineEventHeaderBinding binding_memberTimelineEventHeaderLayout = MemberTimelineEventHeaderBinding.bind(memberTimelineEventHeaderLayout);

      id = R.id.member_timeline_event_left_divider_m;
      View memberTimelineEventLeftDividerM = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventLeftDividerM == null) {
        break missingId;
      }

      id = R.id.way_design_header;
      View wayDesignHeader = ViewBindings.findChildViewById(rootView, id);
      if (wayDesignHeader == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the views found for them, and passes the root
      // twice, as rootView and as memberTimelineAlbumRoot.
      return new MemberTimelineAlbumBinding((ConstraintLayout) rootView, binding_localLayout,
          memberTimelineAlbumCaptionTv, memberTimelineAlbumCard, memberTimelineAlbumCmtLikesLine,
          memberTimelineAlbumCmtLikesView, memberTimelineAlbumCoverRoot, memberTimelineAlbumMal,
          memberTimelineAlbumMiceCountTv, memberTimelineAlbumRoot, memberTimelineAlbumShadow1,
          memberTimelineAlbumShadow2, memberTimelineAlbumUploadStateBtn,
          memberTimelineAlbumUploadStateIv, memberTimelineAlbumUploadStatePb,
          memberTimelineAlbumUploadStateRoot, memberTimelineAlbumUploadStateTv,
          memberTimelineAlbumVipEnterBtn, memberTimelineAlbumVipRoot, memberTimelineAlbumVipTipsTv,
          memberTimelineAlbumVipUpgradeBtn, memberTimelineAlbumWhiteView,
          binding_memberTimelineEventFooterLayout, binding_memberTimelineEventHeaderLayout,
          memberTimelineEventLeftDividerM, wayDesignHeader);
    }
    // Reached only through a break. For example, if member_timeline_album_white_view is absent, id
    // still holds R.id.member_timeline_album_white_view and the message ends with
    // id/member_timeline_album_white_view. The nineteen lookups before it have succeeded, and the
    // footer, header and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
