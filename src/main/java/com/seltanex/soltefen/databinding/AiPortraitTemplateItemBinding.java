/*
 * Binds the ai_portrait_template_item layout, a ConstraintLayout holding a RoundImageView and an
 * ImageView, to typed fields. bind looks up the two child ids in order, reuses the root as loRoot,
 * and throws a NullPointerException naming the first absent id. inflate adds layout inflation in
 * front of bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class AiPortraitTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ConstraintLayout loRoot;

  private AiPortraitTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivSelected,
      @NonNull ConstraintLayout loRoot) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.loRoot = loRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPortraitTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPortraitTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The root is added below only when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.ai_portrait_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiPortraitTemplateItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.ivCover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Cast rather than looked up, so loRoot is the same object that getRoot returns, and a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout loRoot = (ConstraintLayout) rootView;

      return new AiPortraitTemplateItemBinding((ConstraintLayout) rootView, ivCover, ivSelected,
          loRoot);
    }
    // Only ivCover or ivSelected can be named here; with ivCover present and ivSelected absent, id
    // is R.id.ivSelected when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
