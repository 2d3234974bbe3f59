/*
 * Gives typed handles to the views of ai_story_photo_viewer_activity: a top bar with two image
 * views and a text view, plus a ViewPager2. The inflate overloads create the tree and both reach
 * bind, which looks up five required children by id and builds the instance from them and the
 * root. A lookup that returns null stops the sequence, and bind reports that id by resource name
 * in a NullPointerException rather than returning a binding with a null field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.seltanex.soltefen.R;

public final class AiStoryPhotoViewerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout loTopBar;

  @NonNull
  public final TextView tvTopIndex;

  @NonNull
  public final ViewPager2 vpPhotos;

  /**
   * Private, so bind is the only way in, and each argument has already passed its null check.
   */
  private AiStoryPhotoViewerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ConstraintLayout loTopBar,
      @NonNull TextView tvTopIndex, @NonNull ViewPager2 vpPhotos) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.loTopBar = loTopBar;
    this.tvTopIndex = tvTopIndex;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiStoryPhotoViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiStoryPhotoViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_story_photo_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiStoryPhotoViewerActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order, ivBack first and vpPhotos last; when several views are absent,
    // only the first in this order is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.loTopBar;
      ConstraintLayout loTopBar = ViewBindings.findChildViewById(rootView, id);
      if (loTopBar == null) {
        break missingId;
      }

      id = R.id.tvTopIndex;
      TextView tvTopIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTopIndex == null) {
        break missingId;
      }

      id = R.id.vpPhotos;
      ViewPager2 vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new AiStoryPhotoViewerActivityBinding((ConstraintLayout) rootView, ivBack, ivMore,
          loTopBar, tvTopIndex, vpPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
