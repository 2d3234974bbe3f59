/*
 * Binds one transaction row's views to a PiggyBankTxAdapter.VH and makes the whole row clickable.
 * Debounced clicks are forwarded to the holder's onClick. unbind nulls the six view fields and
 * removes the row's listener, and a second call throws.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PiggyBankTxAdapter$VH_ViewBinding implements Unbinder {
    private PiggyBankTxAdapter.VH target;

    private View viewSource;

    public PiggyBankTxAdapter$VH_ViewBinding(PiggyBankTxAdapter.VH target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // ivIcon is bound as a plain View without a type check, matching its declared type in VH.
        // The holder only sets a background on it.
        target.ivIcon = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tvDollar, "field 'tvDollar'", TextView.class);
        // The listener goes on the row's root view rather than a child, so a tap anywhere on the
        // row reaches onClick. The root is kept so unbind can remove that listener.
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
        PiggyBankTxAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.ivIcon = null;
        target.tvDirection = null;
        target.tvAddress = null;
        target.tvAmount = null;
        target.tvDollar = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
