/*
 * Typed access to the tag_list_video_cover_item_item layout: a FrameLayout root with a single
 * CowMomentAnimImageView child. inflate builds the tree and passes the root to bind. bind requires
 * that child and throws a NullPointerException naming its ID when it is absent.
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
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;

public final class TagListVideoCoverItemItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CowMomentAnimImageView tagListVideoCoverItemItemV;

  private TagListVideoCoverItemItemBinding(@NonNull FrameLayout rootView,
      @NonNull CowMomentAnimImageView tagListVideoCoverItemItemV) {
    this.rootView = rootView;
    this.tagListVideoCoverItemItemV = tagListVideoCoverItemItemV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagListVideoCoverItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagListVideoCoverItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params without attaching it. attachToParent triggers a
    // manual add, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_list_video_cover_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListVideoCoverItemItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tag_list_video_cover_item_item_v;
      CowMomentAnimImageView tagListVideoCoverItemItemV = ViewBindings.findChildViewById(rootView, id);
      // With only one child to find, any break here reports tag_list_video_cover_item_item_v.
      if (tagListVideoCoverItemItemV == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new TagListVideoCoverItemItemBinding((FrameLayout) rootView,
          tagListVideoCoverItemItemV);
    }
    // Maps the missing ID to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
