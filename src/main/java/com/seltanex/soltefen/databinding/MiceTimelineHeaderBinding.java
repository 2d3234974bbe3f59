/*
 * Binds the timeline header layout. inflate builds the view tree and hands it to bind, which finds
 * twenty-one required children by id, casts the root and passes everything to the private
 * constructor. Every view is a public final field, so callers reach the four SwitchAnimImageView
 * slots, the hint view and the invite ViewStub without lookups of their own. Each binding refers
 * into exactly one tree and shares no state with others. The order of lookups in bind decides
 * which id an error names when several are absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notification.view.NotificationHintView;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;

public final class MiceTimelineHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same cast root here and in miceTimelineHeaderRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivBabyAvatar;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ConstraintLayout llVipStorage;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv1;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv2;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv3;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv4;

  @NonNull
  public final FrameLayout miceTimelineHeaderAiRoot;

  @NonNull
  public final TextView miceTimelineHeaderAiTv;

  @NonNull
  public final ImageView miceTimelineHeaderBg;

  @NonNull
  public final View miceTimelineHeaderBgMask;

  @NonNull
  public final TextView miceTimelineHeaderDescTv;

  @NonNull
  public final NotificationHintView miceTimelineHeaderHint;

  @NonNull
  public final Space miceTimelineHeaderInfoDivider;

  @NonNull
  public final CardView miceTimelineHeaderInfoRoot;

  /**
   * Holds the stub itself; a ViewStub replaces itself in the hierarchy when inflated, so
   * afterwards this reference does not point at the inflated content.
   */
  @NonNull
  public final ViewStub miceTimelineHeaderInviteHintVs;

  @NonNull
  public final TextView miceTimelineHeaderNameTv;

  /**
   * Not found by id but taken from the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout miceTimelineHeaderRoot;

  @NonNull
  public final ImageView pig2019AlbumMemberAvatarAdd;

  @NonNull
  public final TextView switchAnimTv;

  @NonNull
  public final TextView switchAnimTv1;

  @NonNull
  public final BLView viewAnimTvBg;

  /**
   * Private, so bind is the only way in, and every argument has already been checked non-null
   * there.
   */
  private MiceTimelineHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivBabyAvatar, @NonNull ImageView ivCrown,
      @NonNull ConstraintLayout llVipStorage, @NonNull SwitchAnimImageView miceTimelineHeaderAiIv1,
      @NonNull SwitchAnimImageView miceTimelineHeaderAiIv2,
      @NonNull SwitchAnimImageView miceTimelineHeaderAiIv3,
      @NonNull SwitchAnimImageView miceTimelineHeaderAiIv4,
      @NonNull FrameLayout miceTimelineHeaderAiRoot, @NonNull TextView miceTimelineHeaderAiTv,
      @NonNull ImageView miceTimelineHeaderBg, @NonNull View miceTimelineHeaderBgMask,
      @NonNull TextView miceTimelineHeaderDescTv,
      @NonNull NotificationHintView miceTimelineHeaderHint,
      @NonNull Space miceTimelineHeaderInfoDivider, @NonNull CardView miceTimelineHeaderInfoRoot,
      @NonNull ViewStub miceTimelineHeaderInviteHintVs, @NonNull TextView miceTimelineHeaderNameTv,
      @NonNull ConstraintLayout miceTimelineHeaderRoot,
      @NonNull ImageView pig2019AlbumMemberAvatarAdd, @NonNull TextView switchAnimTv,
      @NonNull TextView switchAnimTv1, @NonNull BLView viewAnimTvBg) {
    this.rootView = rootView;
    this.ivBabyAvatar = ivBabyAvatar;
    this.ivCrown = ivCrown;
    this.llVipStorage = llVipStorage;
    this.miceTimelineHeaderAiIv1 = miceTimelineHeaderAiIv1;
    this.miceTimelineHeaderAiIv2 = miceTimelineHeaderAiIv2;
    this.miceTimelineHeaderAiIv3 = miceTimelineHeaderAiIv3;
    this.miceTimelineHeaderAiIv4 = miceTimelineHeaderAiIv4;
    this.miceTimelineHeaderAiRoot = miceTimelineHeaderAiRoot;
    this.miceTimelineHeaderAiTv = miceTimelineHeaderAiTv;
    this.miceTimelineHeaderBg = miceTimelineHeaderBg;
    this.miceTimelineHeaderBgMask = miceTimelineHeaderBgMask;
    this.miceTimelineHeaderDescTv = miceTimelineHeaderDescTv;
    this.miceTimelineHeaderHint = miceTimelineHeaderHint;
    this.miceTimelineHeaderInfoDivider = miceTimelineHeaderInfoDivider;
    this.miceTimelineHeaderInfoRoot = miceTimelineHeaderInfoRoot;
    this.miceTimelineHeaderInviteHintVs = miceTimelineHeaderInviteHintVs;
    this.miceTimelineHeaderNameTv = miceTimelineHeaderNameTv;
    this.miceTimelineHeaderRoot = miceTimelineHeaderRoot;
    this.pig2019AlbumMemberAvatarAdd = pig2019AlbumMemberAvatarAdd;
    this.switchAnimTv = switchAnimTv;
    this.switchAnimTv1 = switchAnimTv1;
    this.viewAnimTvBg = viewAnimTvBg;
  }

  /**
   * Same view as miceTimelineHeaderRoot, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so there is no container to build layout parameters from, and nothing is
   * attached.
   */
  @NonNull
  public static MiceTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only lends its LayoutParams type, and
    // attaching happens only in the addView below.
    View root = inflater.inflate(R.layout.mice_timeline_header, parent, false);
    // With attachToParent true, a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view; if ivCrown and switch_anim_tv
   * are both absent, id still holds R.id.ivCrown at the break and only that name is reported.
   */
  @NonNull
  public static MiceTimelineHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.iv_baby_avatar;
      // The generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here rather than the missing-view error.
      BLImageView ivBabyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyAvatar == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ll_vip_storage;
      ConstraintLayout llVipStorage = ViewBindings.findChildViewById(rootView, id);
      if (llVipStorage == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_iv1;
      // The four SwitchAnimImageView slots are checked one by one, so a layout lacking only the
      // third reports mice_timeline_header_ai_iv3.
      SwitchAnimImageView miceTimelineHeaderAiIv1 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv1 == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_iv2;
      SwitchAnimImageView miceTimelineHeaderAiIv2 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv2 == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_iv3;
      SwitchAnimImageView miceTimelineHeaderAiIv3 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv3 == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_iv4;
      SwitchAnimImageView miceTimelineHeaderAiIv4 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv4 == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_root;
      FrameLayout miceTimelineHeaderAiRoot = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiRoot == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_tv;
      TextView miceTimelineHeaderAiTv = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiTv == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_bg;
      ImageView miceTimelineHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderBg == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_bg_mask;
      View miceTimelineHeaderBgMask = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderBgMask == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_desc_tv;
      TextView miceTimelineHeaderDescTv = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderDescTv == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_hint;
      NotificationHintView miceTimelineHeaderHint = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderHint == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_info_divider;
      Space miceTimelineHeaderInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderInfoDivider == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_info_root;
      CardView miceTimelineHeaderInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderInfoRoot == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_invite_hint_vs;
      // An inflated stub is no longer in the tree, so binding such a tree stops here unless a view
      // with the same id took its place.
      ViewStub miceTimelineHeaderInviteHintVs = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderInviteHintVs == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_name_tv;
      TextView miceTimelineHeaderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderNameTv == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id unchanged, so a root of another class throws
      // ClassCastException only after the first seventeen children were found.
      ConstraintLayout miceTimelineHeaderRoot = (ConstraintLayout) rootView;

      // Lookups resume after the cast; these last four views must also be present before any
      // binding is built.
      id = R.id.pig_2019_album_member_avatar_add;
      ImageView pig2019AlbumMemberAvatarAdd = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMemberAvatarAdd == null) {
        break missingId;
      }

      id = R.id.switch_anim_tv;
      TextView switchAnimTv = ViewBindings.findChildViewById(rootView, id);
      if (switchAnimTv == null) {
        break missingId;
      }

      id = R.id.switch_anim_tv_1;
      TextView switchAnimTv1 = ViewBindings.findChildViewById(rootView, id);
      if (switchAnimTv1 == null) {
        break missingId;
      }

      id = R.id.view_anim_tv_bg;
      BLView viewAnimTvBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimTvBg == null) {
        break missingId;
      }

      // The cast root is passed twice, for rootView and for miceTimelineHeaderRoot, which keeps
      // the two fields identical.
      return new MiceTimelineHeaderBinding((ConstraintLayout) rootView, ivBabyAvatar, ivCrown,
          llVipStorage, miceTimelineHeaderAiIv1, miceTimelineHeaderAiIv2, miceTimelineHeaderAiIv3,
          miceTimelineHeaderAiIv4, miceTimelineHeaderAiRoot, miceTimelineHeaderAiTv,
          miceTimelineHeaderBg, miceTimelineHeaderBgMask, miceTimelineHeaderDescTv,
          miceTimelineHeaderHint, miceTimelineHeaderInfoDivider, miceTimelineHeaderInfoRoot,
          miceTimelineHeaderInviteHintVs, miceTimelineHeaderNameTv, miceTimelineHeaderRoot,
          pig2019AlbumMemberAvatarAdd, switchAnimTv, switchAnimTv1, viewAnimTvBg);
    }
    // getResourceName turns the integer id into its package:type/entry name; an id it cannot
    // resolve makes it throw Resources.NotFoundException instead of reaching the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout that lacks a required view; callers never get a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
