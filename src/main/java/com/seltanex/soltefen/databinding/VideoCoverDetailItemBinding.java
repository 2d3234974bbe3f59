/*
 * Binds one item of the video cover detail list: a FrameLayout root holding a ConstraintLayout
 * mask, a video-state image view and a text view. Callers obtain an instance through inflate or,
 * for an already inflated item view, through bind. bind resolves the three children once, so later
 * code reads fields instead of searching the hierarchy again.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;

public final class VideoCoverDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout maskView;

  @NonNull
  public final VideoStateImageView videoCoverDetailItemIv;

  @NonNull
  public final TextView videoCoverDetailItemTv;

  /**
   * Private and called only after bind has found all three children, which keeps every public
   * field non-null.
   */
  private VideoCoverDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout maskView, @NonNull VideoStateImageView videoCoverDetailItemIv,
      @NonNull TextView videoCoverDetailItemTv) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.videoCoverDetailItemIv = videoCoverDetailItemIv;
    this.videoCoverDetailItemTv = videoCoverDetailItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets inflation create matching layout params while leaving attachment to
    // the caller's flag; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.video_cover_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the id that was missing, which the
    // code after the block turns into an error.
    missingId: {
      id = R.id.mask_view;
      // The found view is cast to the declared type on assignment, so a child with this id but
      // another class raises ClassCastException.
      ConstraintLayout maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.video_cover_detail_item_iv;
      VideoStateImageView videoCoverDetailItemIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverDetailItemIv == null) {
        break missingId;
      }

      id = R.id.video_cover_detail_item_tv;
      TextView videoCoverDetailItemTv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverDetailItemTv == null) {
        break missingId;
      }

      return new VideoCoverDetailItemBinding((FrameLayout) rootView, maskView,
          videoCoverDetailItemIv, videoCoverDetailItemTv);
    }
    // The resource name of the missing id makes the NullPointerException message readable; no
    // partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
