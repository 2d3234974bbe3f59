/*
 * After the base binding has run, looks up the moment view and the height or weight tag group for
 * NotifyTagVH; unbind clears those two fields before handing on to the base unbind.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notify.widget.NotifyMomentView;

public class NotifyTagVH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifyTagVH target;

  public NotifyTagVH_ViewBinding(NotifyTagVH target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so a layout that lacks either id fails here rather than later in
    // setData.
    target.vMoment = Utils.findRequiredViewAsType(source, R.id.vMoment, "field 'vMoment'", NotifyMomentView.class);

    target.heightOrwTagView = Utils.findRequiredViewAsType(source, R.id.h_or_w_tag_style,"field 'heightOrwTagView'" , ViewGroup.class);
  }

  @Override
  public void unbind() {
    NotifyTagVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMoment = null;
    target.heightOrwTagView = null;

    super.unbind();
  }
}
