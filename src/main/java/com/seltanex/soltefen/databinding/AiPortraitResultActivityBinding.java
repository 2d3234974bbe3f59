/*
 * Binds the ai_portrait_result_activity layout's views to typed public fields. inflate builds the
 * view tree and delegates to bind. bind looks up each required id in turn and throws a
 * NullPointerException naming the first one not found; otherwise it hands all views to the private
 * constructor. loRoot is not looked up but is the root itself, so it and getRoot return the same
 * ConstraintLayout.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;

public final class AiPortraitResultActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBaseBack;

  @NonNull
  public final ImageView ivContinue;

  /**
   * Typed as PhotoView from the chrisbanes photoview library, so callers reach its zoom and pan
   * methods without a cast.
   */
  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout loPhoto;

  @NonNull
  public final ConstraintLayout loRoot;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvThemeName;

  /**
   * Declared as a plain View, so bind accepts any view type under this id, and callers need a cast
   * for widget-specific methods.
   */
  @NonNull
  public final View vStatus;

  private AiPortraitResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBaseBack, @NonNull ImageView ivContinue, @NonNull PhotoView ivPhoto,
      @NonNull ImageView ivSave, @NonNull ImageView ivShare, @NonNull FrameLayout loPhoto,
      @NonNull ConstraintLayout loRoot, @NonNull TextView tvContinue, @NonNull TextView tvDesc,
      @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull TextView tvThemeName,
      @NonNull View vStatus) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.ivContinue = ivContinue;
    this.ivPhoto = ivPhoto;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.loPhoto = loPhoto;
    this.loRoot = loRoot;
    this.tvContinue = tvContinue;
    this.tvDesc = tvDesc;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvThemeName = tvThemeName;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPortraitResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPortraitResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand means bind always gets the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.ai_portrait_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Any other root type passes the first lookups but fails at
   * the loRoot cast once those lookups have succeeded.
   */
  @NonNull
  public static AiPortraitResultActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.ivBaseBack;
      ImageView ivBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivContinue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.loPhoto;
      FrameLayout loPhoto = ViewBindings.findChildViewById(rootView, id);
      if (loPhoto == null) {
        break missingId;
      }

      // Taken by casting rootView instead of by lookup, so there is no null check. id keeps the
      // loPhoto value here, which does no harm because the next step reassigns it before any
      // break.
      ConstraintLayout loRoot = (ConstraintLayout) rootView;

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Both casts of rootView yield the same object, so the private root and the public loRoot
      // field point to one view.
      return new AiPortraitResultActivityBinding((ConstraintLayout) rootView, ivBaseBack, ivContinue,
          ivPhoto, ivSave, ivShare, loPhoto, loRoot, tvContinue, tvDesc, tvSave, tvShare,
          tvThemeName, vStatus);
    }
    // If vStatus is the only missing view, every earlier step passes, id is R.id.vStatus at the
    // break, and the message ends with a name such as package:id/vStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
