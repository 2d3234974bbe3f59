/*
 * Binds the invite_member_item layout: a ConstraintLayout root and four descendants found by id.
 * The root also serves as inviteMemberItem, so two fields refer to one view. inflate feeds bind,
 * which throws if any of the four lookups fails.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class InviteMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout inviteMemberItem;

  @NonNull
  public final FrameLayout inviteMemberItemAvatar;

  @NonNull
  public final ImageView inviteMemberItemCb;

  @NonNull
  public final ImageView inviteMemberItemIv;

  @NonNull
  public final TextView inviteMemberItemTv;

  private InviteMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout inviteMemberItem, @NonNull FrameLayout inviteMemberItemAvatar,
      @NonNull ImageView inviteMemberItemCb, @NonNull ImageView inviteMemberItemIv,
      @NonNull TextView inviteMemberItemTv) {
    this.rootView = rootView;
    this.inviteMemberItem = inviteMemberItem;
    this.inviteMemberItemAvatar = inviteMemberItemAvatar;
    this.inviteMemberItemCb = inviteMemberItemCb;
    this.inviteMemberItemIv = inviteMemberItemIv;
    this.inviteMemberItemTv = inviteMemberItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. parent also supplies the
   * root's LayoutParams even when nothing is attached.
   */
  @NonNull
  public static InviteMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMemberItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, ahead of any missing-view error.
      ConstraintLayout inviteMemberItem = (ConstraintLayout) rootView;

      // The four lookups run in this order. If both the cb and tv views are absent, the break at
      // the cb check fires first and the message names invite_member_item_cb.
      id = R.id.invite_member_item_avatar;
      FrameLayout inviteMemberItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberItemAvatar == null) {
        break missingId;
      }

      id = R.id.invite_member_item_cb;
      ImageView inviteMemberItemCb = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberItemCb == null) {
        break missingId;
      }

      id = R.id.invite_member_item_iv;
      ImageView inviteMemberItemIv = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberItemIv == null) {
        break missingId;
      }

      id = R.id.invite_member_item_tv;
      TextView inviteMemberItemTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberItemTv == null) {
        break missingId;
      }

      return new InviteMemberItemBinding((ConstraintLayout) rootView, inviteMemberItem,
          inviteMemberItemAvatar, inviteMemberItemCb, inviteMemberItemIv, inviteMemberItemTv);
    }
    // Reached only through a break, with id holding the first failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
