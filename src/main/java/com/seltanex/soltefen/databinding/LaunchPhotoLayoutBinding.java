/*
 * Inflates launch_photo_layout and binds its three required children, two TextViews and an
 * ImageView, plus the ConstraintLayout root. The root is exposed both through getRoot and as
 * launchPhotoRoot. bind checks the children in order and throws NullPointerException naming the
 * first missing ID; otherwise it builds the binding.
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

public final class LaunchPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView launchPhotoAgeTv;

  @NonNull
  public final ImageView launchPhotoIv;

  @NonNull
  public final TextView launchPhotoNameTv;

  /**
   * Refers to the same view as rootView. bind fills it from the root argument instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout launchPhotoRoot;

  private LaunchPhotoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView launchPhotoAgeTv, @NonNull ImageView launchPhotoIv,
      @NonNull TextView launchPhotoNameTv, @NonNull ConstraintLayout launchPhotoRoot) {
    this.rootView = rootView;
    this.launchPhotoAgeTv = launchPhotoAgeTv;
    this.launchPhotoIv = launchPhotoIv;
    this.launchPhotoNameTv = launchPhotoNameTv;
    this.launchPhotoRoot = launchPhotoRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. A true attachToParent then adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.launch_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchPhotoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.launch_photo_age_tv;
      TextView launchPhotoAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (launchPhotoAgeTv == null) {
        break missingId;
      }

      id = R.id.launch_photo_iv;
      ImageView launchPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (launchPhotoIv == null) {
        break missingId;
      }

      id = R.id.launch_photo_name_tv;
      TextView launchPhotoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (launchPhotoNameTv == null) {
        break missingId;
      }

      // Taken by cast rather than found by ID, since findChildViewById looks only beneath the
      // root. A root of another type throws ClassCastException here.
      ConstraintLayout launchPhotoRoot = (ConstraintLayout) rootView;

      return new LaunchPhotoLayoutBinding((ConstraintLayout) rootView, launchPhotoAgeTv,
          launchPhotoIv, launchPhotoNameTv, launchPhotoRoot);
    }
    // Reached only via a break, with id still holding the failed ID. For instance, a missing
    // launch_photo_iv gives a message ending in id/launch_photo_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
