/*
 * Binds view_stub_last_the_day_save_video, a ConstraintLayout-rooted layout holding a cancel text
 * button, a background view, a ring progress bar and three text views. The inflate overload
 * without a parent delegates to the three-argument one, which inflates detached, optionally adds
 * the root to the parent, then calls bind. bind resolves the six children in declaration order and
 * either returns the binding or throws with the name of the first id not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ViewStubLastTheDaySaveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Looked up as a plain View, so any view class under that id is accepted, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View loadingProgressBg;

  @NonNull
  public final ProgressBar progressRing;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressPresent;

  @NonNull
  public final TextView tvTip;

  private ViewStubLastTheDaySaveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull View loadingProgressBg,
      @NonNull ProgressBar progressRing, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressPresent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.loadingProgressBg = loadingProgressBg;
    this.progressRing = progressRing;
    this.tvProgress = tvProgress;
    this.tvProgressPresent = tvProgressPresent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubLastTheDaySaveVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubLastTheDaySaveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; with true, inflate
    // would return parent instead and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.view_stub_last_the_day_save_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubLastTheDaySaveVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting. If btn_cancel and loading_progress_bg are found but
      // progress_ring is not, the remaining three ids are never checked and the message names
      // progress_ring.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.loading_progress_bg;
      View loadingProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBg == null) {
        break missingId;
      }

      id = R.id.progress_ring;
      ProgressBar progressRing = ViewBindings.findChildViewById(rootView, id);
      if (progressRing == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_present;
      TextView tvProgressPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPresent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, matching the type getRoot returns.
      return new ViewStubLastTheDaySaveVideoBinding((ConstraintLayout) rootView, btnCancel,
          loadingProgressBg, progressRing, tvProgress, tvProgressPresent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
