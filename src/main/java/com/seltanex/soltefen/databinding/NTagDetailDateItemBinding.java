/*
 * Binds the date-header row of the tag detail screen. A ConstraintLayout root holds a batch
 * ImageView, a left divider and two TextViews for the date and the age. inflate builds
 * R.layout.n_tag_detail_date_item and hands the root to bind. bind resolves the four ids in order
 * and returns a binding with every field set, or throws for the first id it cannot find.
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

public final class NTagDetailDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batchBtn;

  @NonNull
  public final View nTagDetailDateItemLeftDivider;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateAge;

  private NTagDetailDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batchBtn, @NonNull View nTagDetailDateItemLeftDivider,
      @NonNull TextView tvDate, @NonNull TextView tvDateAge) {
    this.rootView = rootView;
    this.batchBtn = batchBtn;
    this.nTagDetailDateItemLeftDivider = nTagDetailDateItemLeftDivider;
    this.tvDate = tvDate;
    this.tvDateAge = tvDateAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NTagDetailDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NTagDetailDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams; when attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.n_tag_detail_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is batch_btn, left divider, tv_date, tv_date_age. If only tv_date_age is absent, the
   * first three lookups run and the message names tv_date_age.
   */
  @NonNull
  public static NTagDetailDateItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.batch_btn;
      ImageView batchBtn = ViewBindings.findChildViewById(rootView, id);
      if (batchBtn == null) {
        break missingId;
      }

      id = R.id.n_tag_detail_date_item_left_divider;
      View nTagDetailDateItemLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailDateItemLeftDivider == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_age;
      TextView tvDateAge = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAge == null) {
        break missingId;
      }

      // All four views are non-null here; the cast requires the root to be a ConstraintLayout.
      return new NTagDetailDateItemBinding((ConstraintLayout) rootView, batchBtn,
          nTagDetailDateItemLeftDivider, tvDate, tvDateAge);
    }
    // Built from the id left by the last lookup, so the message names exactly the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
