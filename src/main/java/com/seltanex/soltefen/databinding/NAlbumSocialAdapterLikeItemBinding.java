/*
 * Binds the like item layout, a ConstraintLayout root with one CmtLikeView child. bind fails with
 * a NullPointerException naming the id if that child is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

public final class NAlbumSocialAdapterLikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child. Because it is found beneath the root, it is never the root itself.
   */
  @NonNull
  public final CmtLikeView cmtLikeView;

  private NAlbumSocialAdapterLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmtLikeView cmtLikeView) {
    this.rootView = rootView;
    this.cmtLikeView = cmtLikeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumSocialAdapterLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.n_album_social_adapter_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumSocialAdapterLikeItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // With a single lookup, the failure message can only ever name cmtLikeView's id.
      id = R.id.cmtLikeView;
      CmtLikeView cmtLikeView = ViewBindings.findChildViewById(rootView, id);
      if (cmtLikeView == null) {
        break missingId;
      }

      // The cast runs only after the lookup, so a non-ConstraintLayout root that contains the view
      // throws ClassCastException here.
      return new NAlbumSocialAdapterLikeItemBinding((ConstraintLayout) rootView, cmtLikeView);
    }
    // id still holds R.id.cmtLikeView, which getResourceName renders as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
