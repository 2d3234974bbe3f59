/*
 * Links the header holder to its layout. The constructor assigns eight required views from source
 * to the target, including the map panel and its mask view. It also wires the map click area to
 * goMap through a debouncing listener without storing that area as a field. unbind nulls the eight
 * fields, removes the listener and clears the target, so a second call throws.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.widgets.WhiteR5MaskView;

public class FeedAlbumSocialAdapterHeaderVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterHeaderVH target;

  /**
   * The only reference to the map click area, kept so unbind can remove its listener.
   */
  private View mapClickView;

  @UiThread
  public FeedAlbumSocialAdapterHeaderVH_ViewBinding(final FeedAlbumSocialAdapterHeaderVH target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup throws on a missing id or a view of the wrong class, and fields assigned
    // before the failure stay set.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_header_top, "field 'mRoot'", ViewGroup.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_tv1, "field 'mNameTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_tv2, "field 'mDateTv'", TextView.class);
    target.mHeaderTime1 = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_header_time1TV, "field 'mHeaderTime1'", TextView.class);
    target.mHeaderTime2 = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_header_time2TV, "field 'mHeaderTime2'", TextView.class);
    target.clMap = Utils.findRequiredViewAsType(source, R.id.cl_map, "field 'clMap'", ConstraintLayout.class);
    target.tvFeedLocationCount = Utils.findRequiredViewAsType(source, R.id.tv_feed_location_count, "field 'tvFeedLocationCount'", TextView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'maskView'", WhiteR5MaskView.class);
    // The message names only the method, since this view backs a click handler and no field.
    view = Utils.findRequiredView(source, R.id.map_click_view, "method 'goMap'");
    mapClickView = view;
    // The debouncing listener filters repeat clicks before they reach goMap, which applies its own
    // check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMap(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAlbumSocialAdapterHeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.mRoot = null;
    target.mNameTv = null;
    target.mDateTv = null;
    target.mHeaderTime1 = null;
    target.mHeaderTime2 = null;
    target.clMap = null;
    target.tvFeedLocationCount = null;
    target.maskView = null;

    mapClickView.setOnClickListener(null);
    mapClickView = null;
  }
}
