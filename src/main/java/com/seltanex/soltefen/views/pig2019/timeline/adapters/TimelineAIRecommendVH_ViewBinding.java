/*
 * Connects TimelineAIRecommendVH to its layout. The root card and the upload button both call
 * toAIUpload through a DebouncingOnClickListener, and the four thumbnail views are collected into
 * target.aiIVs. unbind reverses this and may run only once.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;

public class TimelineAIRecommendVH_ViewBinding implements Unbinder {
  private TimelineAIRecommendVH target;

  private View aiRootView;

  private View uploadView;

  public TimelineAIRecommendVH_ViewBinding(final TimelineAIRecommendVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the given text names what needed it.
    view = Utils.findRequiredView(source, R.id.mice_timeline_header_ai_root, "method 'toAIUpload'");
    aiRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAIUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_recommend_upload, "method 'toAIUpload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAIUpload(p0);
      }
    });
    // Order iv1 to iv4 sets which slot receives items 0 to 3 in bindData; the last slot shows the
    // "+N" count.
    target.aiIVs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv1, "field 'aiIVs'", SwitchAnimImageView.class), Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv2, "field 'aiIVs'", SwitchAnimImageView.class), Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv3, "field 'aiIVs'", SwitchAnimImageView.class), Utils.findRequiredViewAsType(source, R.id.mice_timeline_header_ai_iv4, "field 'aiIVs'", SwitchAnimImageView.class));
  }

  @Override
  public void unbind() {
    TimelineAIRecommendVH target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiIVs = null;

    // The listeners are removed so the views no longer refer to the view holder.
    aiRootView.setOnClickListener(null);
    aiRootView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
