/*
 * Binds the view_location_search layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to the parent and then binds
 * the parent itself, so getRoot returns that parent and every field is looked up among its
 * children. bind checks six views in a fixed order and throws on the first one it cannot find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ViewLocationSearchBinding implements ViewBinding {
  /**
   * Typed as plain View with no cast in bind, since the root is whatever container the views were
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView RVLocations;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final PressImageView btnClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View vBlock;

  private ViewLocationSearchBinding(@NonNull View rootView, @NonNull RecyclerView RVLocations,
      @NonNull PressTextView btnCancel, @NonNull PressImageView btnClear,
      @NonNull EditText etSearch, @NonNull TextView tvEmpty, @NonNull View vBlock) {
    this.rootView = rootView;
    this.RVLocations = RVLocations;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.etSearch = etSearch;
    this.tvEmpty = tvEmpty;
    this.vBlock = vBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected explicitly; without
    // a parent there would be nothing to hold the inflated views or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, and the parent, not the inflated
    // result, is then handed to bind.
    inflater.inflate(R.layout.view_location_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup stores its ID and leaves the block; for example a missing tvEmpty
    // skips the vBlock lookup and the message names tvEmpty.
    missingId: {
      RecyclerView RVLocations = ViewBindings.findChildViewById(rootView, R.id.RVLocations);
      if (RVLocations == null) {
        id = R.id.RVLocations;
        break missingId;
      }

      PressTextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        id = R.id.btnCancel;
        break missingId;
      }

      PressImageView btnClear = ViewBindings.findChildViewById(rootView, R.id.btnClear);
      if (btnClear == null) {
        id = R.id.btnClear;
        break missingId;
      }

      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.etSearch);
      if (etSearch == null) {
        id = R.id.etSearch;
        break missingId;
      }

      TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
      if (tvEmpty == null) {
        id = R.id.tvEmpty;
        break missingId;
      }

      View vBlock = ViewBindings.findChildViewById(rootView, R.id.vBlock);
      if (vBlock == null) {
        id = R.id.vBlock;
        break missingId;
      }

      return new ViewLocationSearchBinding(rootView, RVLocations, btnCancel, btnClear, etSearch,
          tvEmpty, vBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
