/*
 * Binds a layout whose single divider view is inflated directly into a required parent, which then
 * serves as the binding's root. bind needs only one lookup, so it checks it directly instead of
 * going through a labeled block.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class RichContentDividerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View richContentDivider;

  private RichContentDividerViewBinding(@NonNull View rootView,
      @NonNull View richContentDivider) {
    this.rootView = rootView;
    this.richContentDivider = richContentDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent cannot be null, since the inflated view is added straight into it and the parent is
   * what bind searches.
   */
  @NonNull
  public static RichContentDividerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rich_content_divider_view, parent);
    return RichContentDividerViewBinding.bind(parent);
  }

  @NonNull
  public static RichContentDividerViewBinding bind(@NonNull View rootView) {
    // The divider is searched for below rootView, so the root passed in must be its container, not
    // the divider itself.
    int id = R.id.rich_content_divider;
    View richContentDivider = ViewBindings.findChildViewById(rootView, id);
    if (richContentDivider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RichContentDividerViewBinding(rootView, richContentDivider);
  }
}
