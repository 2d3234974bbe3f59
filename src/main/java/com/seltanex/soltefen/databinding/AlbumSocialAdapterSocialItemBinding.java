/*
 * Binds the album_social_adapter_social_item layout, a RelativeLayout root with two FrameLayouts
 * inside. The inflate methods inflate the layout and pass its root to bind. bind looks up both
 * children, then casts the root and builds the binding. A missing child raises
 * NullPointerException naming its resource, so callers never get a binding with a null field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AlbumSocialAdapterSocialItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout albumSocialAdapterSocialBar;

  @NonNull
  public final FrameLayout albumSocialAdapterSocialBarLeftDivider;

  private AlbumSocialAdapterSocialItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout albumSocialAdapterSocialBar,
      @NonNull FrameLayout albumSocialAdapterSocialBarLeftDivider) {
    this.rootView = rootView;
    this.albumSocialAdapterSocialBar = albumSocialAdapterSocialBar;
    this.albumSocialAdapterSocialBarLeftDivider = albumSocialAdapterSocialBarLeftDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialAdapterSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialAdapterSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent contributes only layout params. The explicit add below runs
    // only for attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.album_social_adapter_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialAdapterSocialItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.album_social_adapter_social_bar;
      FrameLayout albumSocialAdapterSocialBar = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterSocialBar == null) {
        break missingId;
      }

      // Reached only when the social bar was found, so a missing divider is reported only if the
      // bar is present. When both are missing, the bar's id is the one named.
      id = R.id.album_social_adapter_social_bar_left_divider;
      FrameLayout albumSocialAdapterSocialBarLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterSocialBarLeftDivider == null) {
        break missingId;
      }

      return new AlbumSocialAdapterSocialItemBinding((RelativeLayout) rootView,
          albumSocialAdapterSocialBar, albumSocialAdapterSocialBarLeftDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
