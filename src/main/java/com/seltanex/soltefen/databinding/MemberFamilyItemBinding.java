/*
 * Gives typed access to the views of the member_family_item layout: a RoundImageView, an
 * ImageView, three TextViews and the root ConstraintLayout, which is exposed both as rootView and
 * as memberFamilyItem. inflate builds the tree and passes its root to bind, which fills each field
 * or throws, so a returned binding holds no null field.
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
import com.seltanex.soltefen.widgets.RoundImageView;

public final class MemberFamilyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ConstraintLayout memberFamilyItem;

  @NonNull
  public final ImageView memberFamilyItemCb;

  @NonNull
  public final TextView memberFamilyItemDesc;

  @NonNull
  public final TextView memberFamilyItemName;

  @NonNull
  public final TextView tvPending;

  private MemberFamilyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull ConstraintLayout memberFamilyItem,
      @NonNull ImageView memberFamilyItemCb, @NonNull TextView memberFamilyItemDesc,
      @NonNull TextView memberFamilyItemName, @NonNull TextView tvPending) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.memberFamilyItem = memberFamilyItem;
    this.memberFamilyItemCb = memberFamilyItemCb;
    this.memberFamilyItemDesc = memberFamilyItemDesc;
    this.memberFamilyItemName = memberFamilyItemName;
    this.tvPending = tvPending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching follows and calls addView on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.member_family_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFamilyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so a break reports the first missing view. With
    // ivAvatar present but member_family_item_cb absent, the exception names
    // member_family_item_cb.
    missingId: {
      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast sits inside the block after the avatar check. A layout missing ivAvatar reports
      // that id even when its root is not a ConstraintLayout, and any later failure comes only
      // after this cast has passed.
      ConstraintLayout memberFamilyItem = (ConstraintLayout) rootView;

      id = R.id.member_family_item_cb;
      ImageView memberFamilyItemCb = ViewBindings.findChildViewById(rootView, id);
      if (memberFamilyItemCb == null) {
        break missingId;
      }

      id = R.id.member_family_item_desc;
      TextView memberFamilyItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberFamilyItemDesc == null) {
        break missingId;
      }

      id = R.id.member_family_item_name;
      TextView memberFamilyItemName = ViewBindings.findChildViewById(rootView, id);
      if (memberFamilyItemName == null) {
        break missingId;
      }

      id = R.id.tvPending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      // rootView and memberFamilyItem receive the same object.
      return new MemberFamilyItemBinding((ConstraintLayout) rootView, ivAvatar, memberFamilyItem,
          memberFamilyItemCb, memberFamilyItemDesc, memberFamilyItemName, tvPending);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
