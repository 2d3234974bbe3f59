/*
 * Wraps the view tree of the view_item_tag layout so callers reach its views through typed fields
 * instead of repeated lookups. The inflate overloads create the tree and hand it to bind, which
 * casts the root and checks that the tvLabel child exists before building the immutable binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ViewItemTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llLabel;

  @NonNull
  public final TextView tvLabel;

  private ViewItemTagBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llLabel,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llLabel = llLabel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters, while the
    // add below stays under the caller's control; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTagBinding bind(@NonNull View rootView) {
    // The root itself serves as llLabel, so llLabel and getRoot return the same object; a root
    // that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout llLabel = (RelativeLayout) rootView;

    TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tvLabel);
    if (tvLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewItemTagBinding((RelativeLayout) rootView, llLabel, tvLabel);
  }
}
