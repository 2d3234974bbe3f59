/*
 * Butter Knife binding for one coin row holder. It fills the icon, name, balance and dollar views
 * from the row view and makes the whole row clickable, forwarding taps to VH.onClick. unbind
 * reverses both and throws if called again.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PiggyBankCoinSelectAdapter$VH_ViewBinding implements Unbinder {
  private PiggyBankCoinSelectAdapter.VH target;

  /**
   * The row view itself, kept so unbind can remove its click listener.
   */
  private View viewSource;

  public PiggyBankCoinSelectAdapter$VH_ViewBinding(final PiggyBankCoinSelectAdapter.VH target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // tvName is resolved through the bbmemo module's R class, not the app's.
    target.tvName = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.bbmemo.R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tvDollar, "field 'tvDollar'", TextView.class);
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PiggyBankCoinSelectAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvBalance = null;
    target.tvDollar = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
