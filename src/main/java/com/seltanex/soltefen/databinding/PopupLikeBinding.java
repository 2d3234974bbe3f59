/*
 * Binds the popup_like layout: a ConstraintLayout root holding an arrow image, a card, and four
 * parallel groups named cute, funny, like and stunned. Each group has a LinearLayout, an image, a
 * select image and a text. The inflate overloads produce the view tree and pass it to bind, which
 * checks all eighteen child ids in turn and builds the binding only when each one is found.
 * Callers then read the public final fields directly; the binding holds no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class PopupLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup searches each child's whole subtree, so this view and every field below may sit at
   * any depth under the root, not only as a direct child.
   */
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cuteImageView;

  /**
   * First of the four group layouts. Each group's layout, image, select image and text are kept as
   * four independent fields, linked only by their shared name prefix.
   */
  @NonNull
  public final LinearLayout cuteLayout;

  @NonNull
  public final ImageView cuteSelect;

  @NonNull
  public final TextView cuteTextView;

  @NonNull
  public final ImageView funnyImageView;

  @NonNull
  public final LinearLayout funnyLayout;

  @NonNull
  public final ImageView funnySelect;

  @NonNull
  public final TextView funnyTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ImageView likeSelect;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final ImageView stunnedImageView;

  @NonNull
  public final LinearLayout stunnedLayout;

  @NonNull
  public final ImageView stunnedSelect;

  @NonNull
  public final TextView stunnedTextView;

  /**
   * Receives only views that bind has already found. Because the constructor is private, bind is
   * the only way to obtain an instance.
   */
  private PopupLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull CardView cardView, @NonNull ImageView cuteImageView,
      @NonNull LinearLayout cuteLayout, @NonNull ImageView cuteSelect,
      @NonNull TextView cuteTextView, @NonNull ImageView funnyImageView,
      @NonNull LinearLayout funnyLayout, @NonNull ImageView funnySelect,
      @NonNull TextView funnyTextView, @NonNull ImageView likeImageView,
      @NonNull LinearLayout likeLayout, @NonNull ImageView likeSelect,
      @NonNull TextView likeTextView, @NonNull ImageView stunnedImageView,
      @NonNull LinearLayout stunnedLayout, @NonNull ImageView stunnedSelect,
      @NonNull TextView stunnedTextView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.cardView = cardView;
    this.cuteImageView = cuteImageView;
    this.cuteLayout = cuteLayout;
    this.cuteSelect = cuteSelect;
    this.cuteTextView = cuteTextView;
    this.funnyImageView = funnyImageView;
    this.funnyLayout = funnyLayout;
    this.funnySelect = funnySelect;
    this.funnyTextView = funnyTextView;
    this.likeImageView = likeImageView;
    this.likeLayout = likeLayout;
    this.likeSelect = likeSelect;
    this.likeTextView = likeTextView;
    this.stunnedImageView = stunnedImageView;
    this.stunnedLayout = stunnedLayout;
    this.stunnedSelect = stunnedSelect;
    this.stunnedTextView = stunnedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is always this popup's root. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.popup_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLikeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name and stop at the first miss, so when several
    // views are missing only the earliest in this order is reported. For example, if both
    // cute_select and stunned_text_view are absent, the message names cute_select.
    missingId: {
      id = R.id.arrow_view;
      // findChildViewById returns the view as whatever type it is assigned to. A view with this id
      // that is not an ImageView therefore raises ClassCastException here rather than reaching the
      // missing-id path.
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cute_image_view;
      ImageView cuteImageView = ViewBindings.findChildViewById(rootView, id);
      if (cuteImageView == null) {
        break missingId;
      }

      id = R.id.cute_layout;
      LinearLayout cuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (cuteLayout == null) {
        break missingId;
      }

      id = R.id.cute_select;
      ImageView cuteSelect = ViewBindings.findChildViewById(rootView, id);
      if (cuteSelect == null) {
        break missingId;
      }

      id = R.id.cute_text_view;
      TextView cuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (cuteTextView == null) {
        break missingId;
      }

      id = R.id.funny_image_view;
      ImageView funnyImageView = ViewBindings.findChildViewById(rootView, id);
      if (funnyImageView == null) {
        break missingId;
      }

      id = R.id.funny_layout;
      LinearLayout funnyLayout = ViewBindings.findChildViewById(rootView, id);
      if (funnyLayout == null) {
        break missingId;
      }

      id = R.id.funny_select;
      ImageView funnySelect = ViewBindings.findChildViewById(rootView, id);
      if (funnySelect == null) {
        break missingId;
      }

      id = R.id.funny_text_view;
      TextView funnyTextView = ViewBindings.findChildViewById(rootView, id);
      if (funnyTextView == null) {
        break missingId;
      }

      id = R.id.like_image_view;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_select;
      ImageView likeSelect = ViewBindings.findChildViewById(rootView, id);
      if (likeSelect == null) {
        break missingId;
      }

      id = R.id.like_text_view;
      TextView likeTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.stunned_image_view;
      ImageView stunnedImageView = ViewBindings.findChildViewById(rootView, id);
      if (stunnedImageView == null) {
        break missingId;
      }

      id = R.id.stunned_layout;
      LinearLayout stunnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (stunnedLayout == null) {
        break missingId;
      }

      id = R.id.stunned_select;
      ImageView stunnedSelect = ViewBindings.findChildViewById(rootView, id);
      if (stunnedSelect == null) {
        break missingId;
      }

      id = R.id.stunned_text_view;
      TextView stunnedTextView = ViewBindings.findChildViewById(rootView, id);
      if (stunnedTextView == null) {
        break missingId;
      }

      // The root cast comes after all eighteen lookups pass, and it throws ClassCastException if
      // popup_like's top element is not a ConstraintLayout.
      return new PopupLikeBinding((ConstraintLayout) rootView, arrowView, cardView, cuteImageView,
          cuteLayout, cuteSelect, cuteTextView, funnyImageView, funnyLayout, funnySelect,
          funnyTextView, likeImageView, likeLayout, likeSelect, likeTextView, stunnedImageView,
          stunnedLayout, stunnedSelect, stunnedTextView);
    }
    // getResourceName returns the package:type/entry form, so a missing like_select yields a
    // message ending in id/like_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
