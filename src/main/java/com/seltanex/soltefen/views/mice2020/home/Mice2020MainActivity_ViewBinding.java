/*
 * Butter Knife binding that looks up the main activity's views by id, assigns them to its fields
 * and clears them on unbind. The two-argument constructor lets the parent binding bind the base
 * activity's views first. Each lookup is required, so a layout missing any id fails at bind time.
 * unbind() nulls these fields before handing off to the parent, and it rejects a second call.
 */
package com.seltanex.soltefen.views.mice2020.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.views.pig2019.timeline.PigAlbumNavBar;
import com.seltanex.soltefen.views.pig2019.widgets.TimelineDrawerLayout;
import com.noober.background.view.BLView;

public class Mice2020MainActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private Mice2020MainActivity target;

  @UiThread
  public Mice2020MainActivity_ViewBinding(Mice2020MainActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mice2020MainActivity_ViewBinding(Mice2020MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type.
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.mice_2020_root, "field 'root'", ConstraintLayout.class);
    target.launchVS = Utils.findRequiredViewAsType(source, R.id.mice_2020_launch_vs, "field 'launchVS'", ViewStub.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.cow_2021_main_bottom_root, "field 'llBottomMenu'", LinearLayout.class);
    target.tabDivider = Utils.findRequiredViewAsType(source, R.id.view_bar_shadow, "field 'tabDivider'", BLView.class);
    target.launchBirthdayVS = Utils.findRequiredViewAsType(source, R.id.mice_2020_launch_birthday_vs, "field 'launchBirthdayVS'", ViewStub.class);
    target.mainDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mainDrawerLayout'", TimelineDrawerLayout.class);
    target.startDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'startDrawer'", FrameLayout.class);
    // navBG and shopTips are bound as plain View, so only the id is checked.
    target.navBG = Utils.findRequiredView(source, R.id.mice_nav_bg, "field 'navBG'");
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_nav_bar, "field 'mNavBar'", PigAlbumNavBar.class);
    target.shopTips = Utils.findRequiredView(source, R.id.shop_tips_root, "field 'shopTips'");
  }

  @Override
  public void unbind() {
    Mice2020MainActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlur = null;
    target.root = null;
    target.launchVS = null;
    target.llBottomMenu = null;
    target.tabDivider = null;
    target.launchBirthdayVS = null;
    target.mainDrawerLayout = null;
    target.startDrawer = null;
    target.navBG = null;
    target.mNavBar = null;
    target.shopTips = null;

    // The parent unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
