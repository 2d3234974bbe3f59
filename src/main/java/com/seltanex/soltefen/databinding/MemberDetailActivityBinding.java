/*
 * Binds the member_detail_activity layout, whose RelativeLayout root has among its descendants a
 * NestedScrollView, a CardView, four press-styled image buttons, a RecyclerView, a
 * FamilyMemberAvatarListView, a BLLinearLayout and several LinearLayouts, FrameLayouts, ImageViews
 * and TextViews. Both inflate overloads produce the view tree and hand it to bind. bind resolves
 * twenty-four children by id in a fixed order and stops at the first one absent. Only a full set
 * of lookups reaches the private constructor. Every public field of a returned binding is
 * therefore non-null and points into the tree returned by getRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.familytree.widgets.FamilyMemberAvatarListView;
import com.seltanex.soltefen.widgets.PressImageView;
import com.noober.background.view.BLLinearLayout;

public final class MemberDetailActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it without
   * further checks.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FamilyMemberAvatarListView avatarsView;

  @NonNull
  public final TextView btnChangeAvatar;

  @NonNull
  public final LinearLayout layoutFutureLetter;

  @NonNull
  public final LinearLayout layoutRecent;

  /**
   * bind requires the view with id layoutVipStorage to be a BLLinearLayout or a subclass; any
   * other class fails with ClassCastException during the lookup.
   */
  @NonNull
  public final BLLinearLayout layoutVipStorage;

  @NonNull
  public final FrameLayout memberAddBtn;

  @NonNull
  public final LinearLayout memberDetailAb;

  @NonNull
  public final PressImageView memberDetailAbBack;

  @NonNull
  public final PressImageView memberDetailAbBg;

  @NonNull
  public final PressImageView memberDetailAbMore;

  @NonNull
  public final PressImageView memberDetailAbQr;

  @NonNull
  public final FrameLayout memberDetailAbRoot;

  @NonNull
  public final ImageView memberDetailAvatarIv;

  @NonNull
  public final ImageView memberDetailBgIv;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id;
   * memberDetailDivider works the same way.
   */
  @NonNull
  public final View memberDetailBgMask;

  @NonNull
  public final ImageView memberDetailChangeAvatarIc;

  @NonNull
  public final RecyclerView memberDetailChildrenRv;

  @NonNull
  public final View memberDetailDivider;

  @NonNull
  public final FrameLayout memberDetailFamilyListTitle;

  @NonNull
  public final CardView memberDetailHeader;

  @NonNull
  public final TextView memberDetailNameTv;

  @NonNull
  public final TextView memberDetailPhoneTv;

  @NonNull
  public final NestedScrollView memberDetailRootSv;

  @NonNull
  public final TextView recentTv;

  /**
   * Twenty-five parameters, in the same order as the arguments in bind's final call. Many share a
   * type, so two same-typed arguments swapped there would still compile but leave fields pointing
   * at the wrong views.
   */
  private MemberDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FamilyMemberAvatarListView avatarsView, @NonNull TextView btnChangeAvatar,
      @NonNull LinearLayout layoutFutureLetter, @NonNull LinearLayout layoutRecent,
      @NonNull BLLinearLayout layoutVipStorage, @NonNull FrameLayout memberAddBtn,
      @NonNull LinearLayout memberDetailAb, @NonNull PressImageView memberDetailAbBack,
      @NonNull PressImageView memberDetailAbBg, @NonNull PressImageView memberDetailAbMore,
      @NonNull PressImageView memberDetailAbQr, @NonNull FrameLayout memberDetailAbRoot,
      @NonNull ImageView memberDetailAvatarIv, @NonNull ImageView memberDetailBgIv,
      @NonNull View memberDetailBgMask, @NonNull ImageView memberDetailChangeAvatarIc,
      @NonNull RecyclerView memberDetailChildrenRv, @NonNull View memberDetailDivider,
      @NonNull FrameLayout memberDetailFamilyListTitle, @NonNull CardView memberDetailHeader,
      @NonNull TextView memberDetailNameTv, @NonNull TextView memberDetailPhoneTv,
      @NonNull NestedScrollView memberDetailRootSv, @NonNull TextView recentTv) {
    this.rootView = rootView;
    this.avatarsView = avatarsView;
    this.btnChangeAvatar = btnChangeAvatar;
    this.layoutFutureLetter = layoutFutureLetter;
    this.layoutRecent = layoutRecent;
    this.layoutVipStorage = layoutVipStorage;
    this.memberAddBtn = memberAddBtn;
    this.memberDetailAb = memberDetailAb;
    this.memberDetailAbBack = memberDetailAbBack;
    this.memberDetailAbBg = memberDetailAbBg;
    this.memberDetailAbMore = memberDetailAbMore;
    this.memberDetailAbQr = memberDetailAbQr;
    this.memberDetailAbRoot = memberDetailAbRoot;
    this.memberDetailAvatarIv = memberDetailAvatarIv;
    this.memberDetailBgIv = memberDetailBgIv;
    this.memberDetailBgMask = memberDetailBgMask;
    this.memberDetailChangeAvatarIc = memberDetailChangeAvatarIc;
    this.memberDetailChildrenRv = memberDetailChildrenRv;
    this.memberDetailDivider = memberDetailDivider;
    this.memberDetailFamilyListTitle = memberDetailFamilyListTitle;
    this.memberDetailHeader = memberDetailHeader;
    this.memberDetailNameTv = memberDetailNameTv;
    this.memberDetailPhoneTv = memberDetailPhoneTv;
    this.memberDetailRootSv = memberDetailRootSv;
    this.recentTv = recentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done only by the addView below; a true
    // attachToParent with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.member_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the labelled block, id names the view that
    // was not found.
    int id;
    // Each null check breaks out to the error code after the block; falling through all
    // twenty-four checks is the only way to reach the return.
    missingId: {
      id = R.id.avatars_view;
      // findChildViewById searches each child's subtree but not rootView itself, and its generic
      // result is cast to the declared type, so a view with the right id but an unrelated class
      // throws ClassCastException, not the missing-view error.
      FamilyMemberAvatarListView avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case names exactly as they appear in R.id; renaming an id
      // in the layout needs the same change here.
      id = R.id.btnChangeAvatar;
      TextView btnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAvatar == null) {
        break missingId;
      }

      id = R.id.layoutFutureLetter;
      LinearLayout layoutFutureLetter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFutureLetter == null) {
        break missingId;
      }

      id = R.id.layoutRecent;
      LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = R.id.layoutVipStorage;
      BLLinearLayout layoutVipStorage = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipStorage == null) {
        break missingId;
      }

      id = R.id.member_add_btn;
      FrameLayout memberAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberAddBtn == null) {
        break missingId;
      }

      id = R.id.member_detail_ab;
      LinearLayout memberDetailAb = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAb == null) {
        break missingId;
      }

      id = R.id.member_detail_ab_back;
      PressImageView memberDetailAbBack = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbBack == null) {
        break missingId;
      }

      id = R.id.member_detail_ab_bg;
      PressImageView memberDetailAbBg = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbBg == null) {
        break missingId;
      }

      id = R.id.member_detail_ab_more;
      PressImageView memberDetailAbMore = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbMore == null) {
        break missingId;
      }

      id = R.id.member_detail_ab_qr;
      PressImageView memberDetailAbQr = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbQr == null) {
        break missingId;
      }

      // Searching covers every descendant of rootView, so the lookup order decides only which
      // missing id gets reported, not whether nested views are found.
      id = R.id.member_detail_ab_root;
      FrameLayout memberDetailAbRoot = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbRoot == null) {
        break missingId;
      }

      id = R.id.member_detail_avatar_iv;
      ImageView memberDetailAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAvatarIv == null) {
        break missingId;
      }

      id = R.id.member_detail_bg_iv;
      ImageView memberDetailBgIv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailBgIv == null) {
        break missingId;
      }

      id = R.id.member_detail_bg_mask;
      View memberDetailBgMask = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailBgMask == null) {
        break missingId;
      }

      id = R.id.member_detail_change_avatar_ic;
      ImageView memberDetailChangeAvatarIc = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailChangeAvatarIc == null) {
        break missingId;
      }

      id = R.id.member_detail_children_rv;
      RecyclerView memberDetailChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailChildrenRv == null) {
        break missingId;
      }

      id = R.id.member_detail_divider;
      View memberDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailDivider == null) {
        break missingId;
      }

      id = R.id.member_detail_family_list_title;
      FrameLayout memberDetailFamilyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailFamilyListTitle == null) {
        break missingId;
      }

      id = R.id.member_detail_header;
      CardView memberDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailHeader == null) {
        break missingId;
      }

      // These ids also appear in MemberBgActivityBinding, but each binding searches only within
      // its own rootView, so the two layouts can share the names without conflict.
      id = R.id.member_detail_name_tv;
      TextView memberDetailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailNameTv == null) {
        break missingId;
      }

      id = R.id.member_detail_phone_tv;
      TextView memberDetailPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailPhoneTv == null) {
        break missingId;
      }

      id = R.id.member_detail_root_sv;
      NestedScrollView memberDetailRootSv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRootSv == null) {
        break missingId;
      }

      id = R.id.recent_tv;
      TextView recentTv = ViewBindings.findChildViewById(rootView, id);
      if (recentTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; the arguments must keep the
      // constructor's parameter order.
      return new MemberDetailActivityBinding((RelativeLayout) rootView, avatarsView, btnChangeAvatar,
          layoutFutureLetter, layoutRecent, layoutVipStorage, memberAddBtn, memberDetailAb,
          memberDetailAbBack, memberDetailAbBg, memberDetailAbMore, memberDetailAbQr,
          memberDetailAbRoot, memberDetailAvatarIv, memberDetailBgIv, memberDetailBgMask,
          memberDetailChangeAvatarIc, memberDetailChildrenRv, memberDetailDivider,
          memberDetailFamilyListTitle, memberDetailHeader, memberDetailNameTv, memberDetailPhoneTv,
          memberDetailRootSv, recentTv);
    }
    // Example: if only recent_tv is absent, all twenty-three earlier lookups succeed and the last
    // check breaks with id equal to R.id.recent_tv, so the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
