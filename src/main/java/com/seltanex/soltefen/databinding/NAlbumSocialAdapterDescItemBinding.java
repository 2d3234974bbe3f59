/*
 * Binds the description item layout: a FrameLayout root holding a LinearLayout container, a
 * description TextView and a PressTextView. inflate creates the tree and defers to bind. bind
 * finds the three children by id and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class NAlbumSocialAdapterDescItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout found by id beneath the root, distinct from rootView, which is the FrameLayout
   * itself.
   */
  @NonNull
  public final LinearLayout albumSocialAdapterDescRoot;

  @NonNull
  public final TextView albumSocialAdapterDescTV;

  @NonNull
  public final PressTextView albumSocialAdapterMoreBtn;

  private NAlbumSocialAdapterDescItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout albumSocialAdapterDescRoot, @NonNull TextView albumSocialAdapterDescTV,
      @NonNull PressTextView albumSocialAdapterMoreBtn) {
    this.rootView = rootView;
    this.albumSocialAdapterDescRoot = albumSocialAdapterDescRoot;
    this.albumSocialAdapterDescTV = albumSocialAdapterDescTV;
    this.albumSocialAdapterMoreBtn = albumSocialAdapterMoreBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumSocialAdapterDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.n_album_social_adapter_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumSocialAdapterDescItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.album_social_adapter_desc_root;
      // findChildViewById searches all descendants of rootView, not just its direct children, so
      // these views are found however deeply they are nested.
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

      // The FrameLayout cast happens only here, after all lookups. So a root of another type that
      // has all three views fails with ClassCastException at this point.
      return new NAlbumSocialAdapterDescItemBinding((FrameLayout) rootView,
          albumSocialAdapterDescRoot, albumSocialAdapterDescTV, albumSocialAdapterMoreBtn);
    }
    // id holds the id of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
