/*
 * Wraps a unit layout: a LinearLayout root, exposed both as rootView and as llUnit, and one
 * TextView with id tv_unit. inflate builds the tree from R.layout.widget_spinner_unit and passes
 * the root to bind, which resolves tv_unit or throws naming it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class WidgetSpinnerUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvUnit;

  private WidgetSpinnerUnitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUnit,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.llUnit = llUnit;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpinnerUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpinnerUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new view. parent is added to only when
    // attachToParent is true, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.widget_spinner_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpinnerUnitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // llUnit is the root itself, not a child found by id, so it can never be missing; the cast
      // throws if the root is not a LinearLayout.
      LinearLayout llUnit = (LinearLayout) rootView;

      id = R.id.tv_unit;
      // This is the only lookup, so the only missing-view message this method can produce names
      // tv_unit.
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new WidgetSpinnerUnitBinding((LinearLayout) rootView, llUnit, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
