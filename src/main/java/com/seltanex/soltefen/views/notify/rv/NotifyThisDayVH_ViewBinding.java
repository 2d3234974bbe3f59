/*
 * Finds the moment title and picture views for NotifyThisDayVH once the base binding has filled
 * the inherited fields, and on unbind sets them to null before the base unbind runs.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotifyThisDayVH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifyThisDayVH target;

  public NotifyThisDayVH_ViewBinding(NotifyThisDayVH target, View source) {
    super(target, source);

    this.target = target;

    target.tvLastMomentTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_moment_title, "field 'tvLastMomentTitle'", TextView.class);
    target.ivMoment = Utils.findRequiredViewAsType(source, R.id.iv_last_moment, "field 'ivMoment'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotifyThisDayVH target = this.target;
    // unbind can run only once: because target is null after the first call, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastMomentTitle = null;
    target.ivMoment = null;

    super.unbind();
  }
}
