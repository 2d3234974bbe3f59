/*
 * Typed access to the tag_detail_header layout: a FrameLayout root holding a
 * CowMomentAnimImageView, a ConstraintLayout and three TextViews for the title, photo count and
 * video count. inflate creates the views and hands the root to bind. bind verifies all five
 * children in a fixed order before constructing the binding. Any absent child ends binding with a
 * NullPointerException naming it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;

public final class TagDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CowMomentAnimImageView tagDetailHeaderCmaiv;

  @NonNull
  public final ConstraintLayout tagDetailHeaderNoMoreRoot;

  @NonNull
  public final TextView tagDetailPhotoCount;

  @NonNull
  public final TextView tagDetailTitle;

  @NonNull
  public final TextView tagDetailVideoCount;

  private TagDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CowMomentAnimImageView tagDetailHeaderCmaiv,
      @NonNull ConstraintLayout tagDetailHeaderNoMoreRoot, @NonNull TextView tagDetailPhotoCount,
      @NonNull TextView tagDetailTitle, @NonNull TextView tagDetailVideoCount) {
    this.rootView = rootView;
    this.tagDetailHeaderCmaiv = tagDetailHeaderCmaiv;
    this.tagDetailHeaderNoMoreRoot = tagDetailHeaderNoMoreRoot;
    this.tagDetailPhotoCount = tagDetailPhotoCount;
    this.tagDetailTitle = tagDetailTitle;
    this.tagDetailVideoCount = tagDetailVideoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but the view is added to the parent only by the
    // explicit step below.
    View root = inflater.inflate(R.layout.tag_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Before each search, the ID is stored so the break path can report it. With the order used
    // here, a layout missing both tag_detail_photo_count and tag_detail_title reports
    // tag_detail_photo_count, because it is checked first.
    missingId: {
      id = R.id.tag_detail_header_cmaiv;
      CowMomentAnimImageView tagDetailHeaderCmaiv = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailHeaderCmaiv == null) {
        break missingId;
      }

      // The ID name tag_detail_header_noMoreRoot keeps mixed case, so it must match the layout's
      // android:id exactly.
      id = R.id.tag_detail_header_noMoreRoot;
      ConstraintLayout tagDetailHeaderNoMoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailHeaderNoMoreRoot == null) {
        break missingId;
      }

      id = R.id.tag_detail_photo_count;
      TextView tagDetailPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailPhotoCount == null) {
        break missingId;
      }

      id = R.id.tag_detail_title;
      TextView tagDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailTitle == null) {
        break missingId;
      }

      id = R.id.tag_detail_video_count;
      TextView tagDetailVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailVideoCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a wrong root type
      // throws ClassCastException at this point.
      return new TagDetailHeaderBinding((FrameLayout) rootView, tagDetailHeaderCmaiv,
          tagDetailHeaderNoMoreRoot, tagDetailPhotoCount, tagDetailTitle, tagDetailVideoCount);
    }
    // Reached only through a break, when id holds the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
