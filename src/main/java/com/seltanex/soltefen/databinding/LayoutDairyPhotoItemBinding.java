/*
 * Gives typed, non-null references to the fifteen child views of the layout_dairy_photo_item
 * layout under a ConstraintLayout root: three CardView slots, each with an ImageView, a video
 * FrameLayout and a duration label, plus a top duration frame and label and a more-count label.
 * Callers either use inflate, which builds the view and hands it to bind, or call bind on a root
 * they already have. bind resolves every child by ID before it constructs the object, so an
 * instance exists only when all views were found, and its final fields never change afterwards.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class LayoutDairyPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final FrameLayout flVideoContent1;

  @NonNull
  public final FrameLayout flVideoContent2;

  @NonNull
  public final FrameLayout flVideoContent3;

  @NonNull
  public final BLFrameLayout flVideoDuration1Top;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final BLTextView tvMoreCount;

  @NonNull
  public final BLTextView videoDuration1;

  @NonNull
  public final BLTextView videoDuration1Top;

  @NonNull
  public final BLTextView videoDuration2;

  @NonNull
  public final BLTextView videoDuration3;

  /**
   * Private, so an instance can only come from bind, which passes views it has already
   * null-checked.
   */
  private LayoutDairyPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull FrameLayout flVideoContent1, @NonNull FrameLayout flVideoContent2,
      @NonNull FrameLayout flVideoContent3, @NonNull BLFrameLayout flVideoDuration1Top,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull BLTextView tvMoreCount, @NonNull BLTextView videoDuration1,
      @NonNull BLTextView videoDuration1Top, @NonNull BLTextView videoDuration2,
      @NonNull BLTextView videoDuration3) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.flVideoContent1 = flVideoContent1;
    this.flVideoContent2 = flVideoContent2;
    this.flVideoContent3 = flVideoContent3;
    this.flVideoDuration1Top = flVideoDuration1Top;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.tvMoreCount = tvMoreCount;
    this.videoDuration1 = videoDuration1;
    this.videoDuration1Top = videoDuration1Top;
    this.videoDuration2 = videoDuration2;
    this.videoDuration3 = videoDuration3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater builds no LayoutParams from the
   * root's layout_ attributes.
   */
  @NonNull
  public static LayoutDairyPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDairyPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies LayoutParams, and attaching happens
    // below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_dairy_photo_item, parent, false);
    // A true attachToParent needs a non-null parent despite the annotation; with null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in field order and stops at the first missing one, so a layout lacking both
   * cardView2 and image1 reports only cardView2.
   */
  @NonNull
  public static LayoutDairyPhotoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each break leaves it with id still holding the ID that failed, while a full
    // run returns from inside and never reaches the throw.
    missingId: {
      // Storing the ID before each lookup is what lets the error name the right view.
      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.fl_video_content1;
      FrameLayout flVideoContent1 = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContent1 == null) {
        break missingId;
      }

      id = R.id.fl_video_content2;
      FrameLayout flVideoContent2 = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContent2 == null) {
        break missingId;
      }

      id = R.id.fl_video_content3;
      FrameLayout flVideoContent3 = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContent3 == null) {
        break missingId;
      }

      id = R.id.fl_video_duration1_top;
      BLFrameLayout flVideoDuration1Top = ViewBindings.findChildViewById(rootView, id);
      if (flVideoDuration1Top == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.tv_more_count;
      BLTextView tvMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCount == null) {
        break missingId;
      }

      id = R.id.video_duration1;
      BLTextView videoDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration1 == null) {
        break missingId;
      }

      id = R.id.video_duration1_top;
      BLTextView videoDuration1Top = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration1Top == null) {
        break missingId;
      }

      id = R.id.video_duration2;
      BLTextView videoDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration2 == null) {
        break missingId;
      }

      id = R.id.video_duration3;
      BLTextView videoDuration3 = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration3 == null) {
        break missingId;
      }

      return new LayoutDairyPhotoItemBinding((ConstraintLayout) rootView, cardView1, cardView2,
          cardView3, flVideoContent1, flVideoContent2, flVideoContent3, flVideoDuration1Top, image1,
          image2, image3, tvMoreCount, videoDuration1, videoDuration1Top, videoDuration2,
          videoDuration3);
    }
    // Example: if image2 is absent, the block exits with id equal to R.id.image2, getResourceName
    // yields a package:id/image2 style name, and the exception message is "Missing required view
    // with ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
