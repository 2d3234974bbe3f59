/*
 * Holds typed references into the album_social_activity layout: a CoordinatorLayout root, a
 * ViewPager2 and six ViewStubs that stand in for views inflated later. The inflate methods inflate
 * the layout and pass the root to bind, which resolves every reference once. The binding keeps no
 * other state. A caller that inflates one of the stubs must keep the returned view itself, because
 * the stub fields go on pointing at the stubs.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltanex.soltefen.R;

public final class AlbumSocialActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each ViewStub field refers to the stub itself. Calling inflate() on it swaps the stub out of
   * the hierarchy and returns the new view, which this binding does not track.
   */
  @NonNull
  public final ViewStub albumDeletePhotoVs;

  @NonNull
  public final ViewStub albumSocialAddTagMenuVs;

  @NonNull
  public final ViewStub albumSocialMultiActionTitleBarVs;

  @NonNull
  public final ViewStub albumSocialMultiBarVs;

  @NonNull
  public final ViewStub albumSocialMultiBottomBarVs;

  @NonNull
  public final ViewStub eventCoverSettingViewVs;

  /**
   * Same object as rootView, taken from the same cast in bind.
   */
  @NonNull
  public final CoordinatorLayout simpleFragmentFrameworkRoot;

  @NonNull
  public final ViewPager2 simpleFragmentFrameworkVp;

  private AlbumSocialActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewStub albumDeletePhotoVs, @NonNull ViewStub albumSocialAddTagMenuVs,
      @NonNull ViewStub albumSocialMultiActionTitleBarVs, @NonNull ViewStub albumSocialMultiBarVs,
      @NonNull ViewStub albumSocialMultiBottomBarVs, @NonNull ViewStub eventCoverSettingViewVs,
      @NonNull CoordinatorLayout simpleFragmentFrameworkRoot,
      @NonNull ViewPager2 simpleFragmentFrameworkVp) {
    this.rootView = rootView;
    this.albumDeletePhotoVs = albumDeletePhotoVs;
    this.albumSocialAddTagMenuVs = albumSocialAddTagMenuVs;
    this.albumSocialMultiActionTitleBarVs = albumSocialMultiActionTitleBarVs;
    this.albumSocialMultiBarVs = albumSocialMultiBarVs;
    this.albumSocialMultiBottomBarVs = albumSocialMultiBottomBarVs;
    this.eventCoverSettingViewVs = eventCoverSettingViewVs;
    this.simpleFragmentFrameworkRoot = simpleFragmentFrameworkRoot;
    this.simpleFragmentFrameworkVp = simpleFragmentFrameworkVp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens on the next
    // line when asked for, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.album_social_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so only the first missing id is
    // reported. For example, if the first four stubs are found but album_social_multi_bar_vs is
    // not, id still holds that id when the block is left, and the message names it.
    missingId: {
      id = R.id.album_delete_photo_vs;
      ViewStub albumDeletePhotoVs = ViewBindings.findChildViewById(rootView, id);
      if (albumDeletePhotoVs == null) {
        break missingId;
      }

      id = R.id.album_social_add_tag_menu_vs;
      ViewStub albumSocialAddTagMenuVs = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAddTagMenuVs == null) {
        break missingId;
      }

      id = R.id.album_social_multi_action_title_bar_vs;
      ViewStub albumSocialMultiActionTitleBarVs = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiActionTitleBarVs == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bar_vs;
      ViewStub albumSocialMultiBarVs = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBarVs == null) {
        break missingId;
      }

      id = R.id.album_social_multi_bottom_bar_vs;
      ViewStub albumSocialMultiBottomBarVs = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialMultiBottomBarVs == null) {
        break missingId;
      }

      id = R.id.event_cover_settingView_vs;
      ViewStub eventCoverSettingViewVs = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverSettingViewVs == null) {
        break missingId;
      }

      // The root is cast only after all six stub lookups succeed, so a missing stub is reported
      // before a root of the wrong type can cause a ClassCastException.
      CoordinatorLayout simpleFragmentFrameworkRoot = (CoordinatorLayout) rootView;

      id = R.id.simple_fragment_framework_vp;
      ViewPager2 simpleFragmentFrameworkVp = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragmentFrameworkVp == null) {
        break missingId;
      }

      return new AlbumSocialActivityBinding((CoordinatorLayout) rootView, albumDeletePhotoVs,
          albumSocialAddTagMenuVs, albumSocialMultiActionTitleBarVs, albumSocialMultiBarVs,
          albumSocialMultiBottomBarVs, eventCoverSettingViewVs, simpleFragmentFrameworkRoot,
          simpleFragmentFrameworkVp);
    }
    // getResourceName returns the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
