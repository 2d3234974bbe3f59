/*
 * Binds a map screen layout whose ConstraintLayout root holds two ImageViews, a FrameLayout named
 * mapContainer, a CardView and a MapLoadingView. inflate creates the tree and can add it to a
 * parent. bind then finds the five children by id before building the binding, and otherwise
 * throws with the first missing id's name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.widgets.MapLoadingView;

public final class SimpleMapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnQuitSingle;

  @NonNull
  public final ImageView fabUpload;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final CardView mapPermissionGuide;

  /**
   * The field is typed as MapLoadingView, and findChildViewById's generic result is assigned to
   * that type. A view carrying this id but of another type therefore fails in bind with a
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final MapLoadingView pig2019MapLoadingView;

  private SimpleMapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnQuitSingle, @NonNull ImageView fabUpload,
      @NonNull FrameLayout mapContainer, @NonNull CardView mapPermissionGuide,
      @NonNull MapLoadingView pig2019MapLoadingView) {
    this.rootView = rootView;
    this.btnQuitSingle = btnQuitSingle;
    this.fabUpload = fabUpload;
    this.mapContainer = mapContainer;
    this.mapPermissionGuide = mapPermissionGuide;
    this.pig2019MapLoadingView = pig2019MapLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.simple_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnQuitSingle;
      ImageView btnQuitSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitSingle == null) {
        break missingId;
      }

      id = R.id.fabUpload;
      ImageView fabUpload = ViewBindings.findChildViewById(rootView, id);
      if (fabUpload == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_permission_guide;
      CardView mapPermissionGuide = ViewBindings.findChildViewById(rootView, id);
      if (mapPermissionGuide == null) {
        break missingId;
      }

      // The id resource is named pig_2019_map_loading_view, and error messages use that resource
      // name, not the field name.
      id = R.id.pig_2019_map_loading_view;
      MapLoadingView pig2019MapLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pig2019MapLoadingView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, and this cast runs only after all five children have
      // been found.
      return new SimpleMapFragmentBinding((ConstraintLayout) rootView, btnQuitSingle, fabUpload,
          mapContainer, mapPermissionGuide, pig2019MapLoadingView);
    }
    // For example, if btnQuitSingle and fabUpload are found but mapContainer is not, id still
    // holds the mapContainer id. The two later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
