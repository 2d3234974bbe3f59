/*
 * Holds typed references to the views of the activity_future_letter_guide layout, so callers need
 * no id lookups of their own. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind can also be called on a tree inflated elsewhere. It looks up
 * nineteen children by id and passes them, with the root, to the private constructor. Callers
 * reach the root through getRoot and the children through public final fields, which never change
 * after construction.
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
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Implements ViewBinding, so code written against that interface can ask this binding for its root
 * view.
 */
public final class ActivityFutureLetterGuideBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the given root to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btn_write. Like every field below, the constructor sets it once. It is never
   * null, because bind refuses to build the object when any lookup returns null.
   */
  @NonNull
  public final BLTextView btnWrite;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final BLView dashLineView;

  /**
   * ivBg1 through ivBg4 map to iv_bg_1 through iv_bg_4, which have an underscore before the digit,
   * while the tip views use ids like iv_tip1 without one.
   */
  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final ImageView ivBg4;

  /**
   * There are three tip images, ivTip1 to ivTip3, but four tip text views, tvTip1 to tvTip4.
   */
  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip2;

  @NonNull
  public final ImageView ivTip3;

  @NonNull
  public final View lineFromLetter;

  /**
   * lineFromLetter, space1 and space3 are typed only as View, so the layout may use any view class
   * for them without a cast failing.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space3;

  @NonNull
  public final TextView tvFromLetter;

  @NonNull
  public final TextView tvTimeCapsule;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found. Each
   * argument is stored in the field of the same name.
   */
  private ActivityFutureLetterGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnWrite, @NonNull ConstraintLayout clBottom,
      @NonNull BLView dashLineView, @NonNull ImageView ivBg1, @NonNull ImageView ivBg2,
      @NonNull ImageView ivBg3, @NonNull ImageView ivBg4, @NonNull ImageView ivTip1,
      @NonNull ImageView ivTip2, @NonNull ImageView ivTip3, @NonNull View lineFromLetter,
      @NonNull View space1, @NonNull View space3, @NonNull TextView tvFromLetter,
      @NonNull TextView tvTimeCapsule, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTip4) {
    this.rootView = rootView;
    this.btnWrite = btnWrite;
    this.clBottom = clBottom;
    this.dashLineView = dashLineView;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivBg4 = ivBg4;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.ivTip3 = ivTip3;
    this.lineFromLetter = lineFromLetter;
    this.space1 = space1;
    this.space3 = space3;
    this.tvFromLetter = tvFromLetter;
    this.tvTimeCapsule = tvTimeCapsule;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, so changes made through it affect
   * the live view hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout_ attributes cannot be
   * turned into layout params from a container.
   */
  @NonNull
  public static ActivityFutureLetterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureLetterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attaching is wanted, so it returns the
    // layout root itself rather than parent, which is what bind needs. parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_future_letter_guide, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, so inflate fails with the same missing-view exception as bind.
    return bind(root);
  }

  @NonNull
  public static ActivityFutureLetterGuideBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, if the block is left early, it holds the id of the first
    // view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below.
    // The block can only finish normally through its final return.
    missingId: {
      id = R.id.btn_write;
      // Lookups run in a fixed order and stop at the first null, so only one missing id is
      // reported even when several are absent.
      BLTextView btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.dash_line_view;
      BLView dashLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashLineView == null) {
        break missingId;
      }

      id = R.id.iv_bg_1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_bg_3;
      ImageView ivBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg3 == null) {
        break missingId;
      }

      id = R.id.iv_bg_4;
      ImageView ivBg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg4 == null) {
        break missingId;
      }

      id = R.id.iv_tip1;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.iv_tip2;
      ImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      id = R.id.iv_tip3;
      ImageView ivTip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip3 == null) {
        break missingId;
      }

      id = R.id.line_from_letter;
      View lineFromLetter = ViewBindings.findChildViewById(rootView, id);
      if (lineFromLetter == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tv_from_letter;
      TextView tvFromLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLetter == null) {
        break missingId;
      }

      id = R.id.tv_time_capsule;
      TextView tvTimeCapsule = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCapsule == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip4;
      TextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      // The root is cast only here, after all nineteen lookups succeed, so a missing child is
      // reported before a root that is not a ConstraintLayout.
      return new ActivityFutureLetterGuideBinding((ConstraintLayout) rootView, btnWrite, clBottom,
          dashLineView, ivBg1, ivBg2, ivBg3, ivBg4, ivTip1, ivTip2, ivTip3, lineFromLetter, space1,
          space3, tvFromLetter, tvTimeCapsule, tvTip1, tvTip2, tvTip3, tvTip4);
    }
    // Turns the numeric id into its resource name. For example, if cl_bottom is absent, id still
    // holds R.id.cl_bottom, and the message ends with a name of the form package:id/cl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
