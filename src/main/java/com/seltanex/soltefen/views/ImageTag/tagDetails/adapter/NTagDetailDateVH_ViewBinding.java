/*
 * Finds the four required views of NTagDetailDateVH by id and assigns them to its fields. unbind
 * nulls them and may be called only once.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NTagDetailDateVH_ViewBinding implements Unbinder {
  private NTagDetailDateVH target;

  public NTagDetailDateVH_ViewBinding(NTagDetailDateVH target, View source) {
    this.target = target;

    // The divider is only a plain View because it is used solely for layout margins.
    target.divideView = Utils.findRequiredView(source, R.id.n_tag_detail_date_item_left_divider, "field 'divideView'");
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.tv_date_age, "field 'mAgeTv'", TextView.class);
    target.batchIv = Utils.findRequiredViewAsType(source, R.id.batch_btn, "field 'batchIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NTagDetailDateVH target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divideView = null;
    target.mDateTv = null;
    target.mAgeTv = null;
    target.batchIv = null;
  }
}
