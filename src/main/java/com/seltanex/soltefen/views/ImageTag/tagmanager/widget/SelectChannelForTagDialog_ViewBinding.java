/*
 * Wires the bottom sheet's local, online and cancel buttons to onViewClick without binding any
 * fields; unbind removes the three listeners.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class SelectChannelForTagDialog_ViewBinding implements Unbinder {
  private SelectChannelForTagDialog target;

  private View localBtnView;
  private View onlineBtnView;
  private View btnCancelView;

  public SelectChannelForTagDialog_ViewBinding(SelectChannelForTagDialog target) {
    // With no view given, lookups search the dialog window's decor view, so the content view must
    // already be set, as the inflating constructors do.
    this(target, target.getWindow().getDecorView());
  }

  public SelectChannelForTagDialog_ViewBinding(final SelectChannelForTagDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent, and each debouncing listener drops rapid
    // repeated taps.
    view = Utils.findRequiredView(source, R.id.local_btn, "method 'onViewClick'");
    localBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_btn, "method 'onViewClick'");
    onlineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    localBtnView.setOnClickListener(null);
    localBtnView = null;
    onlineBtnView.setOnClickListener(null);
    onlineBtnView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
