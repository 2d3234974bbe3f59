/*
 * Binds the view_location_stickers layout, which is inflated directly into a required parent, so
 * the parent becomes the binding's root. inflate adds the layout's views to that parent and passes
 * the parent to bind, which finds two RecyclerViews, two text views, a LinearLayout and a
 * LocationSearchView in that order. Any missing view stops the binding with a NullPointerException
 * naming the first absent ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.location.LocationSearchView;

public final class ViewLocationStickersBinding implements ViewBinding {
  /**
   * Holds the parent that inflate filled, not a view created by the layout itself, so it is typed
   * as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView RVCity;

  @NonNull
  public final TextView RVCityTitle;

  @NonNull
  public final RecyclerView RVPosition;

  @NonNull
  public final LinearLayout loStickers;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final LocationSearchView vLocationSearch;

  private ViewLocationStickersBinding(@NonNull View rootView, @NonNull RecyclerView RVCity,
      @NonNull TextView RVCityTitle, @NonNull RecyclerView RVPosition,
      @NonNull LinearLayout loStickers, @NonNull TextView tvLocation,
      @NonNull LocationSearchView vLocationSearch) {
    this.rootView = rootView;
    this.RVCity = RVCity;
    this.RVCityTitle = RVCityTitle;
    this.RVPosition = RVPosition;
    this.loStickers = loStickers;
    this.tvLocation = tvLocation;
    this.vLocationSearch = vLocationSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationStickersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the parent, since @NonNull is only an annotation; the views need a
    // container to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views, which is why bind is given
    // the parent rather than the return value.
    inflater.inflate(R.layout.view_location_stickers, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLocationStickersBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom; if RVCity and RVCityTitle are found but RVPosition is not, id
    // becomes R.id.RVPosition and the later lookups never run.
    missingId: {
      RecyclerView RVCity = ViewBindings.findChildViewById(rootView, R.id.RVCity);
      if (RVCity == null) {
        id = R.id.RVCity;
        break missingId;
      }

      TextView RVCityTitle = ViewBindings.findChildViewById(rootView, R.id.RVCityTitle);
      if (RVCityTitle == null) {
        id = R.id.RVCityTitle;
        break missingId;
      }

      RecyclerView RVPosition = ViewBindings.findChildViewById(rootView, R.id.RVPosition);
      if (RVPosition == null) {
        id = R.id.RVPosition;
        break missingId;
      }

      LinearLayout loStickers = ViewBindings.findChildViewById(rootView, R.id.loStickers);
      if (loStickers == null) {
        id = R.id.loStickers;
        break missingId;
      }

      TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tvLocation);
      if (tvLocation == null) {
        id = R.id.tvLocation;
        break missingId;
      }

      LocationSearchView vLocationSearch = ViewBindings.findChildViewById(rootView, R.id.vLocationSearch);
      if (vLocationSearch == null) {
        id = R.id.vLocationSearch;
        break missingId;
      }

      return new ViewLocationStickersBinding(rootView, RVCity, RVCityTitle, RVPosition, loStickers,
          tvLocation, vLocationSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
