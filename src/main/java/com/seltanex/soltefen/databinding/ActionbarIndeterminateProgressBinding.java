/*
 * Inflates the actionbar_indeterminate_progress layout, whose FrameLayout root holds an
 * AppMainProgressBar child, and exposes that bar as pgb. Both inflate overloads delegate to bind,
 * which finds the bar by ID or throws, naming R.id.pgb.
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
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class ActionbarIndeterminateProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppMainProgressBar pgb;

  private ActionbarIndeterminateProgressBinding(@NonNull FrameLayout rootView,
      @NonNull AppMainProgressBar pgb) {
    this.rootView = rootView;
    this.pgb = pgb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.actionbar_indeterminate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarIndeterminateProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pgb;
      // The view found under R.id.pgb must be an AppMainProgressBar. A view of another type at
      // that ID fails with ClassCastException where the generic result is assigned.
      AppMainProgressBar pgb = ViewBindings.findChildViewById(rootView, id);
      if (pgb == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout.
      return new ActionbarIndeterminateProgressBinding((FrameLayout) rootView, pgb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
