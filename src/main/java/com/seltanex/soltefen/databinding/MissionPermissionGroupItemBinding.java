/*
 * Binds the mission_permission_group_item layout. A freshly inflated tree or an existing view goes
 * through bind, which finds four required children by id, then casts the root and calls the
 * private constructor. The check image, icon, name and description are exposed as public final
 * fields. The root LinearLayout is reachable both through getRoot and as
 * missionPermissionGroupRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MissionPermissionGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView missionPermissionGroupCb;

  @NonNull
  public final TextView missionPermissionGroupDescTv;

  @NonNull
  public final ImageView missionPermissionGroupIcon;

  @NonNull
  public final TextView missionPermissionGroupNameTv;

  /**
   * Not looked up; bind fills it from the root cast, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout missionPermissionGroupRoot;

  private MissionPermissionGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView missionPermissionGroupCb, @NonNull TextView missionPermissionGroupDescTv,
      @NonNull ImageView missionPermissionGroupIcon,
      @NonNull TextView missionPermissionGroupNameTv, @NonNull LinearLayout missionPermissionGroupRoot) {
    this.rootView = rootView;
    this.missionPermissionGroupCb = missionPermissionGroupCb;
    this.missionPermissionGroupDescTv = missionPermissionGroupDescTv;
    this.missionPermissionGroupIcon = missionPermissionGroupIcon;
    this.missionPermissionGroupNameTv = missionPermissionGroupNameTv;
    this.missionPermissionGroupRoot = missionPermissionGroupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionPermissionGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionPermissionGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mission_permission_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionPermissionGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.mission_permission_group_cb;
      // Lookups stop at the first null; a view found with the wrong class fails the implicit cast
      // on assignment with ClassCastException instead.
      ImageView missionPermissionGroupCb = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionGroupCb == null) {
        break missingId;
      }

      id = R.id.mission_permission_group_desc_tv;
      TextView missionPermissionGroupDescTv = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionGroupDescTv == null) {
        break missingId;
      }

      id = R.id.mission_permission_group_icon;
      ImageView missionPermissionGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionGroupIcon == null) {
        break missingId;
      }

      id = R.id.mission_permission_group_name_tv;
      TextView missionPermissionGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (missionPermissionGroupNameTv == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child was found.
      LinearLayout missionPermissionGroupRoot = (LinearLayout) rootView;

      // The cast root fills both rootView and missionPermissionGroupRoot.
      return new MissionPermissionGroupItemBinding((LinearLayout) rootView, missionPermissionGroupCb,
          missionPermissionGroupDescTv, missionPermissionGroupIcon, missionPermissionGroupNameTv,
          missionPermissionGroupRoot);
    }
    // Resources.getResourceName renders the missing id as package:type/entry for the message, and
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
