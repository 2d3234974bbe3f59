/*
 * Gives typed access to the AI story notification item. Its ConstraintLayout root holds a
 * single-story area and a multi-story area with four CardViews and four numbered RoundImageViews,
 * plus an unnumbered cover, title, time, story text labels, a go arrow and a shadow view. inflate
 * builds the view tree and passes it to bind. bind requires all nineteen children and checks them
 * in a fixed order, stopping at the first one missing. This class sets no visibility or content,
 * so it never decides which story area shows. The binding only holds the references, which are
 * final and set once.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class ItemNotifyAiStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four CardViews are looked up independently of the numbered RoundImageViews, so the binding
   * makes no assumption about which card holds which image.
   */
  @NonNull
  public final CardView cvStoryCover1;

  @NonNull
  public final CardView cvStoryCover2;

  @NonNull
  public final CardView cvStoryCover3;

  @NonNull
  public final CardView cvStoryCover4;

  @NonNull
  public final ImageView ivMultiStoryGo;

  /**
   * This unnumbered cover is a separate required lookup from ivStoryCover1 to 4, so the layout
   * needs all five RoundImageViews.
   */
  @NonNull
  public final RoundImageView ivStoryCover;

  @NonNull
  public final RoundImageView ivStoryCover1;

  @NonNull
  public final RoundImageView ivStoryCover2;

  @NonNull
  public final RoundImageView ivStoryCover3;

  @NonNull
  public final RoundImageView ivStoryCover4;

  /**
   * Declared as LinearLayout, so whatever carries the layoutCard ID must be a LinearLayout or
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final ConstraintLayout loMultiStory;

  @NonNull
  public final ConstraintLayout loSingleStory;

  @NonNull
  public final TextView tvStoryContent;

  @NonNull
  public final TextView tvStoryContent2;

  @NonNull
  public final TextView tvStoryTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget carrying v_bottom_shadow2 passes the lookup without a type
   * check beyond View.
   */
  @NonNull
  public final View vBottomShadow2;

  /**
   * Parameter order must match the argument order in bind exactly. Neighbouring parameters share
   * types (four CardViews, five RoundImageViews, five TextViews), so swapping two of them would
   * still compile but wire the wrong view to a field.
   */
  private ItemNotifyAiStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStoryCover1, @NonNull CardView cvStoryCover2,
      @NonNull CardView cvStoryCover3, @NonNull CardView cvStoryCover4,
      @NonNull ImageView ivMultiStoryGo, @NonNull RoundImageView ivStoryCover,
      @NonNull RoundImageView ivStoryCover1, @NonNull RoundImageView ivStoryCover2,
      @NonNull RoundImageView ivStoryCover3, @NonNull RoundImageView ivStoryCover4,
      @NonNull LinearLayout layoutCard, @NonNull ConstraintLayout loMultiStory,
      @NonNull ConstraintLayout loSingleStory, @NonNull TextView tvStoryContent,
      @NonNull TextView tvStoryContent2, @NonNull TextView tvStoryTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vBottomShadow2) {
    this.rootView = rootView;
    this.cvStoryCover1 = cvStoryCover1;
    this.cvStoryCover2 = cvStoryCover2;
    this.cvStoryCover3 = cvStoryCover3;
    this.cvStoryCover4 = cvStoryCover4;
    this.ivMultiStoryGo = ivMultiStoryGo;
    this.ivStoryCover = ivStoryCover;
    this.ivStoryCover1 = ivStoryCover1;
    this.ivStoryCover2 = ivStoryCover2;
    this.ivStoryCover3 = ivStoryCover3;
    this.ivStoryCover4 = ivStoryCover4;
    this.layoutCard = layoutCard;
    this.loMultiStory = loMultiStory;
    this.loSingleStory = loSingleStory;
    this.tvStoryContent = tvStoryContent;
    this.tvStoryContent2 = tvStoryContent2;
    this.tvStoryTitle = tvStoryTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vBottomShadow2 = vBottomShadow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyAiStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyAiStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the view; it is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notify_ai_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyAiStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Nineteen lookups run in declaration order and the first failure breaks here to the error
    // path. id then names that failure, so only one missing view is reported per call, even if
    // several are absent.
    missingId: {
      id = R.id.cv_story_cover1;
      CardView cvStoryCover1 = ViewBindings.findChildViewById(rootView, id);
      if (cvStoryCover1 == null) {
        break missingId;
      }

      id = R.id.cv_story_cover2;
      CardView cvStoryCover2 = ViewBindings.findChildViewById(rootView, id);
      if (cvStoryCover2 == null) {
        break missingId;
      }

      id = R.id.cv_story_cover3;
      CardView cvStoryCover3 = ViewBindings.findChildViewById(rootView, id);
      if (cvStoryCover3 == null) {
        break missingId;
      }

      id = R.id.cv_story_cover4;
      CardView cvStoryCover4 = ViewBindings.findChildViewById(rootView, id);
      if (cvStoryCover4 == null) {
        break missingId;
      }

      // The generic result is cast to the declared local type, so a view of the wrong class under
      // this ID throws ClassCastException rather than reaching the missing-view message.
      id = R.id.iv_multi_story_go;
      ImageView ivMultiStoryGo = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiStoryGo == null) {
        break missingId;
      }

      // Example: if all four cards and the go arrow are found but iv_story_cover is absent, id
      // holds iv_story_cover, and the numbered covers after it are never looked up.
      id = R.id.iv_story_cover;
      RoundImageView ivStoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover == null) {
        break missingId;
      }

      id = R.id.iv_story_cover1;
      RoundImageView ivStoryCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover1 == null) {
        break missingId;
      }

      id = R.id.iv_story_cover2;
      RoundImageView ivStoryCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover2 == null) {
        break missingId;
      }

      id = R.id.iv_story_cover3;
      RoundImageView ivStoryCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover3 == null) {
        break missingId;
      }

      id = R.id.iv_story_cover4;
      RoundImageView ivStoryCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover4 == null) {
        break missingId;
      }

      // These three IDs are camelCase while most others are snake_case; each ID must match its
      // layout entry exactly, or the lookup fails and bind throws.
      id = R.id.layoutCard;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.loMultiStory;
      ConstraintLayout loMultiStory = ViewBindings.findChildViewById(rootView, id);
      if (loMultiStory == null) {
        break missingId;
      }

      id = R.id.loSingleStory;
      ConstraintLayout loSingleStory = ViewBindings.findChildViewById(rootView, id);
      if (loSingleStory == null) {
        break missingId;
      }

      id = R.id.tv_story_content;
      TextView tvStoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryContent == null) {
        break missingId;
      }

      id = R.id.tv_story_content2;
      TextView tvStoryContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryContent2 == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      // Example: with only tvTime missing, the message ends in "id/tvTime"; tvTitle and the shadow
      // view are not checked.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow2;
      View vBottomShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow2 == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a non-ConstraintLayout root
      // throws ClassCastException instead of a missing-view error.
      return new ItemNotifyAiStoryBinding((ConstraintLayout) rootView, cvStoryCover1, cvStoryCover2,
          cvStoryCover3, cvStoryCover4, ivMultiStoryGo, ivStoryCover, ivStoryCover1, ivStoryCover2,
          ivStoryCover3, ivStoryCover4, layoutCard, loMultiStory, loSingleStory, tvStoryContent,
          tvStoryContent2, tvStoryTitle, tvTime, tvTitle, vBottomShadow2);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the ID is unknown to the
    // resources of rootView, instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
