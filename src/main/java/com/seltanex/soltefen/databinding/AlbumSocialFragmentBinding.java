/*
 * Inflates the album_social_fragment layout, or adopts a root that is already inflated, and keeps
 * typed references to its views so callers need no lookups of their own. Both inflate overloads
 * end in bind. bind finds each required child by id, casts the root to CoordinatorLayout and
 * passes everything to the private constructor. If a child is absent, binding stops with a
 * NullPointerException that names that id, so every field of a returned instance is set. getRoot
 * returns the root for the host fragment or parent to display.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;

public final class AlbumSocialFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed as CoordinatorLayout rather than
   * View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BabyBookCmtBar albumSocialCmtBar;

  @NonNull
  public final CowMomentAnimImageView albumSocialHeaderCmaiv;

  @NonNull
  public final ConstraintLayout albumSocialLocalCmtBar;

  @NonNull
  public final ImageFilterView albumSocialLocalCmtBgView;

  @NonNull
  public final RecyclerView albumSocialRv;

  @NonNull
  public final View albumSocialTopMaskView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by looking up a
   * child id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView inputSendBtn;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private AlbumSocialFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BabyBookCmtBar albumSocialCmtBar,
      @NonNull CowMomentAnimImageView albumSocialHeaderCmaiv,
      @NonNull ConstraintLayout albumSocialLocalCmtBar,
      @NonNull ImageFilterView albumSocialLocalCmtBgView, @NonNull RecyclerView albumSocialRv,
      @NonNull View albumSocialTopMaskView, @NonNull AppBarLayout appbarLayout,
      @NonNull FrameLayout bottomLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView inputSendBtn) {
    this.rootView = rootView;
    this.albumSocialCmtBar = albumSocialCmtBar;
    this.albumSocialHeaderCmaiv = albumSocialHeaderCmaiv;
    this.albumSocialLocalCmtBar = albumSocialLocalCmtBar;
    this.albumSocialLocalCmtBgView = albumSocialLocalCmtBgView;
    this.albumSocialRv = albumSocialRv;
    this.albumSocialTopMaskView = albumSocialTopMaskView;
    this.appbarLayout = appbarLayout;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.inputSendBtn = inputSendBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's XML layout params against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent resolve the root's layout params, while any
    // attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.album_social_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, not only one made by inflate. The root must be a
   * CoordinatorLayout, or the casts throw ClassCastException once the lookups pass.
   */
  @NonNull
  public static AlbumSocialFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Every failed lookup breaks out to the throw below with id still holding that lookup's
    // resource id. The block finishes normally only by returning.
    missingId: {
      id = R.id.album_social_cmt_bar;
      // findChildViewById searches the root's descendants, not the root itself.
      BabyBookCmtBar albumSocialCmtBar = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialCmtBar == null) {
        break missingId;
      }

      id = R.id.album_social_header_cmaiv;
      CowMomentAnimImageView albumSocialHeaderCmaiv = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialHeaderCmaiv == null) {
        break missingId;
      }

      id = R.id.album_social_local_cmt_bar;
      ConstraintLayout albumSocialLocalCmtBar = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialLocalCmtBar == null) {
        break missingId;
      }

      id = R.id.album_social_local_cmt_bg_view;
      ImageFilterView albumSocialLocalCmtBgView = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialLocalCmtBgView == null) {
        break missingId;
      }

      id = R.id.album_social_rv;
      RecyclerView albumSocialRv = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialRv == null) {
        break missingId;
      }

      id = R.id.album_social_top_mask_view;
      View albumSocialTopMaskView = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialTopMaskView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps the bottom_layout value. A wrong root type fails as a
      // ClassCastException, not through the missing-view path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.input_send_btn;
      ImageView inputSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputSendBtn == null) {
        break missingId;
      }

      return new AlbumSocialFragmentBinding((CoordinatorLayout) rootView, albumSocialCmtBar,
          albumSocialHeaderCmaiv, albumSocialLocalCmtBar, albumSocialLocalCmtBgView,
          albumSocialRv, albumSocialTopMaskView, appbarLayout, bottomLayout, coordinatorLayout,
          inputSendBtn);
    }
    // Lookups run in the order written, so the first absent view decides the message. If
    // album_social_cmt_bar and album_social_rv are both absent, only album_social_cmt_bar is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // layout id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
