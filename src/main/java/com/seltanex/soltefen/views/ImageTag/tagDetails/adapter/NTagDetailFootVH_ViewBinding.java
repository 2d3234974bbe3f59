/*
 * Binds the foot view holder's addDesTv field to the tv_add_des TextView found in the given source
 * view, and nulls that field again on unbind.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NTagDetailFootVH_ViewBinding implements Unbinder {
  private NTagDetailFootVH target;

  public NTagDetailFootVH_ViewBinding(NTagDetailFootVH target, View source) {
    this.target = target;

    target.addDesTv = Utils.findRequiredViewAsType(source, R.id.tv_add_des, "field 'addDesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NTagDetailFootVH target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDesTv = null;
  }
}
