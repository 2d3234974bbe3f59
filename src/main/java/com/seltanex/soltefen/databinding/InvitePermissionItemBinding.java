/*
 * Binds the invite_permission_item layout, a LinearLayout root with six required descendants of
 * four view types. inflate inflates the layout and passes the root to bind. bind checks each id in
 * turn and builds the binding only when all six are found; otherwise it throws with the resource
 * name of the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class InvitePermissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteMemberAlbumPermissionTv1;

  @NonNull
  public final TextView inviteMemberAlbumPermissionTv2;

  @NonNull
  public final ConstraintLayout inviteMemberPermissionBtn;

  @NonNull
  public final TextView inviteMemberPermissionTitle;

  /**
   * PressTextView comes from the app's widgets package. The view carrying
   * invite_member_relation_btn must be of that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PressTextView inviteMemberRelationBtn;

  @NonNull
  public final TextView inviteMemberRelationTitle;

  /**
   * Stores references only. Four parameters are TextViews, so bind must pass them in this exact
   * order; a swap would still compile.
   */
  private InvitePermissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inviteMemberAlbumPermissionTv1,
      @NonNull TextView inviteMemberAlbumPermissionTv2,
      @NonNull ConstraintLayout inviteMemberPermissionBtn,
      @NonNull TextView inviteMemberPermissionTitle,
      @NonNull PressTextView inviteMemberRelationBtn,
      @NonNull TextView inviteMemberRelationTitle) {
    this.rootView = rootView;
    this.inviteMemberAlbumPermissionTv1 = inviteMemberAlbumPermissionTv1;
    this.inviteMemberAlbumPermissionTv2 = inviteMemberAlbumPermissionTv2;
    this.inviteMemberPermissionBtn = inviteMemberPermissionBtn;
    this.inviteMemberPermissionTitle = inviteMemberPermissionTitle;
    this.inviteMemberRelationBtn = inviteMemberRelationBtn;
    this.inviteMemberRelationTitle = inviteMemberRelationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its LayoutParams. The separate addView keeps bind working on the root,
    // because inflating with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.invite_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePermissionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order matters for reporting: if tv1 and relation_title are both missing, the first check
    // breaks and only invite_member_album_permission_tv1 appears in the message.
    missingId: {
      id = R.id.invite_member_album_permission_tv1;
      TextView inviteMemberAlbumPermissionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberAlbumPermissionTv1 == null) {
        break missingId;
      }

      id = R.id.invite_member_album_permission_tv2;
      TextView inviteMemberAlbumPermissionTv2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberAlbumPermissionTv2 == null) {
        break missingId;
      }

      id = R.id.invite_member_permission_btn;
      ConstraintLayout inviteMemberPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberPermissionBtn == null) {
        break missingId;
      }

      id = R.id.invite_member_permission_title;
      TextView inviteMemberPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberPermissionTitle == null) {
        break missingId;
      }

      id = R.id.invite_member_relation_btn;
      PressTextView inviteMemberRelationBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberRelationBtn == null) {
        break missingId;
      }

      id = R.id.invite_member_relation_title;
      TextView inviteMemberRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberRelationTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all six lookups succeed, so a wrong root type
      // is reported only once every child has been found.
      return new InvitePermissionItemBinding((LinearLayout) rootView,
          inviteMemberAlbumPermissionTv1, inviteMemberAlbumPermissionTv2, inviteMemberPermissionBtn,
          inviteMemberPermissionTitle, inviteMemberRelationBtn, inviteMemberRelationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
