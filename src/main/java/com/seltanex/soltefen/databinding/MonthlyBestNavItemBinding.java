/*
 * Binds monthly_best_nav_item, a ConstraintLayout root with one TextView, either through inflate
 * or directly through bind; the root is exposed twice, by getRoot and by loYear.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MonthlyBestNavItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout loYear;

  @NonNull
  public final TextView tvYear;

  private MonthlyBestNavItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loYear, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.loYear = loYear;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyBestNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyBestNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.monthly_best_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyBestNavItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    ConstraintLayout loYear = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when tvYear exists.
    int id;
    missingId: {
      // This is the only lookup, so a missing tvYear is the one case that reaches the
      // NullPointerException below.
      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object already held in loYear.
      return new MonthlyBestNavItemBinding((ConstraintLayout) rootView, loYear, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
