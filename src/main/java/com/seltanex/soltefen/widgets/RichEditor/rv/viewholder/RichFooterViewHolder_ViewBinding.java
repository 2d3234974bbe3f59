/*
 * Binds the footer holder's fill layout by id, and throws if that id is missing. unbind clears the
 * field and can run only once.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichFooterFillLayout;

public class RichFooterViewHolder_ViewBinding implements Unbinder {
  private RichFooterViewHolder target;

  public RichFooterViewHolder_ViewBinding(RichFooterViewHolder target, View source) {
    this.target = target;

    target.richFooterFillLayout = Utils.findRequiredViewAsType(source, R.id.richFooterFillLayout, "field 'richFooterFillLayout'", RichFooterFillLayout.class);
  }

  @Override
  public void unbind() {
    RichFooterViewHolder target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richFooterFillLayout = null;
  }
}
