/*
 * Holds typed references to the big_photo_video layout: a FrameLayout root plus a LinearLayout, an
 * ImageView and a TextView inside it. inflate builds the tree and hands its root to bind. bind
 * finds the three children by ID and constructs the binding only when all are present. Otherwise
 * it throws a NullPointerException with the resource name of the first one missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class BigPhotoVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout albumBigPhotoShowerVideoViewRoot;

  @NonNull
  public final LinearLayout bigShowerProcessingTips;

  @NonNull
  public final ImageView bigShowerProcessingTipsIv;

  @NonNull
  public final TextView bigShowerProcessingTipsTv;

  private BigPhotoVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout albumBigPhotoShowerVideoViewRoot,
      @NonNull LinearLayout bigShowerProcessingTips, @NonNull ImageView bigShowerProcessingTipsIv,
      @NonNull TextView bigShowerProcessingTipsTv) {
    this.rootView = rootView;
    this.albumBigPhotoShowerVideoViewRoot = albumBigPhotoShowerVideoViewRoot;
    this.bigShowerProcessingTips = bigShowerProcessingTips;
    this.bigShowerProcessingTipsIv = bigShowerProcessingTipsIv;
    this.bigShowerProcessingTipsTv = bigShowerProcessingTipsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so bind always receives this
    // layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.big_photo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPhotoVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException even
      // when every child exists; this field and rootView are the same object.
      FrameLayout albumBigPhotoShowerVideoViewRoot = (FrameLayout) rootView;

      id = R.id.big_shower_processing_tips;
      // The same big_shower_processing_tips ID is bound as a TextView in
      // BigPhotoShowerFragmentBinding; here the found view must be a LinearLayout, since it is
      // cast to the declared type.
      LinearLayout bigShowerProcessingTips = ViewBindings.findChildViewById(rootView, id);
      if (bigShowerProcessingTips == null) {
        break missingId;
      }

      id = R.id.big_shower_processing_tips_iv;
      ImageView bigShowerProcessingTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (bigShowerProcessingTipsIv == null) {
        break missingId;
      }

      id = R.id.big_shower_processing_tips_tv;
      TextView bigShowerProcessingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bigShowerProcessingTipsTv == null) {
        break missingId;
      }

      return new BigPhotoVideoBinding((FrameLayout) rootView, albumBigPhotoShowerVideoViewRoot,
          bigShowerProcessingTips, bigShowerProcessingTipsIv, bigShowerProcessingTipsTv);
    }
    // Turns the int ID left by the failing check back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
