/*
 * Binds one coin row. The constructor finds the six image and text views inside the item view,
 * sets them on the holder, and makes the whole item view clickable with a debounced listener that
 * calls the holder's onClick. unbind nulls those fields, removes the listener, and throws if it is
 * called a second time.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PiggyBankMainAdapter$VH_ViewBinding implements Unbinder {
    private PiggyBankMainAdapter.VH target;

    private View viewSource;

    public PiggyBankMainAdapter$VH_ViewBinding(final PiggyBankMainAdapter.VH target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        // tvName's id comes from a different R class than the other row views, matching the
        // holder's annotation.
        target.tvName = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.bbmemo.R.id.tvName, "field 'tvName'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tvDollar, "field 'tvDollar'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tvPriceChange, "field 'tvPriceChange'", TextView.class);
        View view;
        view = source;
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PiggyBankMainAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvBalance = null;
        target.tvDollar = null;
        target.tvPrice = null;
        target.tvPriceChange = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
