/*
 * Connects CommonRateDialog's three buttons in the inflated layout to its onViewClick method, and
 * removes those links again on unbind.
 */
package com.seltanex.soltefen.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CommonRateDialog_ViewBinding implements Unbinder {
  private CommonRateDialog target;

  private View rateBtn;
  private View marketBtn;
  private View closeBtn;

  public CommonRateDialog_ViewBinding(final CommonRateDialog target, View source) {
    this.target = target;

    // findRequiredView fails if the layout lacks the id, and the text names the method that needed
    // the view for the error message.
    rateBtn = Utils.findRequiredView(source, R.id.rate_btn, "method 'onViewClick'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // can't call onViewClick twice before the dialog goes away.
    rateBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    marketBtn = Utils.findRequiredView(source, R.id.market_btn, "method 'onViewClick'");
    marketBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    closeBtn = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClick'");
    closeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the dialog after unbinding.
    rateBtn.setOnClickListener(null);
    rateBtn = null;
    marketBtn.setOnClickListener(null);
    marketBtn = null;
    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
