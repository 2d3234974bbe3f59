/*
 * Binds the photo_local_grid_filter_item layout: a LinearLayout root holding a filter icon and a
 * MiddleEllipsisTextView. bind needs both children, returns them with the root in final fields,
 * and throws naming the first one missing, icon before text.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.MiddleEllipsisTextView;

public final class PhotoLocalGridFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilterIcon;

  /**
   * The same LinearLayout object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout ivFilterRoot;

  @NonNull
  public final MiddleEllipsisTextView tvFilterText;

  private PhotoLocalGridFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilterIcon, @NonNull LinearLayout ivFilterRoot,
      @NonNull MiddleEllipsisTextView tvFilterText) {
    this.rootView = rootView;
    this.ivFilterIcon = ivFilterIcon;
    this.ivFilterRoot = ivFilterRoot;
    this.tvFilterText = tvFilterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLocalGridFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLocalGridFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the item itself is returned for bind; when
    // attachToParent is true it is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.photo_local_grid_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLocalGridFilterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Icon is checked before text, so if both are absent the message names iv_filter_icon.
    missingId: {
      id = R.id.iv_filter_icon;
      ImageView ivFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup, since child lookups do not match the root;
      // a root of another type throws ClassCastException.
      LinearLayout ivFilterRoot = (LinearLayout) rootView;

      id = R.id.tv_filter_text;
      MiddleEllipsisTextView tvFilterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterText == null) {
        break missingId;
      }

      return new PhotoLocalGridFilterItemBinding((LinearLayout) rootView, ivFilterIcon,
          ivFilterRoot, tvFilterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
