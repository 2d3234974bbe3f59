/*
 * Binds the bb_sticker_view layout by inflating its views directly into a parent the caller
 * supplies, then binding that parent as the root. bind requires six children, namely four
 * ImageViews, an AppMainProgressBar and a WebView. It finds them by id in field order and throws a
 * NullPointerException that names the first one absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class BbStickerViewBinding implements ViewBinding {
  /**
   * Typed as a plain View, because the root is whatever container the caller handed to inflate or
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bbStickerCloseBtn;

  @NonNull
  public final ImageView bbStickerEditBtn;

  @NonNull
  public final ImageView bbStickerScaleBtn;

  @NonNull
  public final ImageView bbStickerViewIv;

  @NonNull
  public final AppMainProgressBar bbStickerViewPb;

  @NonNull
  public final WebView bbStickerViewWeb;

  private BbStickerViewBinding(@NonNull View rootView, @NonNull ImageView bbStickerCloseBtn,
      @NonNull ImageView bbStickerEditBtn, @NonNull ImageView bbStickerScaleBtn,
      @NonNull ImageView bbStickerViewIv, @NonNull AppMainProgressBar bbStickerViewPb,
      @NonNull WebView bbStickerViewWeb) {
    this.rootView = rootView;
    this.bbStickerCloseBtn = bbStickerCloseBtn;
    this.bbStickerEditBtn = bbStickerEditBtn;
    this.bbStickerScaleBtn = bbStickerScaleBtn;
    this.bbStickerViewIv = bbStickerViewIv;
    this.bbStickerViewPb = bbStickerViewPb;
    this.bbStickerViewWeb = bbStickerViewWeb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BbStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, so this
    // class has no detached overload.
    inflater.inflate(R.layout.bb_sticker_view, parent);
    // Binds parent itself, so getRoot returns it, and the lookups search everything under parent,
    // including views it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static BbStickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in field order; if the close and scale buttons are both missing, only
      // bb_sticker_close_btn is reported.
      ImageView bbStickerCloseBtn = ViewBindings.findChildViewById(rootView, R.id.bb_sticker_close_btn);
      if (bbStickerCloseBtn == null) {
        id = R.id.bb_sticker_close_btn;
        break missingId;
      }
      ImageView bbStickerEditBtn = ViewBindings.findChildViewById(rootView, R.id.bb_sticker_edit_btn);
      if (bbStickerEditBtn == null) {
        id = R.id.bb_sticker_edit_btn;
        break missingId;
      }
      ImageView bbStickerScaleBtn = ViewBindings.findChildViewById(rootView, R.id.bb_sticker_scale_btn);
      if (bbStickerScaleBtn == null) {
        id = R.id.bb_sticker_scale_btn;
        break missingId;
      }
      ImageView bbStickerViewIv = ViewBindings.findChildViewById(rootView, R.id.bb_sticker_view_iv);
      if (bbStickerViewIv == null) {
        id = R.id.bb_sticker_view_iv;
        break missingId;
      }
      // The lookup is generic, so a view with this id that is not an AppMainProgressBar throws
      // ClassCastException on assignment.
      AppMainProgressBar bbStickerViewPb = ViewBindings.findChildViewById(rootView, R.id.bb_sticker_view_pb);
      if (bbStickerViewPb == null) {
        id = R.id.bb_sticker_view_pb;
        break missingId;
      }
      WebView bbStickerViewWeb = ViewBindings.findChildViewById(rootView, R.id.bb_sticker_view_web);
      if (bbStickerViewWeb == null) {
        id = R.id.bb_sticker_view_web;
        break missingId;
      }
      return new BbStickerViewBinding(rootView, bbStickerCloseBtn, bbStickerEditBtn,
          bbStickerScaleBtn, bbStickerViewIv, bbStickerViewPb, bbStickerViewWeb);
    }
    // Turns the id into its resource name, for example one ending in ":id/bb_sticker_view_web",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
