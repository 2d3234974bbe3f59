/*
 * Binds the views of the beauty_draw_activity layout, whose root is a LinearLayout, into one
 * object with typed public final fields. The inflate overloads create the hierarchy and hand it to
 * bind, which looks up each required child by ID in a fixed order and throws on the first one it
 * cannot find. Only a full set of views reaches the private constructor, so every field of a
 * returned binding is set.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.CustomDrawView;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class BeautyDrawActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind also stores the same object in beautyDrawRoot.
   */
  private final LinearLayout rootView;

  public final ImageView beautyDrawBackBtn;

  public final PressImageView beautyDrawBrashIv;

  public final FrameLayout beautyDrawBrashRoot;

  public final PressTextView beautyDrawCancelBtn;

  /**
   * The eight color views are separate fields with no shared array, so adding a color to the
   * layout means adding a field, a constructor parameter and a lookup here.
   */
  public final PressImageView beautyDrawColorBlack;

  public final PressImageView beautyDrawColorBlue;

  public final PressImageView beautyDrawColorBrown;

  public final PressImageView beautyDrawColorGreen;

  public final PressImageView beautyDrawColorOrange;

  public final PressImageView beautyDrawColorPink;

  public final PressImageView beautyDrawColorRed;

  public final PressImageView beautyDrawColorWhite;

  public final FrameLayout beautyDrawContent;

  public final PressTextView beautyDrawDoneBtn;

  public final ImageView beautyDrawForwardBtn;

  public final ImageView beautyDrawPhotoIv;

  public final LinearLayout beautyDrawRoot;

  public final CustomDrawView beautyDrawView;

  /**
   * drawTest is required like every other field: if the layout drops this view, bind throws for
   * it.
   */
  public final ImageView drawTest;

  /**
   * Private, so only bind calls it, after every argument has been checked non-null; each field is
   * assigned exactly once.
   */
  private BeautyDrawActivityBinding(LinearLayout rootView, ImageView beautyDrawBackBtn,
      PressImageView beautyDrawBrashIv, FrameLayout beautyDrawBrashRoot,
      PressTextView beautyDrawCancelBtn, PressImageView beautyDrawColorBlack,
      PressImageView beautyDrawColorBlue, PressImageView beautyDrawColorBrown,
      PressImageView beautyDrawColorGreen, PressImageView beautyDrawColorOrange,
      PressImageView beautyDrawColorPink, PressImageView beautyDrawColorRed,
      PressImageView beautyDrawColorWhite, FrameLayout beautyDrawContent,
      PressTextView beautyDrawDoneBtn, ImageView beautyDrawForwardBtn, ImageView beautyDrawPhotoIv,
      LinearLayout beautyDrawRoot, CustomDrawView beautyDrawView, ImageView drawTest) {
    this.rootView = rootView;
    this.beautyDrawBackBtn = beautyDrawBackBtn;
    this.beautyDrawBrashIv = beautyDrawBrashIv;
    this.beautyDrawBrashRoot = beautyDrawBrashRoot;
    this.beautyDrawCancelBtn = beautyDrawCancelBtn;
    this.beautyDrawColorBlack = beautyDrawColorBlack;
    this.beautyDrawColorBlue = beautyDrawColorBlue;
    this.beautyDrawColorBrown = beautyDrawColorBrown;
    this.beautyDrawColorGreen = beautyDrawColorGreen;
    this.beautyDrawColorOrange = beautyDrawColorOrange;
    this.beautyDrawColorPink = beautyDrawColorPink;
    this.beautyDrawColorRed = beautyDrawColorRed;
    this.beautyDrawColorWhite = beautyDrawColorWhite;
    this.beautyDrawContent = beautyDrawContent;
    this.beautyDrawDoneBtn = beautyDrawDoneBtn;
    this.beautyDrawForwardBtn = beautyDrawForwardBtn;
    this.beautyDrawPhotoIv = beautyDrawPhotoIv;
    this.beautyDrawRoot = beautyDrawRoot;
    this.beautyDrawView = beautyDrawView;
    this.drawTest = drawTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyDrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyDrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root. Attachment is done by the
    // addView below, so the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.beauty_draw_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; if bind then throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyDrawActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, carrying the current id
    // down to the throw.
    missingId: {
      // Lookups run in the order listed and stop at the first miss. If rootView is not a
      // ViewGroup, this lookup yields null, so the reported ID is beauty_draw_back_btn.
      id = R.id.beauty_draw_back_btn;
      ImageView beautyDrawBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawBackBtn == null) {
        break missingId;
      }

      id = R.id.beauty_draw_brash_iv;
      PressImageView beautyDrawBrashIv = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawBrashIv == null) {
        break missingId;
      }

      id = R.id.beauty_draw_brash_root;
      FrameLayout beautyDrawBrashRoot = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawBrashRoot == null) {
        break missingId;
      }

      id = R.id.beauty_draw_cancel_btn;
      PressTextView beautyDrawCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawCancelBtn == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_black;
      PressImageView beautyDrawColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorBlack == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_blue;
      PressImageView beautyDrawColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorBlue == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_brown;
      PressImageView beautyDrawColorBrown = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorBrown == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_green;
      PressImageView beautyDrawColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorGreen == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_orange;
      PressImageView beautyDrawColorOrange = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorOrange == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_pink;
      PressImageView beautyDrawColorPink = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorPink == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_red;
      PressImageView beautyDrawColorRed = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorRed == null) {
        break missingId;
      }

      id = R.id.beauty_draw_color_white;
      PressImageView beautyDrawColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawColorWhite == null) {
        break missingId;
      }

      id = R.id.beauty_draw_content;
      FrameLayout beautyDrawContent = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawContent == null) {
        break missingId;
      }

      id = R.id.beauty_draw_done_btn;
      PressTextView beautyDrawDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawDoneBtn == null) {
        break missingId;
      }

      id = R.id.beauty_draw_forward_btn;
      ImageView beautyDrawForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawForwardBtn == null) {
        break missingId;
      }

      id = R.id.beauty_draw_photo_iv;
      ImageView beautyDrawPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawPhotoIv == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup, because findChildViewById never matches the
      // view it starts from. A root that is not a LinearLayout throws ClassCastException here,
      // after sixteen lookups have passed.
      LinearLayout beautyDrawRoot = (LinearLayout) rootView;

      id = R.id.beauty_draw_view;
      CustomDrawView beautyDrawView = ViewBindings.findChildViewById(rootView, id);
      if (beautyDrawView == null) {
        break missingId;
      }

      id = R.id.draw_test;
      ImageView drawTest = ViewBindings.findChildViewById(rootView, id);
      if (drawTest == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; rootView goes in both as the root and as
      // beautyDrawRoot.
      return new BeautyDrawActivityBinding((LinearLayout) rootView, beautyDrawBackBtn,
          beautyDrawBrashIv, beautyDrawBrashRoot, beautyDrawCancelBtn, beautyDrawColorBlack,
          beautyDrawColorBlue, beautyDrawColorBrown, beautyDrawColorGreen, beautyDrawColorOrange,
          beautyDrawColorPink, beautyDrawColorRed, beautyDrawColorWhite, beautyDrawContent,
          beautyDrawDoneBtn, beautyDrawForwardBtn, beautyDrawPhotoIv, beautyDrawRoot, beautyDrawView,
          drawTest);
    }
    // Converts the failing id to its package:id/entry name for a readable message; if only
    // drawTest is absent, the message ends in id/draw_test.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a binding from ever existing with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
