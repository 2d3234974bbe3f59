/*
 * Fills the three view fields of AlbumSocialAdapterEmptyCmtVH from its item view and clears them
 * on unbind; no click handlers are attached.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class AlbumSocialAdapterEmptyCmtVH_ViewBinding implements Unbinder {
  private AlbumSocialAdapterEmptyCmtVH target;

  public AlbumSocialAdapterEmptyCmtVH_ViewBinding(AlbumSocialAdapterEmptyCmtVH target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing, and the typed lookups also check the class, so pbg
    // must be an AppMainProgressBar.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbg, "field 'progressBar'", AppMainProgressBar.class);
    target.tvLoadingTip = Utils.findRequiredViewAsType(source, R.id.tv_loading_tip, "field 'tvLoadingTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumSocialAdapterEmptyCmtVH target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.progressBar = null;
    target.tvLoadingTip = null;
  }
}
