/*
 * ButterKnife binding for MapLoadingView: the constructor finds the root and the image by id in
 * the source view and writes them into the view's fields, and unbind clears them again.
 */
package com.seltanex.soltefen.views.pig2019.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MapLoadingView_ViewBinding implements Unbinder {
  private MapLoadingView target;

  public MapLoadingView_ViewBinding(MapLoadingView target) {
    // With no separate source, the view searches itself, as ButterKnife.bind(this) does inside the
    // view.
    this(target, target);
  }

  public MapLoadingView_ViewBinding(MapLoadingView target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type; the quoted field name appears in the
    // message.
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.map_loading_root, "field 'vRoot'", ViewGroup.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_map_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapLoadingView target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.ivLoading = null;
  }
}
