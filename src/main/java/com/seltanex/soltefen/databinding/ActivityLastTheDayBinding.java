/*
 * Binds the views of the activity_last_the_day layout to typed final fields, so callers can reach
 * each child without looking it up again. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds every required child by id in a fixed order, checks each one for null,
 * and calls the private constructor only when all are present. As a result, a binding is always
 * complete: if any child is absent, bind throws before an instance exists. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and through the ltdRoot field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirolio.imageeditor.IEPreviewView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.image2video.HorizontalThumbRecyclerView;
import com.noober.background.view.BLView;

public final class ActivityLastTheDayBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is the same object that ltdRoot holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final PressImageView btnBack;

  @NonNull
  public final PressImageView btnMore;

  @NonNull
  public final FrameLayout btnPause;

  @NonNull
  public final ImageView btnPreviewPlay;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ImageView ivFakeView;

  @NonNull
  public final LinearLayout llFakeText;

  @NonNull
  public final View loadingProgressBg;

  @NonNull
  public final ProgressBar loadingProgressPb;

  @NonNull
  public final TextView loadingTvProgress;

  @NonNull
  public final TextView loadingTvProgressPresent;

  @NonNull
  public final ImageView ltdPreloadBg;

  @NonNull
  public final ConstraintLayout ltdPreloadPbRoot;

  @NonNull
  public final TextView ltdPreloadPbTv;

  @NonNull
  public final ConstraintLayout ltdPreloadRoot;

  /**
   * Not looked up by id: bind obtains it by casting the root itself, so it can never be the view
   * that bind reports as missing.
   */
  @NonNull
  public final ConstraintLayout ltdRoot;

  @NonNull
  public final TextView ltdSubTitleTv;

  @NonNull
  public final TextView ltdTitleTv;

  @NonNull
  public final IEPreviewView previewView;

  @NonNull
  public final HorizontalThumbRecyclerView thumbRv;

  @NonNull
  public final BLView thumbViewLine;

  /**
   * Holds the stub itself, not the layout it inflates; once a ViewStub is inflated it removes
   * itself from its parent, so this field then points at a detached view.
   */
  @NonNull
  public final ViewStub viewSaveVideo;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; many neighbouring parameters share a type, so a swapped argument in the call
   * from bind would still compile.
   */
  private ActivityLastTheDayBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull PressImageView btnBack, @NonNull PressImageView btnMore,
      @NonNull FrameLayout btnPause, @NonNull ImageView btnPreviewPlay,
      @NonNull ConstraintLayout clText, @NonNull ImageView ivFakeView,
      @NonNull LinearLayout llFakeText, @NonNull View loadingProgressBg,
      @NonNull ProgressBar loadingProgressPb, @NonNull TextView loadingTvProgress,
      @NonNull TextView loadingTvProgressPresent, @NonNull ImageView ltdPreloadBg,
      @NonNull ConstraintLayout ltdPreloadPbRoot, @NonNull TextView ltdPreloadPbTv,
      @NonNull ConstraintLayout ltdPreloadRoot, @NonNull ConstraintLayout ltdRoot,
      @NonNull TextView ltdSubTitleTv, @NonNull TextView ltdTitleTv,
      @NonNull IEPreviewView previewView, @NonNull HorizontalThumbRecyclerView thumbRv,
      @NonNull BLView thumbViewLine, @NonNull ViewStub viewSaveVideo) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnPause = btnPause;
    this.btnPreviewPlay = btnPreviewPlay;
    this.clText = clText;
    this.ivFakeView = ivFakeView;
    this.llFakeText = llFakeText;
    this.loadingProgressBg = loadingProgressBg;
    this.loadingProgressPb = loadingProgressPb;
    this.loadingTvProgress = loadingTvProgress;
    this.loadingTvProgressPresent = loadingTvProgressPresent;
    this.ltdPreloadBg = ltdPreloadBg;
    this.ltdPreloadPbRoot = ltdPreloadPbRoot;
    this.ltdPreloadPbTv = ltdPreloadPbTv;
    this.ltdPreloadRoot = ltdPreloadRoot;
    this.ltdRoot = ltdRoot;
    this.ltdSubTitleTv = ltdSubTitleTv;
    this.ltdTitleTv = ltdTitleTv;
    this.previewView = previewView;
    this.thumbRv = thumbRv;
    this.thumbViewLine = thumbViewLine;
    this.viewSaveVideo = viewSaveVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLastTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // something adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done by hand below; when
    // inflate attaches by itself it returns the parent, and this way bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_last_the_day, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastTheDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this order, so when several children are absent only the earliest is
    // reported; with both btn_back and btn_more missing, the message names btn_back.
    missingId: {
      id = R.id.bottom_space;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view has the id; a view with the id but a different class fails
      // at this assignment with ClassCastException instead.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_back;
      PressImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      PressImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      FrameLayout btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_preview_play;
      ImageView btnPreviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewPlay == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.iv_fake_view;
      ImageView ivFakeView = ViewBindings.findChildViewById(rootView, id);
      if (ivFakeView == null) {
        break missingId;
      }

      id = R.id.ll_fake_text;
      LinearLayout llFakeText = ViewBindings.findChildViewById(rootView, id);
      if (llFakeText == null) {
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

      id = R.id.ltd_preload_bg;
      ImageView ltdPreloadBg = ViewBindings.findChildViewById(rootView, id);
      if (ltdPreloadBg == null) {
        break missingId;
      }

      id = R.id.ltd_preload_pb_root;
      ConstraintLayout ltdPreloadPbRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltdPreloadPbRoot == null) {
        break missingId;
      }

      id = R.id.ltd_preload_pb_tv;
      TextView ltdPreloadPbTv = ViewBindings.findChildViewById(rootView, id);
      if (ltdPreloadPbTv == null) {
        break missingId;
      }

      id = R.id.ltd_preload_root;
      ConstraintLayout ltdPreloadRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltdPreloadRoot == null) {
        break missingId;
      }

      // Cast directly instead of looked up; throws ClassCastException if the layout's top view is
      // not a ConstraintLayout, even when later children would also be missing.
      ConstraintLayout ltdRoot = (ConstraintLayout) rootView;

      id = R.id.ltd_sub_title_tv;
      TextView ltdSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ltdSubTitleTv == null) {
        break missingId;
      }

      id = R.id.ltd_title_tv;
      TextView ltdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ltdTitleTv == null) {
        break missingId;
      }

      id = R.id.preview_view;
      IEPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.thumb_rv;
      HorizontalThumbRecyclerView thumbRv = ViewBindings.findChildViewById(rootView, id);
      if (thumbRv == null) {
        break missingId;
      }

      id = R.id.thumb_view_line;
      BLView thumbViewLine = ViewBindings.findChildViewById(rootView, id);
      if (thumbViewLine == null) {
        break missingId;
      }

      id = R.id.view_save_video;
      ViewStub viewSaveVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveVideo == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the same root object is passed twice, once
      // as the binding root and once as ltdRoot.
      return new ActivityLastTheDayBinding((ConstraintLayout) rootView, bottomSpace, btnBack,
          btnMore, btnPause, btnPreviewPlay, clText, ivFakeView, llFakeText, loadingProgressBg,
          loadingProgressPb, loadingTvProgress, loadingTvProgressPresent, ltdPreloadBg,
          ltdPreloadPbRoot, ltdPreloadPbTv, ltdPreloadRoot, ltdRoot, ltdSubTitleTv, ltdTitleTv,
          previewView, thumbRv, thumbViewLine, viewSaveVideo);
    }
    // Converts the numeric id into its full resource name, in package:id/entry form, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the caller gets either a complete instance or this unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
