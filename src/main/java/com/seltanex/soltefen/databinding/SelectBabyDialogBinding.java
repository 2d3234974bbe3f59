/*
 * Wraps the select_baby_dialog layout, a FrameLayout root holding one RecyclerView. The inflate
 * overloads inflate the layout without attaching it and optionally add it to a parent. They then
 * hand the root to bind, which finds the RecyclerView by ID or throws with that ID's resource
 * name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class SelectBabyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView selectBabyDialogRv;

  private SelectBabyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView selectBabyDialogRv) {
    this.rootView = rootView;
    this.selectBabyDialogRv = selectBabyDialogRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBabyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBabyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root get layout params for that parent.
    // Adding it is done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_baby_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBabyDialogBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, control breaks out to the error below.
    int id;
    missingId: {
      id = R.id.select_baby_dialog_rv;
      RecyclerView selectBabyDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (selectBabyDialogRv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new SelectBabyDialogBinding((FrameLayout) rootView, selectBabyDialogRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
