/*
 * Binds and clears CoverClusterView's cover image and count label by id for ButterKnife.
 * ButterKnife.bind in the view finds this class by its name and calls the two-argument
 * constructor, with the view as both target and source.
 */
package com.seltanex.soltefen.views.im.map.widget.symbol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CoverClusterView_ViewBinding implements Unbinder {
  private CoverClusterView target;

  public CoverClusterView_ViewBinding(CoverClusterView target) {
    this(target, target);
  }

  public CoverClusterView_ViewBinding(CoverClusterView target, View source) {
    this.target = target;

    // Throws if the id is missing from the inflated layout or has the wrong type, and names the
    // field in the message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCoverCount = Utils.findRequiredViewAsType(source, R.id.tvCoverCount, "field 'tvCoverCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CoverClusterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvCoverCount = null;
  }
}
