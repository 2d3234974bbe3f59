/*
 * Holds typed references to every required view of the big_photos_shower_activity layout. Its
 * FrameLayout root holds top and bottom bars, an edit area, a DeactivatableViewPager with a
 * CirclePageIndicator, text views and a ViewStub. Both inflate overloads build the tree and pass
 * its root to bind, which searches 25 children by ID in turn and only then calls the private
 * constructor. The 26th public field is the root itself. A missing child stops the search at once
 * and raises a NullPointerException with that child's resource name, so callers get either a fully
 * populated binding or none.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.DeactivatableViewPager;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

import velvenor.freedom.indicator.CirclePageIndicator;

public final class BigPhotosShowerActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as flRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bigPhotoShowerBottomRoot;

  @NonNull
  public final CirclePageIndicator bigPhotoShowerCPI;

  @NonNull
  public final PressImageView bigPhotoShowerDeleteBtn;

  @NonNull
  public final PressTextView bigPhotoShowerEditBtn;

  @NonNull
  public final LinearLayout bigPhotoShowerEditRoot;

  /**
   * Bound from big_photo_shower_edit_rootr, an ID separate from the big_photo_shower_edit_root
   * behind bigPhotoShowerEditRoot, and typed as a FrameLayout rather than a LinearLayout.
   */
  @NonNull
  public final FrameLayout bigPhotoShowerEditRootr;

  @NonNull
  public final PressImageView bigPhotoShowerEffectBtn;

  /**
   * Typed as plain View, so a view of any class under big_photo_shower_effect_divider satisfies
   * the lookup.
   */
  @NonNull
  public final View bigPhotoShowerEffectDivider;

  /**
   * Bound from big_photo_shower_share_btn; a different view from bigPhotosShowerShareBtn, which
   * comes from big_photos_shower_share_btn and is a LinearLayout.
   */
  @NonNull
  public final PressImageView bigPhotoShowerShareBtn;

  @NonNull
  public final LinearLayout bigPhotoShowerTitleGp;

  @NonNull
  public final DeactivatableViewPager bigPhotoShowerVP;

  @NonNull
  public final FrameLayout bigPhotosShowerAbRoot;

  @NonNull
  public final PressImageView bigPhotosShowerBackBtn;

  @NonNull
  public final LinearLayout bigPhotosShowerBottomBar;

  @NonNull
  public final RelativeLayout bigPhotosShowerBottomWhiteBar;

  @NonNull
  public final TextView bigPhotosShowerDescTv;

  @NonNull
  public final LinearLayout bigPhotosShowerDownloadBtn;

  /**
   * A PressImageView under its own ID, distinct from the LinearLayout held in
   * bigPhotosShowerDownloadBtn.
   */
  @NonNull
  public final PressImageView bigPhotosShowerDownloadIvBtn;

  @NonNull
  public final LinearLayout bigPhotosShowerShareBtn;

  @NonNull
  public final TextView bigPhotosShowerTitleTv;

  @NonNull
  public final RelativeLayout bigPhotosShowerTopBar;

  @NonNull
  public final PressImageView btnMore;

  /**
   * Never searched for; bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final TextView photoAlbumOriginalTipsTv;

  /**
   * Refers to the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy,
   * so this field does not point to the content it produced.
   */
  @NonNull
  public final ViewStub showOriginPhotoAnimVs;

  @NonNull
  public final TextView tvIndex;

  private BigPhotosShowerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bigPhotoShowerBottomRoot,
      @NonNull CirclePageIndicator bigPhotoShowerCPI,
      @NonNull PressImageView bigPhotoShowerDeleteBtn,
      @NonNull PressTextView bigPhotoShowerEditBtn, @NonNull LinearLayout bigPhotoShowerEditRoot,
      @NonNull FrameLayout bigPhotoShowerEditRootr, @NonNull PressImageView bigPhotoShowerEffectBtn,
      @NonNull View bigPhotoShowerEffectDivider, @NonNull PressImageView bigPhotoShowerShareBtn,
      @NonNull LinearLayout bigPhotoShowerTitleGp,
      @NonNull DeactivatableViewPager bigPhotoShowerVP, @NonNull FrameLayout bigPhotosShowerAbRoot,
      @NonNull PressImageView bigPhotosShowerBackBtn,
      @NonNull LinearLayout bigPhotosShowerBottomBar,
      @NonNull RelativeLayout bigPhotosShowerBottomWhiteBar,
      @NonNull TextView bigPhotosShowerDescTv,
      @NonNull LinearLayout bigPhotosShowerDownloadBtn,
      @NonNull PressImageView bigPhotosShowerDownloadIvBtn,
      @NonNull LinearLayout bigPhotosShowerShareBtn, @NonNull TextView bigPhotosShowerTitleTv,
      @NonNull RelativeLayout bigPhotosShowerTopBar, @NonNull PressImageView btnMore,
      @NonNull FrameLayout flRootView, @NonNull TextView photoAlbumOriginalTipsTv,
      @NonNull ViewStub showOriginPhotoAnimVs, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.bigPhotoShowerBottomRoot = bigPhotoShowerBottomRoot;
    this.bigPhotoShowerCPI = bigPhotoShowerCPI;
    this.bigPhotoShowerDeleteBtn = bigPhotoShowerDeleteBtn;
    this.bigPhotoShowerEditBtn = bigPhotoShowerEditBtn;
    this.bigPhotoShowerEditRoot = bigPhotoShowerEditRoot;
    this.bigPhotoShowerEditRootr = bigPhotoShowerEditRootr;
    this.bigPhotoShowerEffectBtn = bigPhotoShowerEffectBtn;
    this.bigPhotoShowerEffectDivider = bigPhotoShowerEffectDivider;
    this.bigPhotoShowerShareBtn = bigPhotoShowerShareBtn;
    this.bigPhotoShowerTitleGp = bigPhotoShowerTitleGp;
    this.bigPhotoShowerVP = bigPhotoShowerVP;
    this.bigPhotosShowerAbRoot = bigPhotosShowerAbRoot;
    this.bigPhotosShowerBackBtn = bigPhotosShowerBackBtn;
    this.bigPhotosShowerBottomBar = bigPhotosShowerBottomBar;
    this.bigPhotosShowerBottomWhiteBar = bigPhotosShowerBottomWhiteBar;
    this.bigPhotosShowerDescTv = bigPhotosShowerDescTv;
    this.bigPhotosShowerDownloadBtn = bigPhotosShowerDownloadBtn;
    this.bigPhotosShowerDownloadIvBtn = bigPhotosShowerDownloadIvBtn;
    this.bigPhotosShowerShareBtn = bigPhotosShowerShareBtn;
    this.bigPhotosShowerTitleTv = bigPhotosShowerTitleTv;
    this.bigPhotosShowerTopBar = bigPhotosShowerTopBar;
    this.btnMore = btnMore;
    this.flRootView = flRootView;
    this.photoAlbumOriginalTipsTv = photoAlbumOriginalTipsTv;
    this.showOriginPhotoAnimVs = showOriginPhotoAnimVs;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPhotosShowerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPhotosShowerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root rather than the parent;
    // attaching happens through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.big_photos_shower_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order, so when several are missing the exception names the
   * earliest one in this sequence.
   */
  @NonNull
  public static BigPhotosShowerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the ID before searching, so when any check breaks out of this block id
    // still holds the ID that failed.
    missingId: {
      id = R.id.big_photo_shower_bottom_root;
      // findChildViewById searches only below rootView and never matches rootView itself.
      FrameLayout bigPhotoShowerBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerBottomRoot == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_CPI;
      // The found view is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException instead of breaking out of the block.
      CirclePageIndicator bigPhotoShowerCPI = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerCPI == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_delete_btn;
      PressImageView bigPhotoShowerDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerDeleteBtn == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_edit_btn;
      PressTextView bigPhotoShowerEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerEditBtn == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_edit_root;
      LinearLayout bigPhotoShowerEditRoot = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerEditRoot == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_edit_rootr;
      FrameLayout bigPhotoShowerEditRootr = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerEditRootr == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_effect_btn;
      PressImageView bigPhotoShowerEffectBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerEffectBtn == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_effect_divider;
      View bigPhotoShowerEffectDivider = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerEffectDivider == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_share_btn;
      PressImageView bigPhotoShowerShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerShareBtn == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_title_gp;
      LinearLayout bigPhotoShowerTitleGp = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerTitleGp == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_VP;
      // bind only finds the pager; nothing in this class links it to bigPhotoShowerCPI.
      DeactivatableViewPager bigPhotoShowerVP = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerVP == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_ab_root;
      FrameLayout bigPhotosShowerAbRoot = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerAbRoot == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_back_btn;
      PressImageView bigPhotosShowerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerBackBtn == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_bottom_bar;
      LinearLayout bigPhotosShowerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerBottomBar == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_bottom_white_bar;
      RelativeLayout bigPhotosShowerBottomWhiteBar = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerBottomWhiteBar == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_desc_tv;
      TextView bigPhotosShowerDescTv = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerDescTv == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_download_btn;
      LinearLayout bigPhotosShowerDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerDownloadBtn == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_download_iv_btn;
      PressImageView bigPhotosShowerDownloadIvBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerDownloadIvBtn == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_share_btn;
      LinearLayout bigPhotosShowerShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerShareBtn == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_title_tv;
      TextView bigPhotosShowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerTitleTv == null) {
        break missingId;
      }

      id = R.id.big_photos_shower_top_bar;
      RelativeLayout bigPhotosShowerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotosShowerTopBar == null) {
        break missingId;
      }

      id = R.id.btn_more;
      PressImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Cast rather than searched, because the root's own ID cannot be reached through
      // findChildViewById; a root that is not a FrameLayout throws ClassCastException here, after
      // the 22 lookups before it have passed.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.photo_album_original_tips_tv;
      TextView photoAlbumOriginalTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumOriginalTipsTv == null) {
        break missingId;
      }

      id = R.id.show_origin_photo_anim_vs;
      // The ViewStub itself can be matched only while it is still in the tree; after inflation it
      // has left its parent and is no longer found here.
      ViewStub showOriginPhotoAnimVs = ViewBindings.findChildViewById(rootView, id);
      if (showOriginPhotoAnimVs == null) {
        break missingId;
      }

      id = R.id.tv_index;
      // Last check; reaching the constructor below means all 25 searched IDs resolved to views.
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as flRootView, so both fields refer to the same
      // FrameLayout.
      return new BigPhotosShowerActivityBinding((FrameLayout) rootView, bigPhotoShowerBottomRoot,
          bigPhotoShowerCPI, bigPhotoShowerDeleteBtn, bigPhotoShowerEditBtn, bigPhotoShowerEditRoot,
          bigPhotoShowerEditRootr, bigPhotoShowerEffectBtn, bigPhotoShowerEffectDivider,
          bigPhotoShowerShareBtn, bigPhotoShowerTitleGp, bigPhotoShowerVP, bigPhotosShowerAbRoot,
          bigPhotosShowerBackBtn, bigPhotosShowerBottomBar, bigPhotosShowerBottomWhiteBar,
          bigPhotosShowerDescTv, bigPhotosShowerDownloadBtn, bigPhotosShowerDownloadIvBtn,
          bigPhotosShowerShareBtn, bigPhotosShowerTitleTv, bigPhotosShowerTopBar, btnMore,
          flRootView, photoAlbumOriginalTipsTv, showOriginPhotoAnimVs, tvIndex);
    }
    // Resolves the failing ID to "package:type/entry", for example
    // "com.seltanex.soltefen:id/tv_index" when tv_index is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it surfaces at whichever inflate or bind call the caller made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
