/*
 * Wraps the view tree of R.layout.feedback_history_item_view_user, a ConstraintLayout root with
 * twelve required child views, as typed public final fields. The ids bound here are the same as in
 * FeedbackHistoryItemViewServerBinding minus its nine quiz and star views. Code that fills both
 * item kinds can share the content, avatar, image and sign handling only by field name, not
 * through a common type. The inflate overloads end in bind, which looks up the twelve ids in order
 * and throws a NullPointerException naming the first one absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltanex.soltefen.R;

/**
 * Built only by bind, once all twelve lookups have returned non-null views.
 */
public final class FeedbackHistoryItemViewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout feedbackContentRoot;

  @NonNull
  public final ShapeableImageView feedbackItemAvatar;

  @NonNull
  public final ShapeableImageView feedbackItemPopArrow;

  /**
   * Six ImageView fields, image1 to image3 and imageP1 to imageP3, each bound from its own id;
   * none is optional.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageP1;

  @NonNull
  public final ImageView imageP2;

  @NonNull
  public final ImageView imageP3;

  @NonNull
  public final ConstraintLayout imagesLayout;

  @NonNull
  public final TextView sign;

  /**
   * Parameter order must stay in step with the call in bind, since runs like image1 to imageP3
   * share one type and a misordered argument would still compile.
   */
  private FeedbackHistoryItemViewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout feedbackContentRoot,
      @NonNull ShapeableImageView feedbackItemAvatar,
      @NonNull ShapeableImageView feedbackItemPopArrow, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView imageP1,
      @NonNull ImageView imageP2, @NonNull ImageView imageP3,
      @NonNull ConstraintLayout imagesLayout, @NonNull TextView sign) {
    this.rootView = rootView;
    this.content = content;
    this.feedbackContentRoot = feedbackContentRoot;
    this.feedbackItemAvatar = feedbackItemAvatar;
    this.feedbackItemPopArrow = feedbackItemPopArrow;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageP1 = imageP1;
    this.imageP2 = imageP2;
    this.imageP3 = imageP3;
    this.imagesLayout = imagesLayout;
    this.sign = sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackHistoryItemViewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackHistoryItemViewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // the add is done separately.
    View root = inflater.inflate(R.layout.feedback_history_item_view_user, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackHistoryItemViewUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first records its id, so on break id names the failing view; if content were
      // missing, none of the other eleven lookups would run.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback_content_root;
      LinearLayout feedbackContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentRoot == null) {
        break missingId;
      }

      id = R.id.feedback_item_avatar;
      ShapeableImageView feedbackItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemAvatar == null) {
        break missingId;
      }

      id = R.id.feedback_item_pop_arrow;
      ShapeableImageView feedbackItemPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemPopArrow == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_p1;
      ImageView imageP1 = ViewBindings.findChildViewById(rootView, id);
      if (imageP1 == null) {
        break missingId;
      }

      id = R.id.image_p2;
      ImageView imageP2 = ViewBindings.findChildViewById(rootView, id);
      if (imageP2 == null) {
        break missingId;
      }

      id = R.id.image_p3;
      ImageView imageP3 = ViewBindings.findChildViewById(rootView, id);
      if (imageP3 == null) {
        break missingId;
      }

      id = R.id.images_layout;
      ConstraintLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FeedbackHistoryItemViewUserBinding((ConstraintLayout) rootView, content,
          feedbackContentRoot, feedbackItemAvatar, feedbackItemPopArrow, image1, image2, image3,
          imageP1, imageP2, imageP3, imagesLayout, sign);
    }
    // Reached only via a break; the message reports the first missing id only, as later lookups
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
