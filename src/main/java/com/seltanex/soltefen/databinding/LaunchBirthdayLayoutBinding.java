/*
 * Inflates the launch_birthday_layout layout and binds five required child views, including two
 * ImageFilterView instances, together with the ConstraintLayout root. bind looks the five children
 * up in order and fails on the first absent one. The root is not searched for but taken from the
 * argument, so launchBirthdayRoot and getRoot() refer to the same view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LaunchBirthdayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView launchBirthdayAgeTv;

  @NonNull
  public final ImageFilterView launchBirthdayAvatarBgIv;

  @NonNull
  public final ImageFilterView launchBirthdayAvatarIv;

  @NonNull
  public final ImageView launchBirthdayIv;

  @NonNull
  public final TextView launchBirthdayNameTv;

  /**
   * Same object as rootView, exposed under its own name. It is filled from the root argument, not
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout launchBirthdayRoot;

  private LaunchBirthdayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView launchBirthdayAgeTv,
      @NonNull ImageFilterView launchBirthdayAvatarBgIv,
      @NonNull ImageFilterView launchBirthdayAvatarIv, @NonNull ImageView launchBirthdayIv,
      @NonNull TextView launchBirthdayNameTv, @NonNull ConstraintLayout launchBirthdayRoot) {
    this.rootView = rootView;
    this.launchBirthdayAgeTv = launchBirthdayAgeTv;
    this.launchBirthdayAvatarBgIv = launchBirthdayAvatarBgIv;
    this.launchBirthdayAvatarIv = launchBirthdayAvatarIv;
    this.launchBirthdayIv = launchBirthdayIv;
    this.launchBirthdayNameTv = launchBirthdayNameTv;
    this.launchBirthdayRoot = launchBirthdayRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. If attachToParent
    // is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.launch_birthday_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchBirthdayLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // If launch_birthday_age_tv, the first ID, is absent, the block exits at once. id still
      // equals R.id.launch_birthday_age_tv, and none of the four later lookups run.
      id = R.id.launch_birthday_age_tv;
      TextView launchBirthdayAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (launchBirthdayAgeTv == null) {
        break missingId;
      }

      id = R.id.launch_birthday_avatar_bg_iv;
      ImageFilterView launchBirthdayAvatarBgIv = ViewBindings.findChildViewById(rootView, id);
      if (launchBirthdayAvatarBgIv == null) {
        break missingId;
      }

      id = R.id.launch_birthday_avatar_iv;
      ImageFilterView launchBirthdayAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (launchBirthdayAvatarIv == null) {
        break missingId;
      }

      id = R.id.launch_birthday_iv;
      ImageView launchBirthdayIv = ViewBindings.findChildViewById(rootView, id);
      if (launchBirthdayIv == null) {
        break missingId;
      }

      id = R.id.launch_birthday_name_tv;
      TextView launchBirthdayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (launchBirthdayNameTv == null) {
        break missingId;
      }

      // No lookup or null check is needed, since the root is the argument itself and
      // findChildViewById would only search below it. This cast fails with ClassCastException for
      // a root that is not a ConstraintLayout.
      ConstraintLayout launchBirthdayRoot = (ConstraintLayout) rootView;

      // The same rootView is passed twice: once as the private root and once as
      // launchBirthdayRoot.
      return new LaunchBirthdayLayoutBinding((ConstraintLayout) rootView, launchBirthdayAgeTv,
          launchBirthdayAvatarBgIv, launchBirthdayAvatarIv, launchBirthdayIv, launchBirthdayNameTv,
          launchBirthdayRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
