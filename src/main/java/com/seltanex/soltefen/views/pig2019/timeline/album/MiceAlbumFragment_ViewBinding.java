/*
 * Binds three views from a source view tree into fields of a MiceAlbumFragment using ButterKnife
 * required-view lookups. These are a swipe-refresh layout, a recycler view and a text view, and
 * unbind later nulls all three fields.
 */
package com.seltanex.soltefen.views.pig2019.timeline.album;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MiceAlbumFragment_ViewBinding implements Unbinder {
  private MiceAlbumFragment target;

  public MiceAlbumFragment_ViewBinding(MiceAlbumFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    target.mSRL = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_main_srl, "field 'mSRL'", SwipeRefreshLayout.class);
    target.timelineRV = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_main_rv, "field 'timelineRV'", RecyclerView.class);
    target.connectionTV = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_net_speed_tv, "field 'connectionTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MiceAlbumFragment target = this.target;
    // The target is cleared below, so a second unbind call throws here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSRL = null;
    target.timelineRV = null;
    target.connectionTV = null;
  }
}
