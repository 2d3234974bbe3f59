/*
 * Holds typed references to the views of the mission permission member item layout: an avatar
 * image, a second image, name and description text, and the FrameLayout root under two fields.
 * Both inflate overloads build the view tree and hand it to bind, which can also be called on a
 * view tree the caller already has. Bind looks up the four child ids in a fixed order and throws
 * on the first one absent, so an instance is only built when every field has a view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MissionPermissionMemberItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView missionPermissionMemberAvatarIv;

  @NonNull
  public final ImageView missionPermissionMemberCb;

  @NonNull
  public final TextView missionPermissionMemberDescTv;

  @NonNull
  public final TextView missionPermissionMemberNameTv;

  /**
   * Holds the same FrameLayout object as rootView, because bind fills both from one cast of the
   * root view.
   */
  @NonNull
  public final FrameLayout missionPermissionMemberRoot;

  private MissionPermissionMemberItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView missionPermissionMemberAvatarIv,
      @NonNull ImageView missionPermissionMemberCb,
      @NonNull TextView missionPermissionMemberDescTv,
      @NonNull TextView missionPermissionMemberNameTv,
      @NonNull FrameLayout missionPermissionMemberRoot) {
    this.rootView = rootView;
    this.missionPermissionMemberAvatarIv = missionPermissionMemberAvatarIv;
    this.missionPermissionMemberCb = missionPermissionMemberCb;
    this.missionPermissionMemberDescTv = missionPermissionMemberDescTv;
    this.missionPermissionMemberNameTv = missionPermissionMemberNameTv;
    this.missionPermissionMemberRoot = missionPermissionMemberRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionPermissionMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionPermissionMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated item rather than the
    // parent, which bind needs; the parent still supplies layout params, and attaching happens
    // just below.
    View root = inflater.inflate(R.layout.mission_permission_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionPermissionMemberItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mission_permission_member_avatar_iv;
      ImageView missionPermissionMemberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionMemberAvatarIv == null) {
        break missingId;
      }

      id = R.id.mission_permission_member_cb;
      ImageView missionPermissionMemberCb = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionMemberCb == null) {
        break missingId;
      }

      id = R.id.mission_permission_member_desc_tv;
      TextView missionPermissionMemberDescTv = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionMemberDescTv == null) {
        break missingId;
      }

      id = R.id.mission_permission_member_name_tv;
      TextView missionPermissionMemberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionMemberNameTv == null) {
        break missingId;
      }

      // The root is cast, not looked up by id, so a root that is not a FrameLayout fails with
      // ClassCastException.
      FrameLayout missionPermissionMemberRoot = (FrameLayout) rootView;

      return new MissionPermissionMemberItemBinding((FrameLayout) rootView,
          missionPermissionMemberAvatarIv, missionPermissionMemberCb, missionPermissionMemberDescTv,
          missionPermissionMemberNameTv, missionPermissionMemberRoot);
    }
    // For example, with only the second image missing, id still holds
    // R.id.mission_permission_member_cb, and getResourceName turns it into the package:id/name
    // form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
