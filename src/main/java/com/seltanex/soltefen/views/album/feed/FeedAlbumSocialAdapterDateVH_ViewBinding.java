/*
 * Connects the date-row holder to its layout. The constructor finds seven required views in
 * source, checks the class of each typed lookup, and assigns them to the target. No click
 * listeners are attached, so unbind only nulls the same seven fields and detaches the target.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FeedAlbumSocialAdapterDateVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterDateVH target;

  @UiThread
  public FeedAlbumSocialAdapterDateVH_ViewBinding(FeedAlbumSocialAdapterDateVH target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or, for typed lookups, when the view
    // is not of the given class. Binding stops at the first failure, and fields assigned before it
    // stay set.
    target.line = Utils.findRequiredView(source, R.id.line1, "field 'line'");
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_header_top, "field 'mRoot'", ViewGroup.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_tv1, "field 'mNameTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_tv2, "field 'mDateTv'", TextView.class);
    target.mHeaderTime1 = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_header_time1TV, "field 'mHeaderTime1'", TextView.class);
    target.mHeaderTime2 = Utils.findRequiredViewAsType(source, R.id.babybook_diary_feed_header_time2TV, "field 'mHeaderTime2'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAlbumSocialAdapterDateVH target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling an already cleared
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.mRoot = null;
    target.mNameTv = null;
    target.mDateTv = null;
    target.mHeaderTime1 = null;
    target.mHeaderTime2 = null;
    target.tvLocation = null;
  }
}
