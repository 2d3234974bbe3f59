/*
 * Binds the layout_free_user_mask layout, whose ConstraintLayout root is exposed twice, through
 * getRoot and as the dataRemoveRoot field. Four children are looked up by ID: a CardView, title
 * and description TextViews and a RoundImageView cover. inflate builds the view and hands it to
 * bind, which throws an exception naming the first ID it cannot find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class LayoutFreeUserMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardVideo;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it can never
   * be the missing view.
   */
  @NonNull
  public final ConstraintLayout dataRemoveRoot;

  @NonNull
  public final TextView freeUserDesc;

  @NonNull
  public final TextView freeUserTitle;

  @NonNull
  public final RoundImageView ivVideoCover;

  private LayoutFreeUserMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardVideo, @NonNull ConstraintLayout dataRemoveRoot,
      @NonNull TextView freeUserDesc, @NonNull TextView freeUserTitle,
      @NonNull RoundImageView ivVideoCover) {
    this.rootView = rootView;
    this.cardVideo = cardVideo;
    this.dataRemoveRoot = dataRemoveRoot;
    this.freeUserDesc = freeUserDesc;
    this.freeUserTitle = freeUserTitle;
    this.ivVideoCover = ivVideoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeUserMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeUserMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams and the root, not the parent,
    // goes to bind; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_free_user_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeUserMaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_video;
      CardView cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the three
      // remaining lookups run.
      ConstraintLayout dataRemoveRoot = (ConstraintLayout) rootView;

      id = R.id.free_user_desc;
      TextView freeUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (freeUserDesc == null) {
        break missingId;
      }

      id = R.id.free_user_title;
      TextView freeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeUserTitle == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      return new LayoutFreeUserMaskBinding((ConstraintLayout) rootView, cardVideo, dataRemoveRoot,
          freeUserDesc, freeUserTitle, ivVideoCover);
    }
    // Example: if iv_video_cover is absent, the first three lookups pass and the message ends with
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
