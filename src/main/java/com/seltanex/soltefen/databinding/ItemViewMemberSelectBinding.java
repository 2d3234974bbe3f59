/*
 * Binds the item_view_member_select layout, a ConstraintLayout root with two ImageViews and a
 * TextView, to final fields. inflate produces the tree and bind fills the fields by id lookup,
 * throwing NullPointerException with the resource name of the first view it cannot find.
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

public final class ItemViewMemberSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMemberAvatar;

  @NonNull
  public final ImageView imgMemberSelect;

  @NonNull
  public final TextView tvMemberName;

  private ItemViewMemberSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMemberAvatar, @NonNull ImageView imgMemberSelect,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.imgMemberAvatar = imgMemberAvatar;
    this.imgMemberSelect = imgMemberSelect;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind then casts; when attaching is asked for, addView does it.
    View root = inflater.inflate(R.layout.item_view_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMemberSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // Checks run avatar, select icon, then name; id is reassigned before each lookup, so the throw
    // below always reports the one that failed.
    missingId: {
      id = R.id.img_member_avatar;
      ImageView imgMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberAvatar == null) {
        break missingId;
      }

      id = R.id.img_member_select;
      ImageView imgMemberSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberSelect == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The cast happens only after all three children are found; a root of another type throws
      // ClassCastException.
      return new ItemViewMemberSelectBinding((ConstraintLayout) rootView, imgMemberAvatar,
          imgMemberSelect, tvMemberName);
    }
    // For example, a layout lacking img_member_select fails after the avatar lookup passes, and
    // the message ends in id/img_member_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
