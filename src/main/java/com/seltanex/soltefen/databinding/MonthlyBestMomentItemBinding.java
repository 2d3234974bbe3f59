/*
 * Wraps the monthly_best_moment_item layout, a ConstraintLayout root, with typed references to its
 * ten children. Every binding comes from bind, either called directly on an existing tree or
 * reached through inflate after the layout is built. bind checks the children one by one in field
 * order and returns a binding only when all ten exist; otherwise it throws with the resource name
 * of the first missing id. Every field is final and checked non-null, so code using a binding can
 * read any field without a null check.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class MonthlyBestMomentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCalendar;

  /**
   * Typed as plain View, so ImageView methods are not available on it without a cast.
   */
  @NonNull
  public final View ivDot;

  @NonNull
  public final RoundImageView ivMoment;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final FrameLayout vBg;

  @NonNull
  public final View vDotLine;

  @NonNull
  public final View vDotLine2;

  /**
   * Private; bind passes the root and the ten children it has already null-checked.
   */
  private MonthlyBestMomentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCalendar, @NonNull View ivDot,
      @NonNull RoundImageView ivMoment, @NonNull TextView tvAge, @NonNull TextView tvChange,
      @NonNull TextView tvMonth, @NonNull FrameLayout vBg, @NonNull View vDotLine,
      @NonNull View vDotLine2) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCalendar = ivCalendar;
    this.ivDot = ivDot;
    this.ivMoment = ivMoment;
    this.tvAge = tvAge;
    this.tvChange = tvChange;
    this.tvMonth = tvMonth;
    this.vBg = vBg;
    this.vDotLine = vDotLine;
    this.vDotLine2 = vDotLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyBestMomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container-derived layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyBestMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; attachToParent triggers the addView below instead, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.monthly_best_moment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyBestMomentItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each id is stored before its lookup. With tvChange missing, the break leaves id as
    // R.id.tvChange, and tvMonth, vBg, vDotLine and vDotLine2 are never searched for.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivDot;
      // findChildViewById is generic, so for a typed target such as ivArrow, a view of another
      // class with that id throws ClassCastException at the assignment; a plain View target, as
      // here, accepts any view class.
      View ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivMoment;
      RoundImageView ivMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.vBg;
      FrameLayout vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // vDotLine and vDotLine2 are separate ids, and the layout must contain both for bind to
      // succeed.
      id = R.id.vDotLine;
      View vDotLine = ViewBindings.findChildViewById(rootView, id);
      if (vDotLine == null) {
        break missingId;
      }

      id = R.id.vDotLine2;
      View vDotLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vDotLine2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has passed.
      return new MonthlyBestMomentItemBinding((ConstraintLayout) rootView, ivArrow, ivCalendar,
          ivDot, ivMoment, tvAge, tvChange, tvMonth, vBg, vDotLine, vDotLine2);
    }
    // Turns the id that caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
