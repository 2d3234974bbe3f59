/*
 * Binds the header layout of the video cover detail screen: a LinearLayout root with two pressable
 * text views and an animated image view. Inflation flows through the inflate overloads into bind,
 * which finds each child by id, stops at the first missing one, and builds an immutable holder
 * whose public fields callers use directly.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class VideoCoverDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView tvMore;

  @NonNull
  public final PressTextView tvOpt;

  @NonNull
  public final CowMomentAnimImageView videoCoverDetailHeaderAnimView;

  /**
   * Reached only from bind once all three lookups have returned views, so none of the fields can
   * be null.
   */
  private VideoCoverDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView tvMore, @NonNull PressTextView tvOpt,
      @NonNull CowMomentAnimImageView videoCoverDetailHeaderAnimView) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvOpt = tvOpt;
    this.videoCoverDetailHeaderAnimView = videoCoverDetailHeaderAnimView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to during inflation; the manual
    // addView means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_cover_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, tvMore, tv_opt, then the animated view; id is set before each so
    // the thrown message names the first child not found.
    missingId: {
      id = R.id.tvMore;
      PressTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      PressTextView tvOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.video_cover_detail_header_animView;
      // The result is typed as CowMomentAnimImageView; a view with this id of a different class
      // throws ClassCastException here instead of reaching the missing-id path.
      CowMomentAnimImageView videoCoverDetailHeaderAnimView =
          ViewBindings.findChildViewById(rootView, id);
      if (videoCoverDetailHeaderAnimView == null) {
        break missingId;
      }

      return new VideoCoverDetailHeaderBinding((LinearLayout) rootView, tvMore, tvOpt,
          videoCoverDetailHeaderAnimView);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
