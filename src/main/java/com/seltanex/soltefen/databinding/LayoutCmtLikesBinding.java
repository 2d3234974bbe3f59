/*
 * Binds the layout_cmt_likes layout, which pairs a comment section and a like section, each made
 * of an ImageFilterView background, a RecyclerView and a ConstraintLayout Group. inflate() creates
 * the tree, and bind() resolves all six children in a fixed order. The binding is built only once
 * every one of them is found, so its fields are never null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutCmtLikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView cmtBgView;

  /**
   * A Group draws nothing itself; changing its visibility changes the visibility of the views it
   * references in the ConstraintLayout, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group cmtGroup;

  @NonNull
  public final RecyclerView cmtRecyclerView;

  @NonNull
  public final ImageFilterView likeBgView;

  @NonNull
  public final Group likeGroup;

  @NonNull
  public final RecyclerView likeRecyclerView;

  private LayoutCmtLikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView cmtBgView, @NonNull Group cmtGroup,
      @NonNull RecyclerView cmtRecyclerView, @NonNull ImageFilterView likeBgView,
      @NonNull Group likeGroup, @NonNull RecyclerView likeRecyclerView) {
    this.rootView = rootView;
    this.cmtBgView = cmtBgView;
    this.cmtGroup = cmtGroup;
    this.cmtRecyclerView = cmtRecyclerView;
    this.likeBgView = likeBgView;
    this.likeGroup = likeGroup;
    this.likeRecyclerView = likeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCmtLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCmtLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent for LayoutParams only; the explicit addView that
    // follows is the only attachment, and it requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_cmt_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCmtLikesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cmt_bg_view;
      ImageFilterView cmtBgView = ViewBindings.findChildViewById(rootView, id);
      if (cmtBgView == null) {
        break missingId;
      }

      // Groups are found by id like any other child, since a Group is itself a view in the
      // hierarchy.
      id = R.id.cmt_group;
      Group cmtGroup = ViewBindings.findChildViewById(rootView, id);
      if (cmtGroup == null) {
        break missingId;
      }

      id = R.id.cmt_recycler_view;
      RecyclerView cmtRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cmtRecyclerView == null) {
        break missingId;
      }

      id = R.id.like_bg_view;
      ImageFilterView likeBgView = ViewBindings.findChildViewById(rootView, id);
      if (likeBgView == null) {
        break missingId;
      }

      id = R.id.like_group;
      Group likeGroup = ViewBindings.findChildViewById(rootView, id);
      if (likeGroup == null) {
        break missingId;
      }

      id = R.id.like_recycler_view;
      RecyclerView likeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (likeRecyclerView == null) {
        break missingId;
      }

      // The root cast is the last step, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      return new LayoutCmtLikesBinding((ConstraintLayout) rootView, cmtBgView, cmtGroup,
          cmtRecyclerView, likeBgView, likeGroup, likeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
