/*
 * Binds the bb_circle_select_view layout to a typed holder: inflate builds the view tree, and bind
 * finds the one required RecyclerView and wraps it together with the root LinearLayout. Both
 * inflate overloads end in bind, so a layout without rv_tag fails when the binding is created,
 * with a NullPointerException that names the missing id, rather than later when the view is used.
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

public final class BbCircleSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTag;

  private BbCircleSelectViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbCircleSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbCircleSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached (attachToRoot false), so parent only supplies layout params; attaching is
    // done by addView below, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bb_circle_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbCircleSelectViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, R.id.rv_tag);
      if (rvTag == null) {
        id = R.id.rv_tag;
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BbCircleSelectViewBinding((LinearLayout) rootView, rvTag);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing rv_tag gives
    // a message ending in ":id/rv_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
