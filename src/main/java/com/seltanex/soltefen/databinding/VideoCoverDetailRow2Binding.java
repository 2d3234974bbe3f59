/*
 * Binds the video_cover_detail_row_2 layout: three numbered VideoStateImageView moment views with
 * matching check ImageViews, plus one FrameLayout, lo1. Both inflate overloads produce the view
 * tree and hand its root to bind. bind finds all seven children by id before invoking the
 * constructor. A missing child ends binding with an exception that carries its resource name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;

/**
 * A view binding for the {@code video_cover_detail_row_2.xml} layout resource.
 */
public final class VideoCoverDetailRow2Binding implements ViewBinding {
  /**
   * Holds the view bind was given, after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final ImageView ivCheck3;

  @NonNull
  public final VideoStateImageView ivMoment1;

  @NonNull
  public final VideoStateImageView ivMoment2;

  @NonNull
  public final VideoStateImageView ivMoment3;

  /**
   * The only child here that is not an image view. Its lookup is the last in bind, so it is
   * reported only if all six image views were found.
   */
  @NonNull
  public final FrameLayout lo1;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private VideoCoverDetailRow2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2, @NonNull ImageView ivCheck3,
      @NonNull VideoStateImageView ivMoment1, @NonNull VideoStateImageView ivMoment2,
      @NonNull VideoStateImageView ivMoment3, @NonNull FrameLayout lo1) {
    this.rootView = rootView;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivMoment1 = ivMoment1;
    this.ivMoment2 = ivMoment2;
    this.ivMoment3 = ivMoment3;
    this.lo1 = lo1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverDetailRow2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. A null parent means the root element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverDetailRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result equal to the layout's own root. Attaching, when requested, happens
    // afterwards via addView.
    View root = inflater.inflate(R.layout.video_cover_detail_row_2, parent, false);
    // Requesting attachment with a null parent reaches addView on null, so callers pass a parent
    // whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverDetailRow2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Successful lookups return from inside this block. Code after it runs only after a break,
    // with id naming the missing view.
    missingId: {
      // The lookup order is fixed: checks 1 to 3, moments 1 to 3, then lo1. Only the first missing
      // id in that order appears in the error.
      id = R.id.iv_check_1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.iv_check_2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.iv_check_3;
      ImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck3 == null) {
        break missingId;
      }

      id = R.id.iv_moment_1;
      VideoStateImageView ivMoment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment1 == null) {
        break missingId;
      }

      id = R.id.iv_moment_2;
      VideoStateImageView ivMoment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment2 == null) {
        break missingId;
      }

      id = R.id.iv_moment_3;
      VideoStateImageView ivMoment3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment3 == null) {
        break missingId;
      }

      id = R.id.lo1;
      FrameLayout lo1 = ViewBindings.findChildViewById(rootView, id);
      if (lo1 == null) {
        break missingId;
      }

      // All seven children exist at this point. The cast throws ClassCastException if the root
      // element is not a ConstraintLayout.
      return new VideoCoverDetailRow2Binding((ConstraintLayout) rootView, ivCheck1, ivCheck2,
          ivCheck3, ivMoment1, ivMoment2, ivMoment3, lo1);
    }
    // Example: if only lo1 is missing, all six image lookups pass, id is R.id.lo1, and the message
    // names it in package:id/lo1 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
