/*
 * Wraps the monthly_best_activity layout, a ConstraintLayout root, with typed references to nine
 * children: an AppBarLayout, two RecyclerViews, two RoundImageViews, two ImageViews, a FrameLayout
 * and a ProgressBar. inflate creates the tree and passes it to bind. bind resolves each child by
 * id in field order and builds the binding only when every one was found; otherwise it throws
 * NullPointerException with the name of the first missing id. The binding only holds the views,
 * and setting adapters, images or visibility is left to its owner.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class MonthlyBestActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it from the view passed in, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivClips;

  @NonNull
  public final RoundImageView ivFlash1;

  @NonNull
  public final RoundImageView ivFlash2;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvBests;

  @NonNull
  public final RecyclerView rvYears;

  @NonNull
  public final FrameLayout vFlash;

  @NonNull
  public final ProgressBar voiceLoading;

  /**
   * Private; bind is the only caller and passes nine children that are already checked for null.
   */
  private MonthlyBestActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivClips, @NonNull RoundImageView ivFlash1,
      @NonNull RoundImageView ivFlash2, @NonNull ImageView ivTitle, @NonNull RecyclerView rvBests,
      @NonNull RecyclerView rvYears, @NonNull FrameLayout vFlash,
      @NonNull ProgressBar voiceLoading) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivClips = ivClips;
    this.ivFlash1 = ivFlash1;
    this.ivFlash2 = ivFlash2;
    this.ivTitle = ivTitle;
    this.rvBests = rvBests;
    this.rvYears = rvYears;
    this.vFlash = vFlash;
    this.voiceLoading = voiceLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyBestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to derive the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyBestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to LayoutInflater, so it returns the layout's root; attaching, when
    // requested, is done by the addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.monthly_best_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyBestActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Because id is set before each lookup, a break carries the failing id to the throw. For
    // example, if rvYears is absent but the six views before it exist, id is R.id.rvYears, and
    // vFlash and voice_loading are never looked up.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivClips;
      ImageView ivClips = ViewBindings.findChildViewById(rootView, id);
      if (ivClips == null) {
        break missingId;
      }

      id = R.id.ivFlash1;
      RoundImageView ivFlash1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash1 == null) {
        break missingId;
      }

      id = R.id.ivFlash2;
      RoundImageView ivFlash2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash2 == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rvBests;
      RecyclerView rvBests = ViewBindings.findChildViewById(rootView, id);
      if (rvBests == null) {
        break missingId;
      }

      id = R.id.rvYears;
      RecyclerView rvYears = ViewBindings.findChildViewById(rootView, id);
      if (rvYears == null) {
        break missingId;
      }

      id = R.id.vFlash;
      FrameLayout vFlash = ViewBindings.findChildViewById(rootView, id);
      if (vFlash == null) {
        break missingId;
      }

      id = R.id.voice_loading;
      ProgressBar voiceLoading = ViewBindings.findChildViewById(rootView, id);
      if (voiceLoading == null) {
        break missingId;
      }

      // A root other than ConstraintLayout produces ClassCastException rather than the
      // missing-view error, and only after all nine lookups pass.
      return new MonthlyBestActivityBinding((ConstraintLayout) rootView, appBar, ivClips, ivFlash1,
          ivFlash2, ivTitle, rvBests, rvYears, vFlash, voiceLoading);
    }
    // getResourceName yields a package:type/entry string, so in the example above the message ends
    // in id/rvYears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
