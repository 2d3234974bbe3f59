/*
 * Binds R.layout.image2video_item_clip, a ConstraintLayout root, to three children: a CardView, an
 * app-specific MVClipCoverView and a plain View. inflate makes the tree without attaching,
 * optionally adds it to the parent, then calls bind. bind looks up the three ids in order and
 * throws a NullPointerException naming the first missing one. Only when all are present does it
 * construct the binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.ltd.MVClipCoverView;

public final class Image2videoItemClipBinding implements ViewBinding {
  /**
   * Comes from a cast of the inflated view, so the root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MVClipCoverView image2VideoClipCoverView;

  /**
   * Declared as plain View, so any widget class with this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewClipSelect;

  private Image2videoItemClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull MVClipCoverView image2VideoClipCoverView,
      @NonNull View viewClipSelect) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image2VideoClipCoverView = image2VideoClipCoverView;
    this.viewClipSelect = viewClipSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Image2videoItemClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Image2videoItemClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only provides layout params, and
    // attachToParent true needs that parent to exist for addView.
    View root = inflater.inflate(R.layout.image2video_item_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Image2videoItemClipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // When more than one view is missing, the earliest in this order is the one reported.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image2Video_clip_cover_view;
      // Cast to MVClipCoverView on assignment. The element with this id must be that class or a
      // subclass, or ClassCastException is thrown.
      MVClipCoverView image2VideoClipCoverView = ViewBindings.findChildViewById(rootView, id);
      if (image2VideoClipCoverView == null) {
        break missingId;
      }

      id = R.id.view_clip_select;
      View viewClipSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewClipSelect == null) {
        break missingId;
      }

      return new Image2videoItemClipBinding((ConstraintLayout) rootView, cardView,
          image2VideoClipCoverView, viewClipSelect);
    }
    // id is the id of the failed lookup. For example, a missing view_clip_select yields its full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
