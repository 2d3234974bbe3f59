/*
 * ButterKnife view binding for THMemberMapView. The constructor finds the map container and the
 * empty-area tip by id in the source view and assigns them to the target, failing if either is
 * missing or of the wrong type; unbind nulls both fields.
 */
package com.seltanex.soltefen.views.im.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class THMemberMapView_ViewBinding implements Unbinder {
  private THMemberMapView target;

  public THMemberMapView_ViewBinding(THMemberMapView target) {
    this(target, target);
  }

  public THMemberMapView_ViewBinding(THMemberMapView target, View source) {
    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", ViewGroup.class);
    target.tvNoClusterTip = Utils.findRequiredViewAsType(source, R.id.tvNoClusterTip, "field 'tvNoClusterTip'", TextView.class);
  }

  @Override
  public void unbind() {
    THMemberMapView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
    target.tvNoClusterTip = null;
  }
}
