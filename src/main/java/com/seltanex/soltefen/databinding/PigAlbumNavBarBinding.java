/*
 * Binds a navigation-bar layout whose views are inflated straight into a caller-supplied parent.
 * inflate attaches the inflated content to the parent and then binds the parent itself. As a
 * result, rootView and getRoot refer to that parent, not to a root of this layout. bind looks up
 * eleven required children anywhere under the view it is given and throws at the first one
 * missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLRelativeLayout;

public final class PigAlbumNavBarBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgSearch;

  @NonNull
  public final ExpandableListView lvNavigator;

  @NonNull
  public final View pigAlbumNavBg;

  @NonNull
  public final BLRelativeLayout pigAlbumNavContent;

  @NonNull
  public final FrameLayout pigAlbumNavDragBar;

  @NonNull
  public final FrameLayout pigAlbumNavDragBarIv;

  @NonNull
  public final ImageView pigAlbumNavDragBarIvv;

  @NonNull
  public final TextView pigAlbumNavDragBarTv;

  @NonNull
  public final LinearLayout pigAlbumNavJumpDateBar;

  @NonNull
  public final BLRelativeLayout pigAlbumNavSearchBar;

  @NonNull
  public final TextView txtSearch;

  /**
   * Private; bind calls it only after all eleven lookups have succeeded.
   */
  private PigAlbumNavBarBinding(@NonNull View rootView, @NonNull AppCompatImageView imgSearch,
      @NonNull ExpandableListView lvNavigator, @NonNull View pigAlbumNavBg,
      @NonNull BLRelativeLayout pigAlbumNavContent, @NonNull FrameLayout pigAlbumNavDragBar,
      @NonNull FrameLayout pigAlbumNavDragBarIv, @NonNull ImageView pigAlbumNavDragBarIvv,
      @NonNull TextView pigAlbumNavDragBarTv, @NonNull LinearLayout pigAlbumNavJumpDateBar,
      @NonNull BLRelativeLayout pigAlbumNavSearchBar, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.imgSearch = imgSearch;
    this.lvNavigator = lvNavigator;
    this.pigAlbumNavBg = pigAlbumNavBg;
    this.pigAlbumNavContent = pigAlbumNavContent;
    this.pigAlbumNavDragBar = pigAlbumNavDragBar;
    this.pigAlbumNavDragBarIv = pigAlbumNavDragBarIv;
    this.pigAlbumNavDragBarIvv = pigAlbumNavDragBarIvv;
    this.pigAlbumNavDragBarTv = pigAlbumNavDragBarTv;
    this.pigAlbumNavJumpDateBar = pigAlbumNavJumpDateBar;
    this.pigAlbumNavSearchBar = pigAlbumNavSearchBar;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: the content needs a parent to live in, so there is no
   * single-argument or detached form.
   */
  @NonNull
  public static PigAlbumNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here before inflate could
    // use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the parent because the parent is non-null.
    inflater.inflate(R.layout.pig_album_nav_bar, parent);
    // Binding the parent means lookups search the parent's whole subtree; calling inflate twice on
    // one parent adds a second copy of every id, and the lookups can return views from either
    // copy.
    return bind(parent);
  }

  @NonNull
  public static PigAlbumNavBarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure message names the view that was not found.
    int id;
    missingId: {
      id = R.id.imgSearch;
      AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.lvNavigator;
      ExpandableListView lvNavigator = ViewBindings.findChildViewById(rootView, id);
      if (lvNavigator == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_bg;
      View pigAlbumNavBg = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavBg == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_content;
      BLRelativeLayout pigAlbumNavContent = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavContent == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_drag_bar;
      FrameLayout pigAlbumNavDragBar = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavDragBar == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_drag_bar_iv;
      FrameLayout pigAlbumNavDragBarIv = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavDragBarIv == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_drag_bar_ivv;
      ImageView pigAlbumNavDragBarIvv = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavDragBarIvv == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_drag_bar_tv;
      TextView pigAlbumNavDragBarTv = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavDragBarTv == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_jump_date_bar;
      LinearLayout pigAlbumNavJumpDateBar = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavJumpDateBar == null) {
        break missingId;
      }

      id = R.id.pig_album_nav_search_bar;
      BLRelativeLayout pigAlbumNavSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (pigAlbumNavSearchBar == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      return new PigAlbumNavBarBinding(rootView, imgSearch, lvNavigator, pigAlbumNavBg,
          pigAlbumNavContent, pigAlbumNavDragBar, pigAlbumNavDragBarIv, pigAlbumNavDragBarIvv,
          pigAlbumNavDragBarTv, pigAlbumNavJumpDateBar, pigAlbumNavSearchBar, txtSearch);
    }
    // Reached only after a break. For example, if lvNavigator is missing, the message ends in
    // ":id/lvNavigator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
