/*
 * Binds the empty-state layout of the tag detail screen, whose root is a LinearLayout. It holds an
 * add-photo PressTextView, an image, two TextViews and a nested LinearLayout. inflate builds
 * R.layout.n_tag_detail_empty and forwards it to bind. bind finds the five ids in order and builds
 * the binding only when all are present, otherwise it throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class NTagDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView btnAddPhoto;

  @NonNull
  public final ImageView nTagDetailEmptyIv;

  @NonNull
  public final TextView nTagDetailEmptyTv;

  @NonNull
  public final TextView tagDetailEmptySubTitleTv;

  @NonNull
  public final LinearLayout tagDetailEmptyTo;

  /**
   * Private, so every instance comes from bind's checked lookups; tagDetailEmptyTo is a child
   * LinearLayout distinct from rootView.
   */
  private NTagDetailEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView btnAddPhoto, @NonNull ImageView nTagDetailEmptyIv,
      @NonNull TextView nTagDetailEmptyTv, @NonNull TextView tagDetailEmptySubTitleTv,
      @NonNull LinearLayout tagDetailEmptyTo) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.nTagDetailEmptyIv = nTagDetailEmptyIv;
    this.nTagDetailEmptyTv = nTagDetailEmptyTv;
    this.tagDetailEmptySubTitleTv = tagDetailEmptySubTitleTv;
    this.tagDetailEmptyTo = tagDetailEmptyTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NTagDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NTagDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams without attaching; when attachToParent is true, addView
    // attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.n_tag_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btn_add_photo, empty image, empty text, sub-title, then tag_detail_empty_to. If the
   * image is missing, the lookup stops at the second check, and the text views and nested layout
   * are never searched.
   */
  @NonNull
  public static NTagDetailEmptyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_photo;
      PressTextView btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.n_tag_detail_empty_iv;
      ImageView nTagDetailEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailEmptyIv == null) {
        break missingId;
      }

      id = R.id.n_tag_detail_empty_tv;
      TextView nTagDetailEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailEmptyTv == null) {
        break missingId;
      }

      id = R.id.tag_detail_empty_sub_title_tv;
      TextView tagDetailEmptySubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailEmptySubTitleTv == null) {
        break missingId;
      }

      id = R.id.tag_detail_empty_to;
      LinearLayout tagDetailEmptyTo = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailEmptyTo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException for any
      // other type.
      return new NTagDetailEmptyBinding((LinearLayout) rootView, btnAddPhoto, nTagDetailEmptyIv,
          nTagDetailEmptyTv, tagDetailEmptySubTitleTv, tagDetailEmptyTo);
    }
    // id holds the failed lookup, so the package:type/entry name in the message points at the view
    // to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
