/*
 * Binds the base toolbar layout, a FrameLayout holding back and more image buttons, a more text
 * button, and a title. inflate creates the tree and may attach it, then bind finds four children
 * by id. The root view also fills the loBaseToolbar field, so only the four child lookups can
 * fail.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class LoBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressImageView ivBaseBack;

  @NonNull
  public final PressImageView ivBaseMore;

  /**
   * The same object as rootView, which bind casts rather than looks up.
   */
  @NonNull
  public final FrameLayout loBaseToolbar;

  @NonNull
  public final PressTextView tvBaseMore;

  @NonNull
  public final TextView tvBaseTitle;

  private LoBaseToolbarBinding(@NonNull FrameLayout rootView, @NonNull PressImageView ivBaseBack,
      @NonNull PressImageView ivBaseMore, @NonNull FrameLayout loBaseToolbar,
      @NonNull PressTextView tvBaseMore, @NonNull TextView tvBaseTitle) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.ivBaseMore = ivBaseMore;
    this.loBaseToolbar = loBaseToolbar;
    this.tvBaseMore = tvBaseMore;
    this.tvBaseTitle = tvBaseTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root correct layout params while inflate still
    // returns the FrameLayout itself.
    View root = inflater.inflate(R.layout.lo_base_toolbar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoBaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBaseBack;
      PressImageView ivBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivBaseMore;
      PressImageView ivBaseMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMore == null) {
        break missingId;
      }

      // Placed between lookups without a null check, because it is rootView itself; a root that is
      // not a FrameLayout throws ClassCastException here, after the first two lookups have already
      // run.
      FrameLayout loBaseToolbar = (FrameLayout) rootView;
      id = R.id.tvBaseMore;
      PressTextView tvBaseMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMore == null) {
        break missingId;
      }

      id = R.id.tvBaseTitle;
      TextView tvBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      return new LoBaseToolbarBinding((FrameLayout) rootView, ivBaseBack, ivBaseMore, loBaseToolbar,
          tvBaseMore, tvBaseTitle);
    }
    // id names the last lookup tried; it never refers to loBaseToolbar, which has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
