/*
 * Binds the a_member_choose layout, whose root is a LinearLayout, to a RecyclerView, a
 * PressTextView and a plain View. inflate builds the tree and calls bind, which finds the three
 * children in order and throws naming the first ID that is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class AMemberChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RVMembers;

  @NonNull
  public final PressTextView btnDone;

  @NonNull
  public final View layoutSpace;

  private AMemberChooseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView RVMembers,
      @NonNull PressTextView btnDone, @NonNull View layoutSpace) {
    this.rootView = rootView;
    this.RVMembers = RVMembers;
    this.btnDone = btnDone;
    this.layoutSpace = layoutSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AMemberChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMemberChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; when attachToParent is true the
    // root is added to the parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a_member_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AMemberChooseBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first missing view with id still set to that view's ID;
    // completing it means all three children exist.
    missingId: {
      id = R.id.RVMembers;
      RecyclerView RVMembers = ViewBindings.findChildViewById(rootView, id);
      if (RVMembers == null) {
        break missingId;
      }

      id = R.id.btnDone;
      PressTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layoutSpace;
      View layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      // Unlike most layouts, this root is cast to LinearLayout, so a layout with any other root
      // type throws ClassCastException here.
      return new AMemberChooseBinding((LinearLayout) rootView, RVMembers, btnDone, layoutSpace);
    }
    // Converts the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
