/*
 * Fills Pig2019AlbumTimelineADVH's adBanner field from the ad banner id under source, throwing if
 * the view is absent or not an ADBanner, and clears the field again in unbind, which may run only
 * once.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.home.MainHome.ad.ADBanner;

public class Pig2019AlbumTimelineADVH_ViewBinding implements Unbinder {
  private Pig2019AlbumTimelineADVH target;

  public Pig2019AlbumTimelineADVH_ViewBinding(Pig2019AlbumTimelineADVH target, View source) {
    this.target = target;

    target.adBanner = Utils.findRequiredViewAsType(source, R.id.babybook_home_ad_banner, "field 'adBanner'", ADBanner.class);
  }

  @Override
  public void unbind() {
    Pig2019AlbumTimelineADVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;
  }
}
