/*
 * Fills MiceTimelineFragment's view fields with views looked up by id in a given root, and
 * attaches debounced click listeners that call the fragment's handlers for three of them. The
 * constructor does every lookup at once and throws if a required id is missing or has the wrong
 * type. unbind undoes this by setting each field to null and detaching the three listeners, and it
 * may run only once per binding.
 */
package com.seltanex.soltefen.views.pig2019.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.FreeUserMaskView;
import com.seltanex.soltefen.widgets.TimelineMaskView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MiceTimelineFragment_ViewBinding implements Unbinder {
  private MiceTimelineFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View btnSwitchView;

  private View ivToolbarBabyAvatarView;

  private View mABAddBtnView;

  public MiceTimelineFragment_ViewBinding(final MiceTimelineFragment target, View source) {
    this.target = target;

    target.mABRoot = Utils.findRequiredViewAsType(source, R.id.mice_ab_root, "field 'mABRoot'", ViewGroup.class);
    View view;
    // The description string is used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onDrawerOpenClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    btnSwitchView = view;
    // A debounced listener ignores rapid repeat taps, so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerOpenClick(p0);
      }
    });
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.coordinatorRootLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorRootLayout, "field 'coordinatorRootLayout'", CoordinatorLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bat, "field 'llTopBar'", ViewGroup.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.listMagicIndicator = Utils.findRequiredViewAsType(source, R.id.list_magic_indicator, "field 'listMagicIndicator'", MagicIndicator.class);
    // The avatar opens the drawer through the same handler as the switch button.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_baby_avatar, "field 'ivToolbarBabyAvatar' and method 'onDrawerOpenClick'");
    target.ivToolbarBabyAvatar = Utils.castView(view, R.id.iv_toolbar_baby_avatar, "field 'ivToolbarBabyAvatar'", ImageView.class);
    ivToolbarBabyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerOpenClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.clAlbumHeader = Utils.findRequiredViewAsType(source, R.id.stick_header_layout, "field 'clAlbumHeader'", ViewGroup.class);
    target.timeHeaderInfoRoot = Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_info_root, "field 'timeHeaderInfoRoot'", ViewGroup.class);
    // The add button is stored as a plain View with no cast, so any view type with this id works.
    view = Utils.findRequiredView(source, R.id.mice_timeline_add_btn, "field 'mABAddBtn' and method 'clickFAB'");
    target.mABAddBtn = view;
    mABAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFAB(p0);
      }
    });
    target.viewBarShadow = Utils.findRequiredView(source, R.id.view_bar_shadow, "field 'viewBarShadow'");
    target.timelineMaskView = Utils.findRequiredViewAsType(source, R.id.timeline_mask_view, "field 'timelineMaskView'", TimelineMaskView.class);
    target.freeUserMaskView = Utils.findRequiredViewAsType(source, R.id.free_user_mask_view, "field 'freeUserMaskView'", FreeUserMaskView.class);
  }

  @Override
  public void unbind() {
    // Copies the target and sets the field to null before clearing, so a second call hits the null
    // check and throws IllegalStateException.
    MiceTimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mABRoot = null;
    target.btnSwitch = null;
    target.tvAlbumTitle = null;
    target.coordinatorLayout = null;
    target.coordinatorRootLayout = null;
    target.appbarLayout = null;
    target.llTopBar = null;
    target.magicIndicator = null;
    target.listMagicIndicator = null;
    target.ivToolbarBabyAvatar = null;
    target.viewPager = null;
    target.clAlbumHeader = null;
    target.timeHeaderInfoRoot = null;
    target.mABAddBtn = null;
    target.viewBarShadow = null;
    target.timelineMaskView = null;
    target.freeUserMaskView = null;

    // Each anonymous listener captures the fragment, so it is detached here to stop the views from
    // holding on to it.
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    ivToolbarBabyAvatarView.setOnClickListener(null);
    ivToolbarBabyAvatarView = null;
    mABAddBtnView.setOnClickListener(null);
    mABAddBtnView = null;
  }
}
