/*
 * Binds the item_height_weight_list_view_new layout, a LinearLayout root exposed through twelve
 * public view fields. inflate builds the tree and passes its root to bind. bind looks up eleven of
 * those views by ID in a fixed order and stops with a NullPointerException naming the first one
 * absent. The twelfth, recordItemRoot, is taken from the root by cast rather than by lookup. It
 * and getRoot therefore return the same object, and it can never be the missing view reported.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemHeightWeightListViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID like the other children. Its LinearLayout type is enforced only by the generic
   * assignment in bind, where a mismatch throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fakeImageBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final LinearLayout llData;

  /**
   * Same object as rootView: bind assigns both from casts of the one view it was given, so any
   * change through this field is a change to getRoot's view.
   */
  @NonNull
  public final LinearLayout recordItemRoot;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * Declared as plain View, so any view class under this ID satisfies bind. Callers needing a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View viewTag;

  private ItemHeightWeightListViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fakeImageBg, @NonNull ImageView ivImage, @NonNull ImageView ivImageBg,
      @NonNull LinearLayout llData, @NonNull LinearLayout recordItemRoot,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvHeightUnit,
      @NonNull TextView tvHeightValue, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvTimeValue, @NonNull View viewTag) {
    this.rootView = rootView;
    this.fakeImageBg = fakeImageBg;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.llData = llData;
    this.recordItemRoot = recordItemRoot;
    this.rlImage = rlImage;
    this.tvHeightUnit = tvHeightUnit;
    this.tvHeightValue = tvHeightValue;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTimeValue = tvTimeValue;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeightWeightListViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeightWeightListViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but attachToRoot false, so the returned view is the layout's
    // own root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_height_weight_list_view_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeightWeightListViewNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fake_image_bg;
      LinearLayout fakeImageBg = ViewBindings.findChildViewById(rootView, id);
      if (fakeImageBg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // No lookup here: the field is the root view cast to LinearLayout, so it never takes the
      // missing-view path. A root of another type fails this cast with ClassCastException before
      // any later lookup runs.
      LinearLayout recordItemRoot = (LinearLayout) rootView;

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_height_value;
      TextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView parameter. Both casts yield the same
      // object already held in recordItemRoot.
      return new ItemHeightWeightListViewNewBinding((LinearLayout) rootView, fakeImageBg, ivImage,
          ivImageBg, llData, recordItemRoot, rlImage, tvHeightUnit, tvHeightValue, tvName, tvNum,
          tvTimeValue, viewTag);
    }
    // id still holds the last ID tried, which is the failed one, since each break follows its own
    // lookup. recordItemRoot set no id, so it cannot appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
