/*
 * Binds the empty comment item layout, a LinearLayout root holding an empty-state text view, a
 * progress bar and a loading tip text view. Both inflate overloads end in bind. bind finds the
 * three views in order and throws a NullPointerException naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class NAlbumSocialAdapterEmptyCmtItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppMainProgressBar pbg;

  @NonNull
  public final TextView tvLoadingTip;

  private NAlbumSocialAdapterEmptyCmtItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull AppMainProgressBar pbg, @NonNull TextView tvLoadingTip) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.pbg = pbg;
    this.tvLoadingTip = tvLoadingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumSocialAdapterEmptyCmtItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterEmptyCmtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching goes through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_album_social_adapter_empty_cmt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumSocialAdapterEmptyCmtItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Lookups run in the order empty_view, pbg, tv_loading_tip, so if pbg and tv_loading_tip are
      // both absent the message names pbg.
      id = R.id.pbg;
      AppMainProgressBar pbg = ViewBindings.findChildViewById(rootView, id);
      if (pbg == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a non-LinearLayout root that holds all
      // three views throws ClassCastException here.
      return new NAlbumSocialAdapterEmptyCmtItemBinding((LinearLayout) rootView, emptyView, pbg,
          tvLoadingTip);
    }
    // getResourceName turns the failed id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
