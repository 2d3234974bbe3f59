/*
 * Binds the three_photos_view layout to typed fields for a LinearLayout root with ten required
 * children. These are three ConstraintLayout location blocks, three VideoStateRoundNoGoneImageView
 * images, two photo FrameLayouts, a "more" FrameLayout and a TextView. Both inflate overloads
 * delegate to bind, which resolves the ten ids in order, stops at the first one missing, and
 * otherwise builds the binding through the private constructor. No field other than rootView
 * refers to the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateRoundNoGoneImageView;

public final class ThreePhotosViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation1;

  @NonNull
  public final ConstraintLayout clLocation2;

  @NonNull
  public final ConstraintLayout clLocation3;

  @NonNull
  public final FrameLayout flMoreView;

  @NonNull
  public final FrameLayout flPhoto1;

  @NonNull
  public final FrameLayout flPhoto2;

  @NonNull
  public final VideoStateRoundNoGoneImageView threePhotosIv1;

  @NonNull
  public final VideoStateRoundNoGoneImageView threePhotosIv2;

  @NonNull
  public final VideoStateRoundNoGoneImageView threePhotosIv3;

  @NonNull
  public final TextView threePhotosMore;

  /**
   * Reached only from bind, after all ten lookups have returned non-null views, so every public
   * field is non-null.
   */
  private ThreePhotosViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLocation1, @NonNull ConstraintLayout clLocation2,
      @NonNull ConstraintLayout clLocation3, @NonNull FrameLayout flMoreView,
      @NonNull FrameLayout flPhoto1, @NonNull FrameLayout flPhoto2,
      @NonNull VideoStateRoundNoGoneImageView threePhotosIv1,
      @NonNull VideoStateRoundNoGoneImageView threePhotosIv2,
      @NonNull VideoStateRoundNoGoneImageView threePhotosIv3, @NonNull TextView threePhotosMore) {
    this.rootView = rootView;
    this.clLocation1 = clLocation1;
    this.clLocation2 = clLocation2;
    this.clLocation3 = clLocation3;
    this.flMoreView = flMoreView;
    this.flPhoto1 = flPhoto1;
    this.flPhoto2 = flPhoto2;
    this.threePhotosIv1 = threePhotosIv1;
    this.threePhotosIv2 = threePhotosIv2;
    this.threePhotosIv3 = threePhotosIv3;
    this.threePhotosMore = threePhotosMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreePhotosViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreePhotosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater create layout params suited to parent without
    // attaching the root. addView below then runs only on request, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.three_photos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreePhotosViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before the search, so the label break leaves id pointing at the exact
      // view that failed.
      id = R.id.cl_location1;
      ConstraintLayout clLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (clLocation1 == null) {
        break missingId;
      }

      id = R.id.cl_location2;
      ConstraintLayout clLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (clLocation2 == null) {
        break missingId;
      }

      id = R.id.cl_location3;
      ConstraintLayout clLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (clLocation3 == null) {
        break missingId;
      }

      id = R.id.fl_more_view;
      FrameLayout flMoreView = ViewBindings.findChildViewById(rootView, id);
      if (flMoreView == null) {
        break missingId;
      }

      id = R.id.fl_photo_1;
      FrameLayout flPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto1 == null) {
        break missingId;
      }

      id = R.id.fl_photo_2;
      FrameLayout flPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto2 == null) {
        break missingId;
      }

      id = R.id.three_photos_iv1;
      // The lookup casts its result to the declared type, so a view with this id that is not a
      // VideoStateRoundNoGoneImageView throws ClassCastException rather than counting as missing.
      VideoStateRoundNoGoneImageView threePhotosIv1 = ViewBindings.findChildViewById(rootView, id);
      if (threePhotosIv1 == null) {
        break missingId;
      }

      id = R.id.three_photos_iv2;
      VideoStateRoundNoGoneImageView threePhotosIv2 = ViewBindings.findChildViewById(rootView, id);
      if (threePhotosIv2 == null) {
        break missingId;
      }

      id = R.id.three_photos_iv3;
      VideoStateRoundNoGoneImageView threePhotosIv3 = ViewBindings.findChildViewById(rootView, id);
      if (threePhotosIv3 == null) {
        break missingId;
      }

      id = R.id.three_photos_more;
      TextView threePhotosMore = ViewBindings.findChildViewById(rootView, id);
      if (threePhotosMore == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all ten lookups pass, so a missing child is
      // always reported before a root of the wrong type.
      return new ThreePhotosViewBinding((LinearLayout) rootView, clLocation1, clLocation2,
          clLocation3, flMoreView, flPhoto1, flPhoto2, threePhotosIv1, threePhotosIv2,
          threePhotosIv3, threePhotosMore);
    }
    // Example: if three_photos_more is the only absent view, the nine lookups before it succeed
    // and id stays R.id.three_photos_more. getResourceName then returns a name ending in
    // "id/three_photos_more", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
