/*
 * Holds the view lookups for NotifyFooterVH: the constructor finds both panels in source by id and
 * stores them in the holder's fields, and unbind clears them again.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotifyFooterVH_ViewBinding implements Unbinder {
  private NotifyFooterVH target;

  public NotifyFooterVH_ViewBinding(NotifyFooterVH target, View source) {
    this.target = target;

    target.mNoMoreRoot = Utils.findRequiredViewAsType(source, R.id.home_list_nomoreRoot, "field 'mNoMoreRoot'", LinearLayout.class);
    target.mLoadingRoot = Utils.findRequiredViewAsType(source, R.id.layoutListFooterLoading, "field 'mLoadingRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotifyFooterVH target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoMoreRoot = null;
    target.mLoadingRoot = null;
  }
}
