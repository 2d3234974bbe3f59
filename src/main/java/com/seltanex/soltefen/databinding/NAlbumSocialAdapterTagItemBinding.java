/*
 * Binds the tag-row layout, whose root is a FrameLayout, to its single required child. inflate
 * builds the tree and passes it to bind, which finds the flow view by id and creates the binding
 * only if that view exists.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

public final class NAlbumSocialAdapterTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MiceTagFlowView albumSocialAdapterTagFLowView;

  private NAlbumSocialAdapterTagItemBinding(@NonNull FrameLayout rootView,
      @NonNull MiceTagFlowView albumSocialAdapterTagFLowView) {
    this.rootView = rootView;
    this.albumSocialAdapterTagFLowView = albumSocialAdapterTagFLowView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumSocialAdapterTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; otherwise
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.n_album_social_adapter_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumSocialAdapterTagItemBinding bind(@NonNull View rootView) {
    // With a single lookup the id constant is used directly, with no tracked id variable; a null
    // result throws NullPointerException naming that id.
    MiceTagFlowView albumSocialAdapterTagFLowView =
        ViewBindings.findChildViewById(rootView, R.id.album_social_adapter_tagFLowView);
    if (albumSocialAdapterTagFLowView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.album_social_adapter_tagFLowView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
    // here.
    return new NAlbumSocialAdapterTagItemBinding((FrameLayout) rootView,
        albumSocialAdapterTagFLowView);
  }
}
