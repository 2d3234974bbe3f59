/*
 * Gives typed access to the FrameLayout root of item_weekly_expressions_guide and its single
 * PressImageView child; the binding is built either by inflate, which forwards the new tree to
 * bind, or by bind on an existing tree.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ItemWeeklyExpressionsGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressImageView weeklyExpressionsGuideClose;

  private ItemWeeklyExpressionsGuideBinding(@NonNull FrameLayout rootView,
      @NonNull PressImageView weeklyExpressionsGuideClose) {
    this.rootView = rootView;
    this.weeklyExpressionsGuideClose = weeklyExpressionsGuideClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyExpressionsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyExpressionsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: a given parent only shapes layout params, and the later
    // addView does the attaching, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_weekly_expressions_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyExpressionsGuideBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // With one lookup, a break can only leave id as R.id.weekly_expressions_guide_close.
    missingId: {
      id = R.id.weekly_expressions_guide_close;
      PressImageView weeklyExpressionsGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (weeklyExpressionsGuideClose == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the close view was found, so a root of another
      // type throws ClassCastException here rather than earlier.
      return new ItemWeeklyExpressionsGuideBinding((FrameLayout) rootView,
          weeklyExpressionsGuideClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
