/*
 * Butter Knife binding for PiggyBankBackupConfirmActivity. The constructor finds the two flow
 * layouts, the result frame and the confirm button in the source view, stores them in the
 * activity's fields and routes confirm clicks to the activity's onClick. unbind clears those
 * fields and the listener, and a second call throws.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PiggyBankBackupConfirmActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private PiggyBankBackupConfirmActivity target;

  /**
   * Holds the confirm button so unbind can detach its click listener after the activity field is
   * cleared.
   */
  private View view7f0901ec;

  public PiggyBankBackupConfirmActivity_ViewBinding(PiggyBankBackupConfirmActivity target) {
    // Without an explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PiggyBankBackupConfirmActivity_ViewBinding(PiggyBankBackupConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tagFlowLayout1 = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout1, "field 'tagFlowLayout1'", TagFlowLayout.class);
    target.tagFlowLayout2 = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout2, "field 'tagFlowLayout2'", TagFlowLayout.class);
    target.vResult = Utils.findRequiredView(source, R.id.vResult, "field 'vResult'");
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = view;
    view7f0901ec = view;
    // The debouncing listener filters rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PiggyBankBackupConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout1 = null;
    target.tagFlowLayout2 = null;
    target.vResult = null;
    target.btnConfirm = null;

    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;

    super.unbind();
  }
}
