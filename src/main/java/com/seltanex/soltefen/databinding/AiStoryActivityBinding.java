/*
 * Gives typed access to the ten views of the ai_story_activity layout, which has a
 * ConstraintLayout root. inflate builds the tree and defers to bind, which fetches the children by
 * id in the order the fields are declared and stops at the first one absent. That missing id is
 * turned into its resource name and thrown in a NullPointerException, so no partial binding is
 * ever returned. Callers keep the instance and read the public final fields, which are set once in
 * the constructor and not changed afterward.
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
import androidx.viewpager2.widget.ViewPager2;

import com.seltanex.soltefen.R;

public final class AiStoryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout loIndicator;

  @NonNull
  public final ConstraintLayout loTopBar;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStoryDate;

  @NonNull
  public final TextView tvStoryDesc;

  @NonNull
  public final TextView tvStoryHeadline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so callers get no subtype methods from this field; bind accepts whatever
   * view type carries that id.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 vpStoryImages;

  private AiStoryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout loIndicator, @NonNull ConstraintLayout loTopBar,
      @NonNull TextView tvShare, @NonNull TextView tvStoryDate, @NonNull TextView tvStoryDesc,
      @NonNull TextView tvStoryHeadline, @NonNull TextView tvTitle, @NonNull View vDivider,
      @NonNull ViewPager2 vpStoryImages) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loIndicator = loIndicator;
    this.loTopBar = loTopBar;
    this.tvShare = tvShare;
    this.tvStoryDate = tvStoryDate;
    this.tvStoryDesc = tvStoryDesc;
    this.tvStoryHeadline = tvStoryHeadline;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vpStoryImages = vpStoryImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiStoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiStoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true the root is added by
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ai_story_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiStoryActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id before the lookup, so a break leaves id equal to the view that failed; for
    // example, a layout lacking tvShare exits after ivBack, loIndicator and loTopBar were found,
    // with id set to R.id.tvShare.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loIndicator;
      LinearLayout loIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loIndicator == null) {
        break missingId;
      }

      id = R.id.loTopBar;
      ConstraintLayout loTopBar = ViewBindings.findChildViewById(rootView, id);
      if (loTopBar == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStoryDate;
      TextView tvStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryDate == null) {
        break missingId;
      }

      id = R.id.tvStoryDesc;
      TextView tvStoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryDesc == null) {
        break missingId;
      }

      id = R.id.tvStoryHeadline;
      TextView tvStoryHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryHeadline == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vpStoryImages;
      ViewPager2 vpStoryImages = ViewBindings.findChildViewById(rootView, id);
      if (vpStoryImages == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new AiStoryActivityBinding((ConstraintLayout) rootView, ivBack, loIndicator, loTopBar,
          tvShare, tvStoryDate, tvStoryDesc, tvStoryHeadline, tvTitle, vDivider, vpStoryImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
