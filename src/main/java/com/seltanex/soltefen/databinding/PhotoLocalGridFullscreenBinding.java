/*
 * Gives typed access to the views of the fullscreen album screen so callers do not repeat id
 * lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor, so an instance exists only once every view has been found. bind looks up thirteen
 * child ids in a fixed order and reuses the root itself as clRootView. The first id it cannot find
 * stops the lookup and raises a NullPointerException naming that id. An instance holds no state
 * beyond the view references it was built with.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.DeactivatableViewPager;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Every public field is final and set only in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class PhotoLocalGridFullscreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clRootView, because bind passes the root, cast
   * to ConstraintLayout, for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView albumDone;

  @NonNull
  public final ImageView albumSelectStamp;

  @NonNull
  public final TextView albumSelectText;

  @NonNull
  public final TextView albumTitleBar;

  @NonNull
  public final ImageView albumTitleCb;

  @NonNull
  public final TextView albumTitleTimeTV;

  @NonNull
  public final DeactivatableViewPager albumViewPager;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final LinearLayout photoLocalGridFullscreenBottomBar;

  @NonNull
  public final RecyclerView photoLocalGridFullscreenBottomRV;

  @NonNull
  public final ImageView photoLocalGridFullscreenFakePlayBtn;

  @NonNull
  public final FrameLayout photoLocalGridFullscreenFakeRoot;

  @NonNull
  public final FrameLayout photoLocalGridFullscreenTopBar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all thirteen
   * lookups have returned non-null views.
   */
  private PhotoLocalGridFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView albumDone, @NonNull ImageView albumSelectStamp,
      @NonNull TextView albumSelectText, @NonNull TextView albumTitleBar,
      @NonNull ImageView albumTitleCb, @NonNull TextView albumTitleTimeTV,
      @NonNull DeactivatableViewPager albumViewPager, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout clRootView,
      @NonNull LinearLayout photoLocalGridFullscreenBottomBar,
      @NonNull RecyclerView photoLocalGridFullscreenBottomRV,
      @NonNull ImageView photoLocalGridFullscreenFakePlayBtn,
      @NonNull FrameLayout photoLocalGridFullscreenFakeRoot,
      @NonNull FrameLayout photoLocalGridFullscreenTopBar) {
    this.rootView = rootView;
    this.albumDone = albumDone;
    this.albumSelectStamp = albumSelectStamp;
    this.albumSelectText = albumSelectText;
    this.albumTitleBar = albumTitleBar;
    this.albumTitleCb = albumTitleCb;
    this.albumTitleTimeTV = albumTitleTimeTV;
    this.albumViewPager = albumViewPager;
    this.backBtn = backBtn;
    this.clRootView = clRootView;
    this.photoLocalGridFullscreenBottomBar = photoLocalGridFullscreenBottomBar;
    this.photoLocalGridFullscreenBottomRV = photoLocalGridFullscreenBottomRV;
    this.photoLocalGridFullscreenFakePlayBtn = photoLocalGridFullscreenFakePlayBtn;
    this.photoLocalGridFullscreenFakeRoot = photoLocalGridFullscreenFakeRoot;
    this.photoLocalGridFullscreenTopBar = photoLocalGridFullscreenTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached to anything and gets no
   * layout params from a container.
   */
  @NonNull
  public static PhotoLocalGridFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLocalGridFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned root is the layout's
    // own root and never the parent. A non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.photo_local_grid_fullscreen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLocalGridFullscreenBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.album_done;
      // The lookup result is cast to the declared type on assignment. A view that has this id but
      // a different class throws ClassCastException instead of being reported as missing.
      PressTextView albumDone = ViewBindings.findChildViewById(rootView, id);
      if (albumDone == null) {
        break missingId;
      }

      id = R.id.album_select_stamp;
      ImageView albumSelectStamp = ViewBindings.findChildViewById(rootView, id);
      if (albumSelectStamp == null) {
        break missingId;
      }

      id = R.id.album_select_text;
      TextView albumSelectText = ViewBindings.findChildViewById(rootView, id);
      if (albumSelectText == null) {
        break missingId;
      }

      id = R.id.album_title_bar;
      TextView albumTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleBar == null) {
        break missingId;
      }

      id = R.id.album_title_cb;
      ImageView albumTitleCb = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleCb == null) {
        break missingId;
      }

      id = R.id.album_title_timeTV;
      TextView albumTitleTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleTimeTV == null) {
        break missingId;
      }

      id = R.id.album_view_pager;
      DeactivatableViewPager albumViewPager = ViewBindings.findChildViewById(rootView, id);
      if (albumViewPager == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // clRootView is not looked up by id; it is the root itself. This cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, but a missing view
      // among the first eight ids is reported before the cast runs.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.photo_local_grid_fullscreen_bottomBar;
      LinearLayout photoLocalGridFullscreenBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridFullscreenBottomBar == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_fullscreen_bottomRV;
      RecyclerView photoLocalGridFullscreenBottomRV = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridFullscreenBottomRV == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_fullscreen_fake_play_btn;
      ImageView photoLocalGridFullscreenFakePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridFullscreenFakePlayBtn == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_fullscreen_fake_root;
      FrameLayout photoLocalGridFullscreenFakeRoot = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridFullscreenFakeRoot == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_fullscreen_topBar;
      FrameLayout photoLocalGridFullscreenTopBar = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridFullscreenTopBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast a second time for the
      // private rootView field.
      return new PhotoLocalGridFullscreenBinding((ConstraintLayout) rootView, albumDone,
          albumSelectStamp, albumSelectText, albumTitleBar, albumTitleCb, albumTitleTimeTV,
          albumViewPager, backBtn, clRootView, photoLocalGridFullscreenBottomBar,
          photoLocalGridFullscreenBottomRV, photoLocalGridFullscreenFakePlayBtn,
          photoLocalGridFullscreenFakeRoot, photoLocalGridFullscreenTopBar);
    }
    // getResourceName gives "package:type/entry", e.g. "com.seltanex.soltefen:id/back_btn" when
    // back_btn is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
