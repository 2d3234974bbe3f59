/*
 * Holds typed references to the views of the vip_detail_member_normal_vh layout: two images, a
 * name text, a description text, a RingProgressBar and the ConstraintLayout root. inflate builds
 * the view tree and always ends in bind, and callers with an already inflated view can call bind
 * directly. bind resolves every child by ID and calls the private constructor only if all of them
 * were found, so every instance holds a complete, fixed set of final references.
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

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public final class VipDetailMemberNormalVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipDetailMemberNormalAvatarIv;

  @NonNull
  public final TextView vipDetailMemberNormalDescTv;

  @NonNull
  public final TextView vipDetailMemberNormalNameTv;

  @NonNull
  public final RingProgressBar vipDetailMemberNormalPb;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout vipDetailMemberNormalRoot;

  @NonNull
  public final ImageView vipDetailMemberNormalVipIv;

  /**
   * Private, so bind is the only way to create an instance; it stores the references unchecked
   * because bind has already rejected any missing view.
   */
  private VipDetailMemberNormalVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipDetailMemberNormalAvatarIv, @NonNull TextView vipDetailMemberNormalDescTv,
      @NonNull TextView vipDetailMemberNormalNameTv, @NonNull RingProgressBar vipDetailMemberNormalPb,
      @NonNull ConstraintLayout vipDetailMemberNormalRoot, @NonNull ImageView vipDetailMemberNormalVipIv) {
    this.rootView = rootView;
    this.vipDetailMemberNormalAvatarIv = vipDetailMemberNormalAvatarIv;
    this.vipDetailMemberNormalDescTv = vipDetailMemberNormalDescTv;
    this.vipDetailMemberNormalNameTv = vipDetailMemberNormalNameTv;
    this.vipDetailMemberNormalPb = vipDetailMemberNormalPb;
    this.vipDetailMemberNormalRoot = vipDetailMemberNormalRoot;
    this.vipDetailMemberNormalVipIv = vipDetailMemberNormalVipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static VipDetailMemberNormalVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDetailMemberNormalVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // but still return the layout's own root; with true it would return the parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.vip_detail_member_normal_vh, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in alphabetical field order: avatar, desc, name, progress bar, vip image. Each
   * field's type must match the class of the view with that ID, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static VipDetailMemberNormalVhBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.vip_detail_member_normal_avatar_iv;
      ImageView vipDetailMemberNormalAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailMemberNormalAvatarIv == null) {
        break missingId;
      }

      id = R.id.vip_detail_member_normal_desc_tv;
      TextView vipDetailMemberNormalDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailMemberNormalDescTv == null) {
        break missingId;
      }

      id = R.id.vip_detail_member_normal_name_tv;
      TextView vipDetailMemberNormalNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailMemberNormalNameTv == null) {
        break missingId;
      }

      id = R.id.vip_detail_member_normal_pb;
      RingProgressBar vipDetailMemberNormalPb = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailMemberNormalPb == null) {
        break missingId;
      }

      // Placed between the lookups, this cast decides which error wins: a root that is not a
      // ConstraintLayout, with avatar, desc, name and progress bar present but the vip image
      // missing, throws ClassCastException rather than the missing-view error.
      ConstraintLayout vipDetailMemberNormalRoot = (ConstraintLayout) rootView;

      id = R.id.vip_detail_member_normal_vip_iv;
      ImageView vipDetailMemberNormalVipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailMemberNormalVipIv == null) {
        break missingId;
      }

      return new VipDetailMemberNormalVhBinding((ConstraintLayout) rootView,
          vipDetailMemberNormalAvatarIv, vipDetailMemberNormalDescTv, vipDetailMemberNormalNameTv,
          vipDetailMemberNormalPb, vipDetailMemberNormalRoot, vipDetailMemberNormalVipIv);
    }
    // If both the name text and the vip image are absent, the name check breaks out first, so only
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
