/*
 * After the base binding has run, binds the cover, picture, play marker and more-button views of
 * NotifySystemVH and routes taps on layoutCover to onClickCover. unbind clears these fields and
 * the click listener before calling the base unbind, so the base fields are released last.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotifySystemVH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifySystemVH target;

  private View layoutCoverView;

  public NotifySystemVH_ViewBinding(final NotifySystemVH target, View source) {
    super(target, source);

    this.target = target;

    target.mCoverRoot = Utils.findRequiredViewAsType(source, R.id.notify_system_video, "field 'mCoverRoot'", ViewGroup.class);
    // layoutCover is looked up once as a plain View, so that the same instance receives the click
    // listener and is kept in layoutCoverView for unbind.
    View view = Utils.findRequiredView(source, R.id.layoutCover, "field 'layoutCover' and method 'onClickCover'");
    target.layoutCover = Utils.castView(view, R.id.layoutCover, "field 'layoutCover'", ViewGroup.class);
    layoutCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
    target.moreBtn = Utils.findRequiredView(source, R.id.btn_more, "field 'moreBtn'");
  }

  @Override
  public void unbind() {
    NotifySystemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverRoot = null;
    target.layoutCover = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.moreBtn = null;

    // Removing the listener drops the anonymous class that captured target.
    layoutCoverView.setOnClickListener(null);
    layoutCoverView = null;

    super.unbind();
  }
}
