/*
 * Turns the album fragment layout into a set of typed view references. The inflate methods inflate
 * the layout without attaching it, add it to the parent only if asked, and pass the root to bind.
 * bind looks up each required child by id in a fixed order and throws NullPointerException at the
 * first one that is missing. The root must be a CoordinatorLayout: it is kept both as the private
 * root returned by getRoot and as coordinatorRootLayout. The sticky header subtree is wrapped in
 * its own MiceTimelineHeaderBinding instead of a plain view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.DeactivatableViewPager;
import com.seltanex.soltefen.widgets.FreeUserMaskView;
import com.seltanex.soltefen.widgets.TimelineMaskView;
import com.noober.background.view.BLView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class Pig2019AlbumFragmentBinding implements ViewBinding {
  /**
   * The same object as coordinatorRootLayout, because bind passes the cast root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final FreeUserMaskView freeUserMaskView;

  @NonNull
  public final ImageView ivToolbarBabyAvatar;

  @NonNull
  public final MagicIndicator listMagicIndicator;

  @NonNull
  public final LinearLayout llTopBat;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout miceAbRoot;

  @NonNull
  public final ImageView miceTimelineAddBtn;

  /**
   * A nested binding rather than a view; its root is the descendant with id stick_header_layout.
   */
  @NonNull
  public final MiceTimelineHeaderBinding stickHeaderLayout;

  @NonNull
  public final TimelineMaskView timelineMaskView;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final BLView viewBarShadow;

  @NonNull
  public final DeactivatableViewPager viewPager;

  /**
   * Private, so bind is the only way in; it runs only after every lookup has returned non-null,
   * which is why nothing is checked here.
   */
  private Pig2019AlbumFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnSwitch,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CoordinatorLayout coordinatorRootLayout,
      @NonNull FreeUserMaskView freeUserMaskView, @NonNull ImageView ivToolbarBabyAvatar,
      @NonNull MagicIndicator listMagicIndicator, @NonNull LinearLayout llTopBat,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout miceAbRoot,
      @NonNull ImageView miceTimelineAddBtn, @NonNull MiceTimelineHeaderBinding stickHeaderLayout,
      @NonNull TimelineMaskView timelineMaskView, @NonNull TextView tvAlbumTitle,
      @NonNull BLView viewBarShadow, @NonNull DeactivatableViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnSwitch = btnSwitch;
    this.coordinatorLayout = coordinatorLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.freeUserMaskView = freeUserMaskView;
    this.ivToolbarBabyAvatar = ivToolbarBabyAvatar;
    this.listMagicIndicator = listMagicIndicator;
    this.llTopBat = llTopBat;
    this.magicIndicator = magicIndicator;
    this.miceAbRoot = miceAbRoot;
    this.miceTimelineAddBtn = miceTimelineAddBtn;
    this.stickHeaderLayout = stickHeaderLayout;
    this.timelineMaskView = timelineMaskView;
    this.tvAlbumTitle = tvAlbumTitle;
    this.viewBarShadow = viewBarShadow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root element's
   * layout_ attributes are dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static Pig2019AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pig2019AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match the parent; attachRoot
    // is false because attaching is done explicitly below.
    View root = inflater.inflate(R.layout.pig_2019_album_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pig2019AlbumFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names the view
    // that failed.
    int id;
    // Any break leaves this block and skips the return, so control falls through to the exception
    // below.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // A cast, not a lookup, so it can never break; a root that is not a CoordinatorLayout fails
      // here with ClassCastException.
      CoordinatorLayout coordinatorRootLayout = (CoordinatorLayout) rootView;

      id = R.id.free_user_mask_view;
      FreeUserMaskView freeUserMaskView = ViewBindings.findChildViewById(rootView, id);
      if (freeUserMaskView == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_baby_avatar;
      ImageView ivToolbarBabyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBabyAvatar == null) {
        break missingId;
      }

      id = R.id.list_magic_indicator;
      MagicIndicator listMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listMagicIndicator == null) {
        break missingId;
      }

      id = R.id.ll_top_bat;
      LinearLayout llTopBat = ViewBindings.findChildViewById(rootView, id);
      if (llTopBat == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.mice_ab_root;
      ConstraintLayout miceAbRoot = ViewBindings.findChildViewById(rootView, id);
      if (miceAbRoot == null) {
        break missingId;
      }

      id = R.id.mice_timeline_add_btn;
      ImageView miceTimelineAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineAddBtn == null) {
        break missingId;
      }

      id = R.id.stick_header_layout;
      View stickHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickHeaderLayout == null) {
        break missingId;
      }
      // The header view was found just above, so binding it here happens only after its id check
      // passed.
      MiceTimelineHeaderBinding binding_stickHeaderLayout = MiceTimelineHeaderBinding.bind(stickHeaderLayout);

      id = R.id.timeline_mask_view;
      TimelineMaskView timelineMaskView = ViewBindings.findChildViewById(rootView, id);
      if (timelineMaskView == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.view_bar_shadow;
      BLView viewBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarShadow == null) {
        break missingId;
      }

      id = R.id.view_pager;
      DeactivatableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reaching this line means all fifteen lookups succeeded.
      return new Pig2019AlbumFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnSwitch,
          coordinatorLayout, coordinatorRootLayout, freeUserMaskView, ivToolbarBabyAvatar,
          listMagicIndicator, llTopBat, magicIndicator, miceAbRoot, miceTimelineAddBtn,
          binding_stickHeaderLayout, timelineMaskView, tvAlbumTitle, viewBarShadow, viewPager);
    }
    // getResourceName gives the full package:type/entry form. For example, if btn_switch is
    // absent, the message ends in the app package followed by ":id/btn_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
