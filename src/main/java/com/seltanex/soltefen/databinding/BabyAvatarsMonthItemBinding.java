/*
 * Binds the baby_avatars_month_item layout: a RecyclerView, a month TextView, a dot ImageView and
 * three plain View pieces under a ConstraintLayout root. inflate turns the layout into views and
 * forwards the root to bind, and bind can also be called on a root inflated elsewhere. bind looks
 * up the six children in a fixed order and stops at the first absent one with a
 * NullPointerException naming its ID. Otherwise it casts the root and stores every view in final
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class BabyAvatarsMonthItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final TextView tvMonthAge;

  @NonNull
  public final ImageView vDot;

  /**
   * The three line fields are typed as plain View, so the binding assumes nothing about their
   * class beyond View.
   */
  @NonNull
  public final View vLineBetween;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  private BabyAvatarsMonthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAvatars, @NonNull TextView tvMonthAge, @NonNull ImageView vDot,
      @NonNull View vLineBetween, @NonNull View vLineBottom, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.rvAvatars = rvAvatars;
    this.tvMonthAge = tvMonthAge;
    this.vDot = vDot;
    this.vLineBetween = vLineBetween;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyAvatarsMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyAvatarsMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params for that
    // parent, while the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.baby_avatars_month_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyAvatarsMonthItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.rvAvatars;
      RecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.tvMonthAge;
      TextView tvMonthAge = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthAge == null) {
        break missingId;
      }

      id = R.id.vDot;
      ImageView vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.vLineBetween;
      // Plain View lookups still fail on null, so even these pieces are required in the layout.
      View vLineBetween = ViewBindings.findChildViewById(rootView, id);
      if (vLineBetween == null) {
        break missingId;
      }

      id = R.id.vLineBottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.vLineTop;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new BabyAvatarsMonthItemBinding((ConstraintLayout) rootView, rvAvatars, tvMonthAge,
          vDot, vLineBetween, vLineBottom, vLineTop);
    }
    // Example: if only vLineTop is missing, the five earlier lookups succeed, id ends as
    // R.id.vLineTop, and the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
