/*
 * Binds the theme_dialog_item layout, whose ConstraintLayout root holds progress bars, an image,
 * three text views and a plain View, to typed final fields. Either inflate overload ends in bind,
 * which checks each child id in order and builds the binding only when all are found. The root is
 * exposed twice, through getRoot and as stickerDialogItem. Any absent child aborts binding with a
 * NullPointerException naming its id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class ThemeDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar filterItemPb;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ConstraintLayout stickerDialogItem;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final AppMainProgressBar themeDialogItemPb;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view class with the vSelected id satisfies the lookup.
   */
  @NonNull
  public final View vSelected;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ThemeDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar filterItemPb, @NonNull ImageView ivCover,
      @NonNull ConstraintLayout stickerDialogItem, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull AppMainProgressBar themeDialogItemPb, @NonNull TextView tvName,
      @NonNull View vSelected) {
    this.rootView = rootView;
    this.filterItemPb = filterItemPb;
    this.ivCover = ivCover;
    this.stickerDialogItem = stickerDialogItem;
    this.t1 = t1;
    this.t2 = t2;
    this.themeDialogItemPb = themeDialogItemPb;
    this.tvName = tvName;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout params, with attach set to false, and attachment
    // happens below when asked for. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.theme_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.filter_item_pb;
      ProgressBar filterItemPb = ViewBindings.findChildViewById(rootView, id);
      if (filterItemPb == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root is taken by cast because the child search skips the root itself. This runs after
      // the filter_item_pb and ivCover lookups but before the rest, so a wrong root type surfaces
      // ahead of the five checks that follow.
      ConstraintLayout stickerDialogItem = (ConstraintLayout) rootView;

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.theme_dialog_item_pb;
      // The result is cast to AppMainProgressBar, so a view with this id of another class throws
      // ClassCastException instead of being reported as missing.
      AppMainProgressBar themeDialogItemPb = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogItemPb == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      return new ThemeDialogItemBinding((ConstraintLayout) rootView, filterItemPb, ivCover,
          stickerDialogItem, t1, t2, themeDialogItemPb, tvName, vSelected);
    }
    // Example: if only vSelected is absent, the six lookups before it succeed and id holds
    // R.id.vSelected, so the message ends with "id/vSelected".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
