/*
 * Wraps the feedback_picture_item_view layout so callers reach its four child views through final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and then hand its
 * root to bind. bind looks up every required child by ID, in a fixed order. If any child is
 * absent, bind throws instead of returning a partly filled object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltanex.soltefen.R;

/**
 * The constructor is private, so instances come only from bind. Each field is set once there and
 * never changes afterwards.
 */
public final class FeedbackPictureItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedbackPicAdd;

  @NonNull
  public final ImageView feedbackPicDelete;

  @NonNull
  public final ShapeableImageView feedbackPicIv;

  @NonNull
  public final ImageView feedbackPicVideo;

  /**
   * Only stores the views it is given; all checking of presence and type is done earlier in bind.
   */
  private FeedbackPictureItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedbackPicAdd, @NonNull ImageView feedbackPicDelete,
      @NonNull ShapeableImageView feedbackPicIv, @NonNull ImageView feedbackPicVideo) {
    this.rootView = rootView;
    this.feedbackPicAdd = feedbackPicAdd;
    this.feedbackPicDelete = feedbackPicDelete;
    this.feedbackPicIv = feedbackPicIv;
    this.feedbackPicVideo = feedbackPicVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPictureItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPictureItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root, which bind needs.
    // Passing true would return parent instead. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.feedback_picture_item_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPictureItemViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.feedback_pic_add;
      ImageView feedbackPicAdd = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPicAdd == null) {
        break missingId;
      }

      id = R.id.feedback_pic_delete;
      ImageView feedbackPicDelete = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPicDelete == null) {
        break missingId;
      }

      id = R.id.feedback_pic_iv;
      ShapeableImageView feedbackPicIv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPicIv == null) {
        break missingId;
      }

      id = R.id.feedback_pic_video;
      ImageView feedbackPicVideo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPicVideo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FeedbackPictureItemViewBinding((ConstraintLayout) rootView, feedbackPicAdd,
          feedbackPicDelete, feedbackPicIv, feedbackPicVideo);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
