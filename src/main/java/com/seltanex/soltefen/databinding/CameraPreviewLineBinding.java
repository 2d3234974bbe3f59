/*
 * Binds the camera_preview_line layout to final fields: a ConstraintLayout root with four
 * Guideline children. Both inflate overloads end in bind, which casts the root, looks up each
 * guideline by id and throws NullPointerException naming the first absent one.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class CameraPreviewLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraPreviewLineRoot;

  @NonNull
  public final Guideline cplglh1;

  @NonNull
  public final Guideline cplglh2;

  @NonNull
  public final Guideline cplglv1;

  @NonNull
  public final Guideline cplglv2;

  private CameraPreviewLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraPreviewLineRoot, @NonNull Guideline cplglh1,
      @NonNull Guideline cplglh2, @NonNull Guideline cplglv1, @NonNull Guideline cplglv2) {
    this.rootView = rootView;
    this.cameraPreviewLineRoot = cameraPreviewLineRoot;
    this.cplglh1 = cplglh1;
    this.cplglh2 = cplglh2;
    this.cplglv1 = cplglv1;
    this.cplglv2 = cplglv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ConstraintLayout root; parent, when given,
    // supplies layout parameters until the optional addView.
    View root = inflater.inflate(R.layout.camera_preview_line, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewLineBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any id is checked; this field and getRoot() are the same object.
      ConstraintLayout cameraPreviewLineRoot = (ConstraintLayout) rootView;

      // Guidelines are checked in the order cplglh1, cplglh2, cplglv1, cplglv2, and only the first
      // absent one is reported.
      id = R.id.cplglh1;
      Guideline cplglh1 = ViewBindings.findChildViewById(rootView, id);
      if (cplglh1 == null) {
        break missingId;
      }

      id = R.id.cplglh2;
      Guideline cplglh2 = ViewBindings.findChildViewById(rootView, id);
      if (cplglh2 == null) {
        break missingId;
      }

      id = R.id.cplglv1;
      Guideline cplglv1 = ViewBindings.findChildViewById(rootView, id);
      if (cplglv1 == null) {
        break missingId;
      }

      id = R.id.cplglv2;
      Guideline cplglv2 = ViewBindings.findChildViewById(rootView, id);
      if (cplglv2 == null) {
        break missingId;
      }

      return new CameraPreviewLineBinding((ConstraintLayout) rootView, cameraPreviewLineRoot,
          cplglh1, cplglh2, cplglv1, cplglv2);
    }
    // Reached only by a break, so id is the failed guideline's id; for example, if cplglh1 and
    // cplglh2 exist but cplglv1 does not, the message names cplglv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
