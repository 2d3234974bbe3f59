/*
 * Wraps the view tree of R.layout.feedback_history_item_view_server, a ConstraintLayout root with
 * twenty-one required child views, exposing each as a typed public final field. The inflate
 * overloads inflate the layout and hand the root to bind; bind can also be called on a root
 * inflated elsewhere. bind looks the views up by id one after another: first content, then the
 * quiz button, text, container and five star views, then the image views and sign. It builds the
 * binding only when all are present. The first absent id stops the lookups and is reported in a
 * NullPointerException, so a broken layout fails at bind time rather than when a field is later
 * used.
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
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Instances exist only after bind has found all twenty-one views, so no field of a built binding
 * is null.
 */
public final class FeedbackHistoryItemViewServerBinding implements ViewBinding {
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

  @NonNull
  public final PressTextView feedbackQuizBtn;

  @NonNull
  public final TextView feedbackQuizContent;

  @NonNull
  public final ConstraintLayout feedbackQuizRoot;

  /**
   * The five stars are separate fields, each found by its own id from feedback_quiz_star_1 to
   * feedback_quiz_star_5; nothing here groups them into an array or list.
   */
  @NonNull
  public final PressImageView feedbackQuizStar1;

  @NonNull
  public final PressImageView feedbackQuizStar2;

  @NonNull
  public final PressImageView feedbackQuizStar3;

  @NonNull
  public final PressImageView feedbackQuizStar4;

  @NonNull
  public final PressImageView feedbackQuizStar5;

  @NonNull
  public final LinearLayout feedbackQuizStarRoot;

  /**
   * image1 to image3 and imageP1 to imageP3 are six independent ImageView fields, looked up by
   * image_1 to image_3 and image_p1 to image_p3.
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
   * Only assigns; the order of the twenty-two parameters must match the argument order in bind,
   * since several neighbouring parameters share a type and a swap would still compile.
   */
  private FeedbackHistoryItemViewServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout feedbackContentRoot,
      @NonNull ShapeableImageView feedbackItemAvatar,
      @NonNull ShapeableImageView feedbackItemPopArrow, @NonNull PressTextView feedbackQuizBtn,
      @NonNull TextView feedbackQuizContent, @NonNull ConstraintLayout feedbackQuizRoot,
      @NonNull PressImageView feedbackQuizStar1, @NonNull PressImageView feedbackQuizStar2,
      @NonNull PressImageView feedbackQuizStar3, @NonNull PressImageView feedbackQuizStar4,
      @NonNull PressImageView feedbackQuizStar5, @NonNull LinearLayout feedbackQuizStarRoot,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView imageP1, @NonNull ImageView imageP2, @NonNull ImageView imageP3,
      @NonNull ConstraintLayout imagesLayout, @NonNull TextView sign) {
    this.rootView = rootView;
    this.content = content;
    this.feedbackContentRoot = feedbackContentRoot;
    this.feedbackItemAvatar = feedbackItemAvatar;
    this.feedbackItemPopArrow = feedbackItemPopArrow;
    this.feedbackQuizBtn = feedbackQuizBtn;
    this.feedbackQuizContent = feedbackQuizContent;
    this.feedbackQuizRoot = feedbackQuizRoot;
    this.feedbackQuizStar1 = feedbackQuizStar1;
    this.feedbackQuizStar2 = feedbackQuizStar2;
    this.feedbackQuizStar3 = feedbackQuizStar3;
    this.feedbackQuizStar4 = feedbackQuizStar4;
    this.feedbackQuizStar5 = feedbackQuizStar5;
    this.feedbackQuizStarRoot = feedbackQuizStarRoot;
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
  public static FeedbackHistoryItemViewServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackHistoryItemViewServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; the actual add, if any,
    // follows below.
    View root = inflater.inflate(R.layout.feedback_history_item_view_server, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if it throws, the incomplete item view is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FeedbackHistoryItemViewServerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order; id is reassigned before each one so that a break leaves
      // it pointing at the failed lookup.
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

      id = R.id.feedback_quiz_btn;
      PressTextView feedbackQuizBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizBtn == null) {
        break missingId;
      }

      id = R.id.feedback_quiz_content;
      TextView feedbackQuizContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizContent == null) {
        break missingId;
      }

      id = R.id.feedback_quiz_root;
      ConstraintLayout feedbackQuizRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizRoot == null) {
        break missingId;
      }

      id = R.id.feedback_quiz_star_1;
      PressImageView feedbackQuizStar1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizStar1 == null) {
        break missingId;
      }

      id = R.id.feedback_quiz_star_2;
      PressImageView feedbackQuizStar2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizStar2 == null) {
        break missingId;
      }

      // If this view is absent, id stays R.id.feedback_quiz_star_3 and the break skips the
      // remaining eleven lookups, so a second missing view such as sign would go unreported.
      id = R.id.feedback_quiz_star_3;
      PressImageView feedbackQuizStar3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizStar3 == null) {
        break missingId;
      }

      id = R.id.feedback_quiz_star_4;
      PressImageView feedbackQuizStar4 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizStar4 == null) {
        break missingId;
      }

      id = R.id.feedback_quiz_star_5;
      PressImageView feedbackQuizStar5 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizStar5 == null) {
        break missingId;
      }

      id = R.id.feedback_quiz_star_root;
      LinearLayout feedbackQuizStarRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuizStarRoot == null) {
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

      // Reached only after all twenty-one lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FeedbackHistoryItemViewServerBinding((ConstraintLayout) rootView, content,
          feedbackContentRoot, feedbackItemAvatar, feedbackItemPopArrow, feedbackQuizBtn,
          feedbackQuizContent, feedbackQuizRoot, feedbackQuizStar1, feedbackQuizStar2,
          feedbackQuizStar3, feedbackQuizStar4, feedbackQuizStar5, feedbackQuizStarRoot, image1,
          image2, image3, imageP1, imageP2, imageP3, imagesLayout, sign);
    }
    // Only reachable by a break; getResourceName turns the stored id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced, so callers
    // catching a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
