/*
 * Binds the bb_color_selector layout by inflating it straight into a parent the caller supplies,
 * then treating that parent as the binding root. The only required child is the RecyclerView with
 * id bb_color_selector, and bind throws a NullPointerException naming that id when it is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class BbColorSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView bbColorSelector;

  private BbColorSelectorBinding(@NonNull View rootView,
      @NonNull RecyclerView bbColorSelector) {
    this.rootView = rootView;
    this.bbColorSelector = bbColorSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BbColorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why this class
    // offers no detached inflate overload.
    inflater.inflate(R.layout.bb_color_selector, parent);
    // Binds parent, not a separate inflated root, so getRoot returns the container the caller
    // passed in.
    return bind(parent);
  }

  @NonNull
  public static BbColorSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searches the views under rootView for the id; a view with that id that is not a
      // RecyclerView throws ClassCastException on assignment.
      RecyclerView bbColorSelector = ViewBindings.findChildViewById(rootView, R.id.bb_color_selector);
      if (bbColorSelector == null) {
        id = R.id.bb_color_selector;
        break missingId;
      }
      return new BbColorSelectorBinding(rootView, bbColorSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
