/*
 * Wires a date-bar row's views to its holder. The constructor finds the date text and the share
 * layout in the inflated row, stores them on the holder, and sends share taps through a debouncing
 * listener to onClickShare. A single unbind call reverses this by clearing the fields and the
 * listener.
 */
package com.seltanex.soltefen.views.im.views.map.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class LocationMomentsAdapter$BarVH_ViewBinding implements Unbinder {
  private LocationMomentsAdapter.BarVH target;

  /**
   * Kept so that unbind can detach the listener it installed, even after the holder's own
   * layoutShare field has been nulled.
   */
  private View layoutShareView;

  public LocationMomentsAdapter$BarVH_ViewBinding(final LocationMomentsAdapter.BarVH target,
      View source) {
    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.location_moments_date_tv, "field 'nameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onClickShare'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationMomentsAdapter.BarVH target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.layoutShare = null;

    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
  }
}
