/*
 * Binds the dialog_copy layout, a ConstraintLayout holding a LinearLayout container and a
 * TextView, to typed fields. inflate creates the views and calls bind, which fetches both children
 * by id and builds the immutable binding. A missing child makes bind throw instead of returning.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogCopyBinding implements ViewBinding {
  /**
   * The root is private and handed out through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCopy;

  private DialogCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for layout params; it is attached below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // llContainer is looked up first, so if both children are absent the message names
    // llContainer.
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException here
      // after both lookups succeeded.
      return new DialogCopyBinding((ConstraintLayout) rootView, llContainer, tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever lookup failed, and its resource name becomes part of the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
