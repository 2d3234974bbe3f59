/*
 * inflate attaches the layout's views to the caller's parent and passes that same parent to bind.
 * bind fetches three children by id in the order image, progress_bar, text and stops at the first
 * absent one. The resulting object only hands out those references and keeps no other state.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

/**
 * Binding for view_soltefen_loading_status, inflated into an existing parent. That parent is the
 * root and holds image, progressBar and text.
 */
public final class ViewSoltefenLoadingStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppMainProgressBar progressBar;

  @NonNull
  public final TextView text;

  private ViewSoltefenLoadingStatusBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull AppMainProgressBar progressBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoltefenLoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Thrown before inflation so a null parent is reported by name rather than failing inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here is what lets bind(parent) find the new children; without it, bind would fail
    // on image unless parent already held these ids.
    inflater.inflate(R.layout.view_soltefen_loading_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSoltefenLoadingStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AppMainProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewSoltefenLoadingStatusBinding(rootView, image, progressBar, text);
    }
    // Resolves the numeric id left by the last assignment, for example progress_bar when image was
    // found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
