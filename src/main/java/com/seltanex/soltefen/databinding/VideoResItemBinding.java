/*
 * Binds one entry of a video resource list: a LinearLayout root holding a check view, a rounded
 * image, a progress bar with its own background view, and a text view. bind resolves the children
 * one by one, takes the root itself as filterItemRoot, and builds an immutable holder. Both
 * inflate overloads route through it, so every path yields a binding with all six public fields
 * set.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class VideoResItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class with this id passes the lookup without a type check.
   */
  @NonNull
  public final View filterItemCb;

  @NonNull
  public final RoundImageView filterItemIv;

  @NonNull
  public final ProgressBar filterItemPb;

  @NonNull
  public final View filterItemPbbg;

  @NonNull
  public final LinearLayout filterItemRoot;

  @NonNull
  public final TextView filterItemTv;

  private VideoResItemBinding(@NonNull LinearLayout rootView, @NonNull View filterItemCb,
      @NonNull RoundImageView filterItemIv, @NonNull ProgressBar filterItemPb,
      @NonNull View filterItemPbbg, @NonNull LinearLayout filterItemRoot,
      @NonNull TextView filterItemTv) {
    this.rootView = rootView;
    this.filterItemCb = filterItemCb;
    this.filterItemIv = filterItemIv;
    this.filterItemPb = filterItemPb;
    this.filterItemPbbg = filterItemPbbg;
    this.filterItemRoot = filterItemRoot;
    this.filterItemTv = filterItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoResItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoResItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the manual addView below means attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.video_res_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoResItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup so a break leaves it at the first missing child,
    // checked in the order cb, iv, pb, pbbg, tv.
    missingId: {
      id = R.id.filter_item_cb;
      View filterItemCb = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCb == null) {
        break missingId;
      }

      id = R.id.filter_item_iv;
      RoundImageView filterItemIv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemIv == null) {
        break missingId;
      }

      id = R.id.filter_item_pb;
      // Assigning to ProgressBar casts the found view, so a different class under this id throws
      // ClassCastException.
      ProgressBar filterItemPb = ViewBindings.findChildViewById(rootView, id);
      if (filterItemPb == null) {
        break missingId;
      }

      id = R.id.filter_item_pbbg;
      View filterItemPbbg = ViewBindings.findChildViewById(rootView, id);
      if (filterItemPbbg == null) {
        break missingId;
      }

      // The root is reused as filterItemRoot by cast instead of a lookup, so the two fields refer
      // to the same LinearLayout; this cast runs before tv is checked.
      LinearLayout filterItemRoot = (LinearLayout) rootView;

      id = R.id.filter_item_tv;
      TextView filterItemTv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTv == null) {
        break missingId;
      }

      return new VideoResItemBinding((LinearLayout) rootView, filterItemCb, filterItemIv, filterItemPb,
          filterItemPbbg, filterItemRoot, filterItemTv);
    }
    // Converts the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
