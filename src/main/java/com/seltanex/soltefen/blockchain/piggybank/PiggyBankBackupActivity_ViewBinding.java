/*
 * Wires the activity's views. It finds the required tag layout and next button in the given root
 * view and sends button clicks to onClick through a debouncing listener. unbind reverses this and
 * works once per binding.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PiggyBankBackupActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private PiggyBankBackupActivity target;

  private View view7f0901fa;

  public PiggyBankBackupActivity_ViewBinding(PiggyBankBackupActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PiggyBankBackupActivity_ViewBinding(final PiggyBankBackupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    View view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PiggyBankBackupActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;

    // Clearing the listener drops its reference to the activity.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;

    super.unbind();
  }
}
