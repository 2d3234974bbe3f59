/*
 * Looks up UploadFooterVH's five annotated views from an inflated footer and assigns them to its
 * fields; unbind nulls them once and throws if called again. No click listeners are set here,
 * since the holder attaches its own caption listener in initView.
 */
package com.seltanex.soltefen.views.ImageTag.upload.rv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.TagFlowView;

public class UploadFooterVH_ViewBinding implements Unbinder {
  private UploadFooterVH target;

  public UploadFooterVH_ViewBinding(UploadFooterVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source; the AsType form also casts, so
    // upload_tag_list_horizontal must be a TagFlowView.
    target.divideView = Utils.findRequiredView(source, R.id.divide_view, "field 'divideView'");
    target.addTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_add_tips, "field 'addTipsTv'", TextView.class);
    target.tagListView = Utils.findRequiredViewAsType(source, R.id.upload_tag_list_horizontal, "field 'tagListView'", TagFlowView.class);
    target.mAddDesTv = Utils.findRequiredViewAsType(source, R.id.tv_add_des, "field 'mAddDesTv'", TextView.class);
    target.showTagLayout = Utils.findRequiredViewAsType(source, R.id.show_tag_layout, "field 'showTagLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    UploadFooterVH target = this.target;
    // The one-shot guard clears target before nulling fields, so a second unbind fails instead of
    // touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divideView = null;
    target.addTipsTv = null;
    target.tagListView = null;
    target.mAddDesTv = null;
    target.showTagLayout = null;
  }
}
