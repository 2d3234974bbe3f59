/*
 * Binds a loading layout made of a ConstraintLayout root, an image, and two text views. inflate
 * creates it with optional attachment. bind looks up the image and then both texts, and the first
 * missing view ends binding with an exception naming its id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LoadingVpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingVpIv;

  @NonNull
  public final TextView loadingVpTv1;

  @NonNull
  public final TextView loadingVpTv2;

  private LoadingVpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadingVpIv,
      @NonNull TextView loadingVpTv1, @NonNull TextView loadingVpTv2) {
    this.rootView = rootView;
    this.loadingVpIv = loadingVpIv;
    this.loadingVpTv1 = loadingVpTv1;
    this.loadingVpTv2 = loadingVpTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingVpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so root stays the layout's own
    // ConstraintLayout and addView below does the attaching.
    View root = inflater.inflate(R.layout.loading_vp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingVpBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the failing one: loading_vp_iv,
    // loading_vp_tv1, or loading_vp_tv2.
    int id;
    missingId: {
      id = R.id.loading_vp_iv;
      ImageView loadingVpIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingVpIv == null) {
        break missingId;
      }

      id = R.id.loading_vp_tv1;
      TextView loadingVpTv1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingVpTv1 == null) {
        break missingId;
      }

      id = R.id.loading_vp_tv2;
      TextView loadingVpTv2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingVpTv2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the bound view is a ConstraintLayout.
      return new LoadingVpBinding((ConstraintLayout) rootView, loadingVpIv, loadingVpTv1,
          loadingVpTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
