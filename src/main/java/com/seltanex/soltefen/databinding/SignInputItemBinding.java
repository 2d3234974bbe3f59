/*
 * Binds an item layout with a ConstraintLayout root, an ImageView cover and an AppMainProgressBar.
 * inflate builds the tree and can attach it to a parent. bind collects the views and fails with
 * the name of the first missing id.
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
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class SignInputItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * This is the same ConstraintLayout as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout stickerDialogItem;

  @NonNull
  public final AppMainProgressBar themeDialogItemPb;

  private SignInputItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ConstraintLayout stickerDialogItem,
      @NonNull AppMainProgressBar themeDialogItemPb) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.stickerDialogItem = stickerDialogItem;
    this.themeDialogItemPb = themeDialogItemPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sign_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInputItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself, and findChildViewById searches
      // only below rootView. The cast does not change id, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout stickerDialogItem = (ConstraintLayout) rootView;

      id = R.id.theme_dialog_item_pb;
      AppMainProgressBar themeDialogItemPb = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogItemPb == null) {
        break missingId;
      }

      // rootView and stickerDialogItem receive the same object.
      return new SignInputItemBinding((ConstraintLayout) rootView, ivCover, stickerDialogItem,
          themeDialogItemPb);
    }
    // id holds whichever looked-up id returned null. That is ivCover if the first lookup fails, or
    // theme_dialog_item_pb if only the second does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
