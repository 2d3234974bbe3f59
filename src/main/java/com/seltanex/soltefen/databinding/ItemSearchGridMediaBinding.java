/*
 * Holds typed references to the views of the item_search_grid_media layout: a ConstraintLayout
 * root with a photo, three line views, a shadow search-key text, a duration text and a shadow
 * view. Either inflate overload builds the view tree and hands it to bind. Bind looks up each
 * child by id and fails at once with the resource name of the first one it cannot find. After
 * construction, callers reach the views through the public final fields and getRoot, and these
 * references never change.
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

import com.seltanex.soltefen.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemSearchGridMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final BLTextView tvShadowSearchKey;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final BLView viewShadow;

  private ItemSearchGridMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull View leftLine, @NonNull View rightLine, @NonNull View topLine,
      @NonNull BLTextView tvShadowSearchKey, @NonNull TextView tvVideoDuration,
      @NonNull BLView viewShadow) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.topLine = topLine;
    this.tvShadowSearchKey = tvShadowSearchKey;
    this.tvVideoDuration = tvVideoDuration;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGridMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params taken from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGridMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that parent, while false keeps
    // the view detached. Attaching then happens through addView only when asked, so when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.item_search_grid_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGridMediaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, so only the first absent view is reported. If left_line and
    // top_line were both missing, the block is left at left_line and the message names that id
    // alone.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_shadow_search_key;
      BLTextView tvShadowSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowSearchKey == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      BLView viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ItemSearchGridMediaBinding((ConstraintLayout) rootView, ivPhoto, leftLine,
          rightLine, topLine, tvShadowSearchKey, tvVideoDuration, viewShadow);
    }
    // This is reached only after a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
