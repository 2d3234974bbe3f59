/*
 * Gives typed, non-null access to the views of the batch_process_moments_activity layout, whose
 * root is a LinearLayout. inflate creates the view tree and hands its root to bind; bind can also
 * be called on a view the caller inflated itself. bind resolves twelve ids one after another. It
 * stops at the first id with no matching descendant and throws with that id's resource name;
 * otherwise it passes all twelve views and the root to the private constructor. Callers get either
 * a complete binding or an exception, never a partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class BatchProcessMomentsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarDateBtn;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarDeleteBtn;

  @NonNull
  public final PressImageView albumSocialMultiBottomBarDownloadLiteBtn;

  @NonNull
  public final PressTextView albumSocialMultiBottomBarPrivacyPs;

  @NonNull
  public final ImageView albumSocialMultiBottomBarPrivacyPsArrow;

  @NonNull
  public final ConstraintLayout batchProcessMomentsBottomRoot;

  @NonNull
  public final TextView batchProcessMomentsBottomTv;

  @NonNull
  public final RecyclerView batchProcessMomentsRv;

  @NonNull
  public final PressTextView batchProcessMomentsTopCancelBtn;

  @NonNull
  public final ConstraintLayout batchProcessMomentsTopRoot;

  @NonNull
  public final TextView batchProcessMomentsTopSelectAllBtn;

  @NonNull
  public final TextView batchProcessMomentsTopTitleTv;

  private BatchProcessMomentsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PressImageView albumSocialMultiBottomBarDateBtn,
      @NonNull PressImageView albumSocialMultiBottomBarDeleteBtn,
      @NonNull PressImageView albumSocialMultiBottomBarDownloadLiteBtn,
      @NonNull PressTextView albumSocialMultiBottomBarPrivacyPs,
      @NonNull ImageView albumSocialMultiBottomBarPrivacyPsArrow,
      @NonNull ConstraintLayout batchProcessMomentsBottomRoot,
      @NonNull TextView batchProcessMomentsBottomTv, @NonNull RecyclerView batchProcessMomentsRv,
      @NonNull PressTextView batchProcessMomentsTopCancelBtn,
      @NonNull ConstraintLayout batchProcessMomentsTopRoot,
      @NonNull TextView batchProcessMomentsTopSelectAllBtn,
      @NonNull TextView batchProcessMomentsTopTitleTv) {
    this.rootView = rootView;
    this.albumSocialMultiBottomBarDateBtn = albumSocialMultiBottomBarDateBtn;
    this.albumSocialMultiBottomBarDeleteBtn = albumSocialMultiBottomBarDeleteBtn;
    this.albumSocialMultiBottomBarDownloadLiteBtn = albumSocialMultiBottomBarDownloadLiteBtn;
    this.albumSocialMultiBottomBarPrivacyPs = albumSocialMultiBottomBarPrivacyPs;
    this.albumSocialMultiBottomBarPrivacyPsArrow = albumSocialMultiBottomBarPrivacyPsArrow;
    this.batchProcessMomentsBottomRoot = batchProcessMomentsBottomRoot;
    this.batchProcessMomentsBottomTv = batchProcessMomentsBottomTv;
    this.batchProcessMomentsRv = batchProcessMomentsRv;
    this.batchProcessMomentsTopCancelBtn = batchProcessMomentsTopCancelBtn;
    this.batchProcessMomentsTopRoot = batchProcessMomentsTopRoot;
    this.batchProcessMomentsTopSelectAllBtn = batchProcessMomentsTopSelectAllBtn;
    this.batchProcessMomentsTopTitleTv = batchProcessMomentsTopTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root has no parent and no container layout
   * params; the caller must attach it.
   */
  @NonNull
  public static BatchProcessMomentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchProcessMomentsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout's own root instead of the
    // parent; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.batch_process_moments_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout that contains these twelve ids; otherwise a lookup breaks out,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static BatchProcessMomentsActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path after it can still read which id was
    // being looked up.
    int id;
    // Lookups run in field order and each breaks out on null; since the block ends in a return,
    // the code after it runs only after a break. If batch_process_moments_rv is missing, the first
    // seven lookups succeed, and the eighth breaks with id set to R.id.batch_process_moments_rv.
    // The remaining four are never tried.
    missingId: {
      id = R.id.album_social_multi_bottom_bar_date_btn;
      // findChildViewById returns its result cast to the declared type, so a view with this id but
      // of another class fails with ClassCastException here rather than yielding null.
      PressImageView albumSocialMultiBottomBarDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarDateBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_delete_btn;
      PressImageView albumSocialMultiBottomBarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarDeleteBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_download_lite_btn;
      PressImageView albumSocialMultiBottomBarDownloadLiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarDownloadLiteBtn == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_privacy_ps;
      PressTextView albumSocialMultiBottomBarPrivacyPs = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarPrivacyPs == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_privacy_ps_arrow;
      ImageView albumSocialMultiBottomBarPrivacyPsArrow = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarPrivacyPsArrow == null) {
        break missingId;
      }

      id = R.id.batch_process_moments_bottom_root;
      ConstraintLayout batchProcessMomentsBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessMomentsBottomRoot == null) {
        break missingId;
      }

      id = R.id.batch_process_moments_bottom_tv;
      TextView batchProcessMomentsBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessMomentsBottomTv == null) {
        break missingId;
      }

      id = R.id.batch_process_moments_rv;
      RecyclerView batchProcessMomentsRv = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessMomentsRv == null) {
        break missingId;
      }

      id = R.id.batch_process_moments_top_cancel_btn;
      PressTextView batchProcessMomentsTopCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessMomentsTopCancelBtn == null) {
        break missingId;
      }

      id = R.id.batch_process_moments_top_root;
      ConstraintLayout batchProcessMomentsTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessMomentsTopRoot == null) {
        break missingId;
      }

      id = R.id.batch_process_moments_top_select_all_btn;
      TextView batchProcessMomentsTopSelectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessMomentsTopSelectAllBtn == null) {
        break missingId;
      }

      id = R.id.batch_process_moments_top_title_tv;
      TextView batchProcessMomentsTopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (batchProcessMomentsTopTitleTv == null) {
        break missingId;
      }

      // Built only when all twelve lookups returned views, so every constructor argument is
      // non-null.
      return new BatchProcessMomentsActivityBinding((LinearLayout) rootView,
          albumSocialMultiBottomBarDateBtn, albumSocialMultiBottomBarDeleteBtn,
          albumSocialMultiBottomBarDownloadLiteBtn, albumSocialMultiBottomBarPrivacyPs,
          albumSocialMultiBottomBarPrivacyPsArrow, batchProcessMomentsBottomRoot,
          batchProcessMomentsBottomTv, batchProcessMomentsRv, batchProcessMomentsTopCancelBtn,
          batchProcessMomentsTopRoot, batchProcessMomentsTopSelectAllBtn,
          batchProcessMomentsTopTitleTv);
    }
    // getResourceName gives the id's full package:type/entry name, which tells more than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order appears; the message does not list any others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
