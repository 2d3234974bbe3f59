/*
 * Binds view_simple_tag_vertical, whose views are inflated directly into a caller-supplied parent
 * that then serves as the root. bind requires exactly one child, the rv_tag list, and throws
 * naming its id when it is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.circle.widget.NestRecyclerView;

public final class ViewSimpleTagVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NestRecyclerView rvTag;

  private ViewSimpleTagVerticalBinding(@NonNull View rootView, @NonNull NestRecyclerView rvTag) {
    this.rootView = rootView;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleTagVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front, since the inflated views must be added to a parent and that parent
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_simple_tag_vertical, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSimpleTagVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tag;
      // The lookup is typed to NestRecyclerView, so a view with this id of another type fails with
      // ClassCastException here rather than with the missing-id exception.
      NestRecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      return new ViewSimpleTagVerticalBinding(rootView, rvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
