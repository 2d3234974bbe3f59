/*
 * Binds the album_social_adapter_tag_item_n layout, a RelativeLayout root holding a
 * MiceTagFlowView and a FrameLayout. Both inflate overloads end in bind, which resolves the two
 * children in order. It builds the binding only when both are present and otherwise throws
 * NullPointerException with the missing view's resource name.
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
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

public final class AlbumSocialAdapterTagItemNBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MiceTagFlowView albumSocialAdapterTagFLowView;

  /**
   * Uses the same id, album_social_adapter_tag_flow_view_left_divider, as a field of
   * AlbumSocialAdapterDescItemBinding, so both layouts expose the divider under the same name.
   */
  @NonNull
  public final FrameLayout albumSocialAdapterTagFlowViewLeftDivider;

  private AlbumSocialAdapterTagItemNBinding(@NonNull RelativeLayout rootView,
      @NonNull MiceTagFlowView albumSocialAdapterTagFLowView,
      @NonNull FrameLayout albumSocialAdapterTagFlowViewLeftDivider) {
    this.rootView = rootView;
    this.albumSocialAdapterTagFLowView = albumSocialAdapterTagFLowView;
    this.albumSocialAdapterTagFlowViewLeftDivider = albumSocialAdapterTagFlowViewLeftDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialAdapterTagItemNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialAdapterTagItemNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached while still using parent's layout params.
    // attachToParent then adds it explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.album_social_adapter_tag_item_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialAdapterTagItemNBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // If this lookup fails, the divider is never searched, and id still names the flow view for
      // the message.
      id = R.id.album_social_adapter_tagFLowView;
      MiceTagFlowView albumSocialAdapterTagFLowView = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterTagFLowView == null) {
        break missingId;
      }

      id = R.id.album_social_adapter_tag_flow_view_left_divider;
      FrameLayout albumSocialAdapterTagFlowViewLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterTagFlowViewLeftDivider == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new AlbumSocialAdapterTagItemNBinding((RelativeLayout) rootView,
          albumSocialAdapterTagFLowView, albumSocialAdapterTagFlowViewLeftDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
