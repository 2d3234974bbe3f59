/*
 * Binds the activity_diary_big_photo layout to its root and four required children, among them a
 * PhotoView from the photoview library and the app's own progress bar and press image view.
 * inflate hands the new tree to bind. bind uses the root itself as clRootView and finds the other
 * four views by id. Because the root is cast before any search, a root of the wrong type fails
 * first, before any missing-view check.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ActivityDiaryBigPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind fills both from the one root view that was passed in.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final PressImageView diaryBigDownloadBtn;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppMainProgressBar progressBar;

  /**
   * Private, so only bind creates instances, after each child lookup returned non-null.
   */
  private ActivityDiaryBigPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull PressImageView diaryBigDownloadBtn,
      @NonNull FrameLayout flPhoto, @NonNull PhotoView photoView,
      @NonNull AppMainProgressBar progressBar) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.diaryBigDownloadBtn = diaryBigDownloadBtn;
    this.flPhoto = flPhoto;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diary_big_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryBigPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root needs no lookup because it is the view passed in. This cast runs before any id is
      // checked, so a root that is not a ConstraintLayout throws a ClassCastException even if all
      // children exist.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.diary_big_download_btn;
      PressImageView diaryBigDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryBigDownloadBtn == null) {
        break missingId;
      }

      // Example: if diary_big_download_btn and fl_photo exist but photo_view does not, id is
      // R.id.photo_view at the break, and progress_bar is not searched.
      id = R.id.fl_photo;
      FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AppMainProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast again and passed alongside clRootView, so the first two constructor
      // arguments are the same view.
      return new ActivityDiaryBigPhotoBinding((ConstraintLayout) rootView, clRootView,
          diaryBigDownloadBtn, flPhoto, photoView, progressBar);
    }
    // id holds the failed lookup's id. The message gives its resource name rather than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
