/*
 * Binds the album_social_adapter_like_item layout, a ConstraintLayout root holding one
 * CmtLikeView. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * that single view and either builds the binding or throws, so it never returns a partial result.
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

public final class AlbumSocialAdapterLikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmtLikeView babybookSocialLikesView;

  private AlbumSocialAdapterLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmtLikeView babybookSocialLikesView) {
    this.rootView = rootView;
    this.babybookSocialLikesView = babybookSocialLikesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialAdapterLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialAdapterLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only provides layout params. Adding happens next
    // when requested and requires parent to be non-null.
    View root = inflater.inflate(R.layout.album_social_adapter_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialAdapterLikeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.babybook_social_likesView;
      CmtLikeView babybookSocialLikesView = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialLikesView == null) {
        break missingId;
      }

      // The cast of rootView comes after the lookup, so a missing CmtLikeView is reported before a
      // wrong root type would throw ClassCastException.
      return new AlbumSocialAdapterLikeItemBinding((ConstraintLayout) rootView,
          babybookSocialLikesView);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
