/*
 * Binds the views of the activity_last_the_day_new layout to typed final fields. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and constructs the binding only after all are found, so an instance never holds a
 * null child. The root ConstraintLayout is kept twice: privately as rootView_ for getRoot, and
 * publicly as rootView.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressLinearLayout;
import com.seltanex.soltefen.widgets.PressTextView;

import org.libpag.PAGView;

public final class ActivityLastTheDayNewBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final PressImageView btnBack;

  @NonNull
  public final PressImageView btnMore;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout ivReplay;

  @NonNull
  public final ImageView lastTheDayBg;

  @NonNull
  public final View loadingProgressBg;

  @NonNull
  public final ProgressBar loadingProgressPb;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingTvProgress;

  @NonNull
  public final TextView loadingTvProgressPresent;

  @NonNull
  public final PressTextView ltdAlbumBtn;

  @NonNull
  public final ConstraintLayout ltdPreloadPbRoot;

  @NonNull
  public final PressLinearLayout ltdShareBtn;

  @NonNull
  public final PAGView pagView;

  /**
   * Same instance as rootView_, filled from the cast root in bind rather than from a lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout visiableView;

  /**
   * Private so that only bind, after its null checks, creates instances; arguments are positional
   * and several share a type, so their order has to stay in step with the call in bind.
   */
  private ActivityLastTheDayNewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull PressImageView btnBack, @NonNull PressImageView btnMore, @NonNull TextView cancel,
      @NonNull ImageView ivPlay, @NonNull ConstraintLayout ivReplay,
      @NonNull ImageView lastTheDayBg, @NonNull View loadingProgressBg,
      @NonNull ProgressBar loadingProgressPb, @NonNull TextView loadingText,
      @NonNull TextView loadingTvProgress, @NonNull TextView loadingTvProgressPresent,
      @NonNull PressTextView ltdAlbumBtn, @NonNull ConstraintLayout ltdPreloadPbRoot,
      @NonNull PressLinearLayout ltdShareBtn, @NonNull PAGView pagView,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout visiableView) {
    this.rootView_ = rootView_;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.cancel = cancel;
    this.ivPlay = ivPlay;
    this.ivReplay = ivReplay;
    this.lastTheDayBg = lastTheDayBg;
    this.loadingProgressBg = loadingProgressBg;
    this.loadingProgressPb = loadingProgressPb;
    this.loadingText = loadingText;
    this.loadingTvProgress = loadingTvProgress;
    this.loadingTvProgressPresent = loadingTvProgressPresent;
    this.ltdAlbumBtn = ltdAlbumBtn;
    this.ltdPreloadPbRoot = ltdPreloadPbRoot;
    this.ltdShareBtn = ltdShareBtn;
    this.pagView = pagView;
    this.rootView = rootView;
    this.visiableView = visiableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root narrowed to ConstraintLayout.
    return rootView_;
  }

  @NonNull
  public static ActivityLastTheDayNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // something adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastTheDayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done separately below; this
    // keeps bind working on the inflated root instead of the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_last_the_day_new, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastTheDayNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow this order, so the first absent child wins; with iv_play and pag_view both
    // absent, the message names iv_play.
    missingId: {
      id = R.id.btn_back;
      // Searches the descendants of the root, not the root itself, and yields null when nothing
      // carries the id.
      PressImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      PressImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ConstraintLayout ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.last_the_day_bg;
      ImageView lastTheDayBg = ViewBindings.findChildViewById(rootView, id);
      if (lastTheDayBg == null) {
        break missingId;
      }

      id = R.id.loading_progress_bg;
      View loadingProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBg == null) {
        break missingId;
      }

      id = R.id.loading_progress_pb;
      ProgressBar loadingProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressPb == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_tv_progress;
      TextView loadingTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingTvProgress == null) {
        break missingId;
      }

      id = R.id.loading_tv_progress_present;
      TextView loadingTvProgressPresent = ViewBindings.findChildViewById(rootView, id);
      if (loadingTvProgressPresent == null) {
        break missingId;
      }

      id = R.id.ltd_album_btn;
      PressTextView ltdAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (ltdAlbumBtn == null) {
        break missingId;
      }

      id = R.id.ltd_preload_pb_root;
      ConstraintLayout ltdPreloadPbRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltdPreloadPbRoot == null) {
        break missingId;
      }

      id = R.id.ltd_share_btn;
      PressLinearLayout ltdShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (ltdShareBtn == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a ConstraintLayout; the result
      // becomes the public rootView field.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.visiable_view;
      ConstraintLayout visiableView = ViewBindings.findChildViewById(rootView, id);
      if (visiableView == null) {
        break missingId;
      }

      // The cast root goes in first as rootView_ and again, as rootViewLayout, in the rootView
      // position.
      return new ActivityLastTheDayNewBinding((ConstraintLayout) rootView, btnBack, btnMore, cancel,
          ivPlay, ivReplay, lastTheDayBg, loadingProgressBg, loadingProgressPb, loadingText,
          loadingTvProgress, loadingTvProgressPresent, ltdAlbumBtn, ltdPreloadPbRoot, ltdShareBtn,
          pagView, rootViewLayout, visiableView);
    }
    // Resolves the id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
