/*
 * Binds and clears FootprintClusterView's count label and outer ring image by id for ButterKnife,
 * which finds this class by its name when the view calls bind.
 */
package com.seltanex.soltefen.views.im.map.widget.symbol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FootprintClusterView_ViewBinding implements Unbinder {
  private FootprintClusterView target;

  public FootprintClusterView_ViewBinding(FootprintClusterView target) {
    this(target, target);
  }

  public FootprintClusterView_ViewBinding(FootprintClusterView target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or is not of the given type.
    target.tvMomentSize = Utils.findRequiredViewAsType(source, R.id.footprint_moment_size, "field 'tvMomentSize'", TextView.class);
    target.ivOutRing = Utils.findRequiredViewAsType(source, R.id.footprint_out_ring, "field 'ivOutRing'", ImageView.class);
  }

  @Override
  public void unbind() {
    FootprintClusterView target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMomentSize = null;
    target.ivOutRing = null;
  }
}
