/*
 * Binds the views of the beautify_4_photo layout into one object whose public final fields give
 * typed access to each of them. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated hierarchy to bind. Both paths end in bind, which looks up
 * every required child by ID in a fixed order and only then calls the private constructor. If any
 * lookup comes back empty, bind throws instead of returning, so a binding that exists always has
 * all of its view fields set. The root must be a ConstraintLayout and is exposed through getRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.camera.CameraStickerView;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.CustomDrawView;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressLinearLayout;
import com.seltanex.soltefen.widgets.PressTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class Beautify4PhotoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind stores the same object in
   * beautify4PhotoRoot as well.
   */
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub object itself, not whatever it later inflates, so a view produced from the
   * stub is not reachable through any field of this binding.
   */
  public final ViewStub bbcolorSelectorVs;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, because
   * ViewBindings.findChildViewById only looks beneath the view it is given and would not match the
   * root's own ID.
   */
  public final ConstraintLayout beautify4PhotoRoot;

  /**
   * A Guideline only positions other views, yet it is looked up like any other child, and a
   * missing one fails bind the same way.
   */
  public final Guideline beautify4PhotoSbGl;

  public final PressImageView beauty4DrawBtn;

  public final CustomDrawView beauty4DrawResult;

  public final PressImageView beauty4FilterBtn;

  public final PressLinearLayout beauty4Photo11Btn;

  public final PressTextView beauty4Photo11Tv;

  public final PressLinearLayout beauty4Photo169Btn;

  public final PressTextView beauty4Photo169Tv;

  public final PressLinearLayout beauty4Photo43Btn;

  public final PressTextView beauty4Photo43Tv;

  public final ConstraintLayout beauty4PhotoActionBar;

  public final TextView beauty4PhotoActionTitleTv;

  public final LinearLayout beauty4PhotoBottomBar;

  public final FrameLayout beauty4PhotoBottomMenu;

  public final PressTextView beauty4PhotoCancelBtn;

  public final LinearLayout beauty4PhotoEditBar;

  public final PressImageView beauty4PhotoFlipBtn;

  /**
   * Typed as the cropper library's CropImageView, so the view at this ID must be of that class or
   * the assignment in bind fails with a ClassCastException.
   */
  public final CropImageView beauty4PhotoIv;

  public final PressLinearLayout beauty4PhotoOrigBtn;

  public final PressTextView beauty4PhotoOrigTv;

  public final AppMainProgressBar beauty4PhotoPb;

  public final PressImageView beauty4PhotoRotateBtn;

  public final PressTextView beauty4PhotoSaveBtn;

  public final PressTextView beauty4PhotoSureBtn;

  public final PressImageView beauty4SignBtn;

  public final CameraStickerView beauty4Sticker;

  public final PressImageView beauty4StickerBtn;

  /**
   * Private, so bind is the only caller, and it passes each view only after checking it is
   * non-null; every field is assigned once here and never changes.
   */
  private Beautify4PhotoBinding(ConstraintLayout rootView, ViewStub bbcolorSelectorVs,
      ConstraintLayout beautify4PhotoRoot, Guideline beautify4PhotoSbGl,
      PressImageView beauty4DrawBtn, CustomDrawView beauty4DrawResult,
      PressImageView beauty4FilterBtn, PressLinearLayout beauty4Photo11Btn,
      PressTextView beauty4Photo11Tv, PressLinearLayout beauty4Photo169Btn,
      PressTextView beauty4Photo169Tv, PressLinearLayout beauty4Photo43Btn,
      PressTextView beauty4Photo43Tv, ConstraintLayout beauty4PhotoActionBar,
      TextView beauty4PhotoActionTitleTv, LinearLayout beauty4PhotoBottomBar,
      FrameLayout beauty4PhotoBottomMenu, PressTextView beauty4PhotoCancelBtn,
      LinearLayout beauty4PhotoEditBar, PressImageView beauty4PhotoFlipBtn,
      CropImageView beauty4PhotoIv, PressLinearLayout beauty4PhotoOrigBtn,
      PressTextView beauty4PhotoOrigTv, AppMainProgressBar beauty4PhotoPb,
      PressImageView beauty4PhotoRotateBtn, PressTextView beauty4PhotoSaveBtn,
      PressTextView beauty4PhotoSureBtn, PressImageView beauty4SignBtn,
      CameraStickerView beauty4Sticker, PressImageView beauty4StickerBtn) {
    this.rootView = rootView;
    this.bbcolorSelectorVs = bbcolorSelectorVs;
    this.beautify4PhotoRoot = beautify4PhotoRoot;
    this.beautify4PhotoSbGl = beautify4PhotoSbGl;
    this.beauty4DrawBtn = beauty4DrawBtn;
    this.beauty4DrawResult = beauty4DrawResult;
    this.beauty4FilterBtn = beauty4FilterBtn;
    this.beauty4Photo11Btn = beauty4Photo11Btn;
    this.beauty4Photo11Tv = beauty4Photo11Tv;
    this.beauty4Photo169Btn = beauty4Photo169Btn;
    this.beauty4Photo169Tv = beauty4Photo169Tv;
    this.beauty4Photo43Btn = beauty4Photo43Btn;
    this.beauty4Photo43Tv = beauty4Photo43Tv;
    this.beauty4PhotoActionBar = beauty4PhotoActionBar;
    this.beauty4PhotoActionTitleTv = beauty4PhotoActionTitleTv;
    this.beauty4PhotoBottomBar = beauty4PhotoBottomBar;
    this.beauty4PhotoBottomMenu = beauty4PhotoBottomMenu;
    this.beauty4PhotoCancelBtn = beauty4PhotoCancelBtn;
    this.beauty4PhotoEditBar = beauty4PhotoEditBar;
    this.beauty4PhotoFlipBtn = beauty4PhotoFlipBtn;
    this.beauty4PhotoIv = beauty4PhotoIv;
    this.beauty4PhotoOrigBtn = beauty4PhotoOrigBtn;
    this.beauty4PhotoOrigTv = beauty4PhotoOrigTv;
    this.beauty4PhotoPb = beauty4PhotoPb;
    this.beauty4PhotoRotateBtn = beauty4PhotoRotateBtn;
    this.beauty4PhotoSaveBtn = beauty4PhotoSaveBtn;
    this.beauty4PhotoSureBtn = beauty4PhotoSureBtn;
    this.beauty4SignBtn = beauty4SignBtn;
    this.beauty4Sticker = beauty4Sticker;
    this.beauty4StickerBtn = beauty4StickerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Beautify4PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent,
    // and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Beautify4PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater still uses parent to build layout params
    // for the root but leaves the adding to the explicit addView below; the view returned is the
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.beautify_4_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static Beautify4PhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump: every failed lookup breaks out past the return
    // and lands on the throw below, with id still holding the ID that was being searched.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the first missing view is
      // reported even when several are absent. If rootView is not a ViewGroup, this first lookup
      // returns null and the error names bbcolor_selector_vs.
      id = R.id.bbcolor_selector_vs;
      ViewStub bbcolorSelectorVs = ViewBindings.findChildViewById(rootView, id);
      if (bbcolorSelectorVs == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout fails here with a
      // ClassCastException, after the stub lookup has already succeeded.
      ConstraintLayout beautify4PhotoRoot = (ConstraintLayout) rootView;

      id = R.id.beautify_4_photo_sb_gl;
      Guideline beautify4PhotoSbGl = ViewBindings.findChildViewById(rootView, id);
      if (beautify4PhotoSbGl == null) {
        break missingId;
      }

      id = R.id.beauty_4_draw_btn;
      PressImageView beauty4DrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4DrawBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_draw_result;
      CustomDrawView beauty4DrawResult = ViewBindings.findChildViewById(rootView, id);
      if (beauty4DrawResult == null) {
        break missingId;
      }

      id = R.id.beauty_4_filter_btn;
      PressImageView beauty4FilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4FilterBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_11_btn;
      PressLinearLayout beauty4Photo11Btn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4Photo11Btn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_11_tv;
      PressTextView beauty4Photo11Tv = ViewBindings.findChildViewById(rootView, id);
      if (beauty4Photo11Tv == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_169_btn;
      PressLinearLayout beauty4Photo169Btn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4Photo169Btn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_169_tv;
      PressTextView beauty4Photo169Tv = ViewBindings.findChildViewById(rootView, id);
      if (beauty4Photo169Tv == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_43_btn;
      PressLinearLayout beauty4Photo43Btn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4Photo43Btn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_43_tv;
      PressTextView beauty4Photo43Tv = ViewBindings.findChildViewById(rootView, id);
      if (beauty4Photo43Tv == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_action_bar;
      ConstraintLayout beauty4PhotoActionBar = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoActionBar == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_action_title_tv;
      TextView beauty4PhotoActionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoActionTitleTv == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_bottom_bar;
      LinearLayout beauty4PhotoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoBottomBar == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_bottom_menu;
      FrameLayout beauty4PhotoBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoBottomMenu == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_cancel_btn;
      PressTextView beauty4PhotoCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoCancelBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_edit_bar;
      LinearLayout beauty4PhotoEditBar = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoEditBar == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_flip_btn;
      PressImageView beauty4PhotoFlipBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoFlipBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_iv;
      CropImageView beauty4PhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoIv == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_orig_btn;
      PressLinearLayout beauty4PhotoOrigBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoOrigBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_orig_tv;
      PressTextView beauty4PhotoOrigTv = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoOrigTv == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_pb;
      AppMainProgressBar beauty4PhotoPb = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoPb == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_rotate_btn;
      PressImageView beauty4PhotoRotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoRotateBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_save_btn;
      PressTextView beauty4PhotoSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoSaveBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_photo_sure_btn;
      PressTextView beauty4PhotoSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4PhotoSureBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_sign_btn;
      PressImageView beauty4SignBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4SignBtn == null) {
        break missingId;
      }

      id = R.id.beauty_4_sticker;
      CameraStickerView beauty4Sticker = ViewBindings.findChildViewById(rootView, id);
      if (beauty4Sticker == null) {
        break missingId;
      }

      id = R.id.beauty_4_sticker_btn;
      PressImageView beauty4StickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (beauty4StickerBtn == null) {
        break missingId;
      }

      // Reached only when each of the 28 lookups found its view; rootView is passed twice, once as
      // the root and once as beautify4PhotoRoot.
      return new Beautify4PhotoBinding((ConstraintLayout) rootView, bbcolorSelectorVs,
          beautify4PhotoRoot, beautify4PhotoSbGl, beauty4DrawBtn, beauty4DrawResult,
          beauty4FilterBtn, beauty4Photo11Btn, beauty4Photo11Tv, beauty4Photo169Btn,
          beauty4Photo169Tv, beauty4Photo43Btn, beauty4Photo43Tv, beauty4PhotoActionBar,
          beauty4PhotoActionTitleTv, beauty4PhotoBottomBar, beauty4PhotoBottomMenu,
          beauty4PhotoCancelBtn, beauty4PhotoEditBar, beauty4PhotoFlipBtn, beauty4PhotoIv,
          beauty4PhotoOrigBtn, beauty4PhotoOrigTv, beauty4PhotoPb, beauty4PhotoRotateBtn,
          beauty4PhotoSaveBtn, beauty4PhotoSureBtn, beauty4SignBtn, beauty4Sticker, beauty4StickerBtn);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry. For example,
    // a missing beauty_4_draw_btn is reported by that entry name, which is easier to trace in the
    // layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, so no binding ever exists with a null
    // view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
