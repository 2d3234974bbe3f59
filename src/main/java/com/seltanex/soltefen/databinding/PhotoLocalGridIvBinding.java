/*
 * Gives typed access to the views of one grid cell: an image, a check mark, a mark, a mask, a
 * duration text, a location icon and the divider and background views around them. bind is reached
 * from both inflate overloads and looks up nine child ids in a fixed order. It reuses the
 * ConstraintLayout root as photoLocalGridIvRoot. The first id not found aborts binding with a
 * NullPointerException that names it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.NoGoneImageView;

/**
 * The private constructor is called only from bind, so an instance always carries all ten public
 * views.
 */
public final class PhotoLocalGridIvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutHasLocation;

  /**
   * Typed as plain View, like photoLocalGridBottomBg, photoLocalGridIvMask and rightLine, so any
   * view class under these ids is accepted without a cast failure.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final View photoLocalGridBottomBg;

  /**
   * Declared as NoGoneImageView, so the view under photo_local_grid_iv must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoGoneImageView photoLocalGridIv;

  @NonNull
  public final ImageView photoLocalGridIvCb;

  @NonNull
  public final ImageView photoLocalGridIvMark;

  @NonNull
  public final View photoLocalGridIvMask;

  /**
   * Not found by id: bind stores the root itself here, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout photoLocalGridIvRoot;

  @NonNull
  public final TextView photoLocalGridTvDuration;

  @NonNull
  public final View rightLine;

  private PhotoLocalGridIvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutHasLocation, @NonNull View leftLine,
      @NonNull View photoLocalGridBottomBg, @NonNull NoGoneImageView photoLocalGridIv,
      @NonNull ImageView photoLocalGridIvCb, @NonNull ImageView photoLocalGridIvMark,
      @NonNull View photoLocalGridIvMask, @NonNull ConstraintLayout photoLocalGridIvRoot,
      @NonNull TextView photoLocalGridTvDuration, @NonNull View rightLine) {
    this.rootView = rootView;
    this.layoutHasLocation = layoutHasLocation;
    this.leftLine = leftLine;
    this.photoLocalGridBottomBg = photoLocalGridBottomBg;
    this.photoLocalGridIv = photoLocalGridIv;
    this.photoLocalGridIvCb = photoLocalGridIvCb;
    this.photoLocalGridIvMark = photoLocalGridIvMark;
    this.photoLocalGridIvMask = photoLocalGridIvMask;
    this.photoLocalGridIvRoot = photoLocalGridIvRoot;
    this.photoLocalGridTvDuration = photoLocalGridTvDuration;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the cell is neither attached nor given layout
   * params by a parent.
   */
  @NonNull
  public static PhotoLocalGridIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLocalGridIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only for layout params. Attaching is done separately
    // below, so bind always receives the cell's own root.
    View root = inflater.inflate(R.layout.photo_local_grid_iv, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLocalGridIvBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Lookup order decides which id is reported. For example, if both left_line and right_line are
    // absent, left_line is named, because it is checked second and right_line last.
    missingId: {
      id = R.id.layoutHasLocation;
      ImageView layoutHasLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasLocation == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_bottom_bg;
      View photoLocalGridBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridBottomBg == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_iv;
      NoGoneImageView photoLocalGridIv = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridIv == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_iv_cb;
      ImageView photoLocalGridIvCb = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridIvCb == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_iv_mark;
      ImageView photoLocalGridIvMark = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridIvMark == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_iv_mask;
      View photoLocalGridIvMask = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridIvMask == null) {
        break missingId;
      }

      // This cast runs after seven successful lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      ConstraintLayout photoLocalGridIvRoot = (ConstraintLayout) rootView;

      id = R.id.photo_local_grid_tv_duration;
      TextView photoLocalGridTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridTvDuration == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. photoLocalGridIvRoot and the private root are
      // both the inflated root.
      return new PhotoLocalGridIvBinding((ConstraintLayout) rootView, layoutHasLocation, leftLine,
          photoLocalGridBottomBg, photoLocalGridIv, photoLocalGridIvCb, photoLocalGridIvMark,
          photoLocalGridIvMask, photoLocalGridIvRoot, photoLocalGridTvDuration, rightLine);
    }
    // Message carries the full resource name, e.g. "com.seltanex.soltefen:id/right_line" when only
    // right_line is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
