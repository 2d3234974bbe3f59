/*
 * Binds a layout whose root is a ConstraintLayout and exposes that root and five views under it as
 * public final fields. Both inflate methods end in bind, which looks the views up by id in a fixed
 * order. It builds the binding only when all are present, and otherwise throws with the first
 * missing id.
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
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * A view binding class for the layout R.layout.face_detection_v2_activity.
 */
public final class FaceDetectionV2ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView btnBack;

  @NonNull
  public final PressTextView btnSkip;

  @NonNull
  public final PressTextView btnStart;

  @NonNull
  public final ImageView ivAnim;

  /**
   * Same object as rootView; bind takes it by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  private FaceDetectionV2ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView btnBack, @NonNull PressTextView btnSkip,
      @NonNull PressTextView btnStart, @NonNull ImageView ivAnim, @NonNull ConstraintLayout root,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.ivAnim = ivAnim;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceDetectionV2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectionV2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does that only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.face_detection_v2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectionV2ActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break leaves it holding the missing view's id. With
    // btnBack, btnSkip and btnStart found but no ivAnim, id ends as R.id.ivAnim and the message
    // names ivAnim.
    missingId: {
      id = R.id.btnBack;
      PressImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      PressTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnStart;
      PressTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivAnim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      // The cast runs after four lookups have passed, so a root of the wrong type surfaces as
      // ClassCastException only when those views exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FaceDetectionV2ActivityBinding((ConstraintLayout) rootView, btnBack, btnSkip,
          btnStart, ivAnim, root, tvTitle);
    }
    // Only reached through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
