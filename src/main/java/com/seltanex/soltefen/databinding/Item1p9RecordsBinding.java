/*
 * Binds a layout whose root is a ConstraintLayout and exposes the root plus an image, a text view
 * and a plain View found under it. Both inflate methods end in bind, which finds the children by
 * id in a fixed order. bind throws with the first missing id, so an instance always has all fields
 * set.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * A view binding class for the layout R.layout.item_1p9_records.
 */
public final class Item1p9RecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  /**
   * Same object as rootView, taken in bind by cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout loRoot;

  @NonNull
  public final TextView tvRecord;

  /**
   * Declared as a plain View, so any view class with this id in the layout is accepted.
   */
  @NonNull
  public final View vToday;

  private Item1p9RecordsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecord,
      @NonNull ConstraintLayout loRoot, @NonNull TextView tvRecord, @NonNull View vToday) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.loRoot = loRoot;
    this.tvRecord = tvRecord;
    this.vToday = vToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item1p9RecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item1p9RecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_1p9_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item1p9RecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break keeps the failing one. With ivRecord and
    // tvRecord found but no vToday, id ends as R.id.vToday.
    missingId: {
      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException once ivRecord has been found, before tvRecord is checked.
      ConstraintLayout loRoot = (ConstraintLayout) rootView;

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.vToday;
      View vToday = ViewBindings.findChildViewById(rootView, id);
      if (vToday == null) {
        break missingId;
      }

      return new Item1p9RecordsBinding((ConstraintLayout) rootView, ivRecord, loRoot, tvRecord,
          vToday);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
