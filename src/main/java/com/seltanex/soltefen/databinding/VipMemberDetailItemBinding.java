/*
 * Binds the views of the vip_member_detail_item layout into one object of typed fields, so callers
 * can reach them without their own lookups. The inflate methods build the view tree from that
 * layout and pass its root to bind. bind fetches five child views by id, uses the root itself as
 * the sixth, and fails on the first one that is absent. The private constructor sets every field
 * once, so a binding returned by bind or inflate has every view present.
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
import com.seltanex.soltefen.widgets.PressTextView;

public final class VipMemberDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnVipBabyMore;

  @NonNull
  public final ImageView vipMemberDetailItemAvatarIv;

  @NonNull
  public final PressTextView vipMemberDetailItemBtn;

  @NonNull
  public final TextView vipMemberDetailItemDescTv;

  @NonNull
  public final TextView vipMemberDetailItemNameTv;

  /**
   * This is the same object that getRoot returns; bind casts the root to ConstraintLayout for it
   * instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout vipMemberDetailItemRoot;

  private VipMemberDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnVipBabyMore, @NonNull ImageView vipMemberDetailItemAvatarIv,
      @NonNull PressTextView vipMemberDetailItemBtn, @NonNull TextView vipMemberDetailItemDescTv,
      @NonNull TextView vipMemberDetailItemNameTv,
      @NonNull ConstraintLayout vipMemberDetailItemRoot) {
    this.rootView = rootView;
    this.btnVipBabyMore = btnVipBabyMore;
    this.vipMemberDetailItemAvatarIv = vipMemberDetailItemAvatarIv;
    this.vipMemberDetailItemBtn = vipMemberDetailItemBtn;
    this.vipMemberDetailItemDescTv = vipMemberDetailItemDescTv;
    this.vipMemberDetailItemNameTv = vipMemberDetailItemNameTv;
    this.vipMemberDetailItemRoot = vipMemberDetailItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMemberDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMemberDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching. Attaching is done by addView just below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vip_member_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMemberDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Children are checked in this order, so when several are absent the error names the first
    // one. If both the avatar and the button are gone, id still holds the avatar's id when the
    // block is left.
    missingId: {
      id = R.id.btn_vip_baby_more;
      ImageView btnVipBabyMore = ViewBindings.findChildViewById(rootView, id);
      if (btnVipBabyMore == null) {
        break missingId;
      }

      id = R.id.vip_member_detail_item_avatar_iv;
      ImageView vipMemberDetailItemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberDetailItemAvatarIv == null) {
        break missingId;
      }

      id = R.id.vip_member_detail_item_btn;
      PressTextView vipMemberDetailItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberDetailItemBtn == null) {
        break missingId;
      }

      id = R.id.vip_member_detail_item_desc_tv;
      TextView vipMemberDetailItemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberDetailItemDescTv == null) {
        break missingId;
      }

      id = R.id.vip_member_detail_item_name_tv;
      TextView vipMemberDetailItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberDetailItemNameTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view error.
      ConstraintLayout vipMemberDetailItemRoot = (ConstraintLayout) rootView;

      return new VipMemberDetailItemBinding((ConstraintLayout) rootView, btnVipBabyMore,
          vipMemberDetailItemAvatarIv, vipMemberDetailItemBtn, vipMemberDetailItemDescTv,
          vipMemberDetailItemNameTv, vipMemberDetailItemRoot);
    }
    // This point is reached only through a break, because the block otherwise returns; the numeric
    // id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
