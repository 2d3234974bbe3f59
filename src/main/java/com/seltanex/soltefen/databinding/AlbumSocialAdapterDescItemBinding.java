/*
 * Binds the album_social_adapter_desc_item layout: a RelativeLayout root holding a LinearLayout, a
 * TextView, a PressTextView and a FrameLayout. Inflation goes through bind, which resolves the
 * four children in a fixed order and throws for the first one it cannot find. A constructed
 * binding therefore has every field set. The root appears twice, as rootView and as
 * albumSocialAdapterDescRealRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class AlbumSocialAdapterDescItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both come from the same cast of the root in bind.
   */
  @NonNull
  public final RelativeLayout albumSocialAdapterDescRealRoot;

  @NonNull
  public final LinearLayout albumSocialAdapterDescRoot;

  @NonNull
  public final TextView albumSocialAdapterDescTV;

  @NonNull
  public final PressTextView albumSocialAdapterMoreBtn;

  @NonNull
  public final FrameLayout albumSocialAdapterTagFlowViewLeftDivider;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private AlbumSocialAdapterDescItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumSocialAdapterDescRealRoot,
      @NonNull LinearLayout albumSocialAdapterDescRoot, @NonNull TextView albumSocialAdapterDescTV,
      @NonNull PressTextView albumSocialAdapterMoreBtn,
      @NonNull FrameLayout albumSocialAdapterTagFlowViewLeftDivider) {
    this.rootView = rootView;
    this.albumSocialAdapterDescRealRoot = albumSocialAdapterDescRealRoot;
    this.albumSocialAdapterDescRoot = albumSocialAdapterDescRoot;
    this.albumSocialAdapterDescTV = albumSocialAdapterDescTV;
    this.albumSocialAdapterMoreBtn = albumSocialAdapterMoreBtn;
    this.albumSocialAdapterTagFlowViewLeftDivider = albumSocialAdapterTagFlowViewLeftDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialAdapterDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialAdapterDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view gets parent's layout params without being added. The
    // add happens below only when attachToParent is true, and it fails if parent is null.
    View root = inflater.inflate(R.layout.album_social_adapter_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialAdapterDescItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when all the children exist.
      RelativeLayout albumSocialAdapterDescRealRoot = (RelativeLayout) rootView;

      // Order matters for the error: if both descTV and moreBtn are missing, descTV is hit first
      // and its id is the one reported.
      id = R.id.album_social_adapter_desc_root;
      LinearLayout albumSocialAdapterDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterDescRoot == null) {
        break missingId;
      }

      id = R.id.album_social_adapter_descTV;
      TextView albumSocialAdapterDescTV = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterDescTV == null) {
        break missingId;
      }

      id = R.id.album_social_adapter_moreBtn;
      PressTextView albumSocialAdapterMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterMoreBtn == null) {
        break missingId;
      }

      id = R.id.album_social_adapter_tag_flow_view_left_divider;
      FrameLayout albumSocialAdapterTagFlowViewLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterTagFlowViewLeftDivider == null) {
        break missingId;
      }

      return new AlbumSocialAdapterDescItemBinding((RelativeLayout) rootView,
          albumSocialAdapterDescRealRoot, albumSocialAdapterDescRoot, albumSocialAdapterDescTV,
          albumSocialAdapterMoreBtn, albumSocialAdapterTagFlowViewLeftDivider);
    }
    // Reached only by a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
