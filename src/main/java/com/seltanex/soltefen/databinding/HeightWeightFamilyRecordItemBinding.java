/*
 * Binds R.layout.height_weight_family_record_item, whose root is a RelativeLayout, exposing three
 * ImageView children and the root again under its own name. inflate creates the tree without
 * attaching, optionally adds it to the parent, then calls bind. bind checks the three child ids in
 * order and throws with the name of the first one missing. The root-named field is not looked up.
 * It is the root view itself, cast, so it is the same object getRoot returns.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class HeightWeightFamilyRecordItemBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout because bind casts the inflated root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView heightWeightFamilyRecordItemDelete;

  @NonNull
  public final ImageView heightWeightFamilyRecordItemIv;

  @NonNull
  public final ImageView heightWeightFamilyRecordItemPlus;

  /**
   * Always the same instance as rootView. It is assigned from the cast root, not found by id, so
   * it never triggers the missing-view path.
   */
  @NonNull
  public final RelativeLayout heightWeightFamilyRecordItemRoot;

  private HeightWeightFamilyRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView heightWeightFamilyRecordItemDelete,
      @NonNull ImageView heightWeightFamilyRecordItemIv,
      @NonNull ImageView heightWeightFamilyRecordItemPlus,
      @NonNull RelativeLayout heightWeightFamilyRecordItemRoot) {
    this.rootView = rootView;
    this.heightWeightFamilyRecordItemDelete = heightWeightFamilyRecordItemDelete;
    this.heightWeightFamilyRecordItemIv = heightWeightFamilyRecordItemIv;
    this.heightWeightFamilyRecordItemPlus = heightWeightFamilyRecordItemPlus;
    this.heightWeightFamilyRecordItemRoot = heightWeightFamilyRecordItemRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightWeightFamilyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightWeightFamilyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only lends layout params, and attachToParent
    // true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.height_weight_family_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightWeightFamilyRecordItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The delete image is checked first, so when more than one child is missing, the reported
      // name is the earliest in this sequence.
      id = R.id.height_weight_family_record_item_delete;
      ImageView heightWeightFamilyRecordItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightFamilyRecordItemDelete == null) {
        break missingId;
      }

      id = R.id.height_weight_family_record_item_iv;
      ImageView heightWeightFamilyRecordItemIv = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightFamilyRecordItemIv == null) {
        break missingId;
      }

      id = R.id.height_weight_family_record_item_plus;
      ImageView heightWeightFamilyRecordItemPlus = ViewBindings.findChildViewById(rootView, id);
      if (heightWeightFamilyRecordItemPlus == null) {
        break missingId;
      }

      // No lookup is made for the root's own id. The root view is cast directly, so this step
      // needs no null check and cannot reach the missing-id path.
      RelativeLayout heightWeightFamilyRecordItemRoot = (RelativeLayout) rootView;

      return new HeightWeightFamilyRecordItemBinding((RelativeLayout) rootView,
          heightWeightFamilyRecordItemDelete, heightWeightFamilyRecordItemIv,
          heightWeightFamilyRecordItemPlus, heightWeightFamilyRecordItemRoot);
    }
    // id is the last id tried. For example, if only the plus image is missing, id equals
    // R.id.height_weight_family_record_item_plus here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
