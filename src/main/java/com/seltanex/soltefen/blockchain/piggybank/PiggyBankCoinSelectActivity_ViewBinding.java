/*
 * Butter Knife binding that stores the RecyclerView with id RVCoins in
 * PiggyBankCoinSelectActivity's field and clears it again in unbind.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class PiggyBankCoinSelectActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private PiggyBankCoinSelectActivity target;

  public PiggyBankCoinSelectActivity_ViewBinding(PiggyBankCoinSelectActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public PiggyBankCoinSelectActivity_ViewBinding(PiggyBankCoinSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.RVCoins = Utils.findRequiredViewAsType(source, R.id.RVCoins, "field 'RVCoins'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PiggyBankCoinSelectActivity target = this.target;
    // unbind may run only once; a null target means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RVCoins = null;

    super.unbind();
  }
}
