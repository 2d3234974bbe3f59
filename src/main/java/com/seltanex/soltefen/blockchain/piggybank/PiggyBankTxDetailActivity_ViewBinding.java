/*
 * Connects PiggyBankTxDetailActivity to its layout. The constructor looks up each required view
 * and assigns it to the activity's field, and routes ivBaseMore clicks through a debouncing
 * listener to the activity's onClick. unbind clears those fields and the listener.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class PiggyBankTxDetailActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private PiggyBankTxDetailActivity target;

    private View ivBaseMoreView;

    public PiggyBankTxDetailActivity_ViewBinding(PiggyBankTxDetailActivity target) {
        // When no root view is given, the window's decor view is used, so every view in the
        // activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    public PiggyBankTxDetailActivity_ViewBinding(PiggyBankTxDetailActivity target, View source) {
        // The base class binds its own views first, from the same source.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has the
        // wrong type, so a layout change fails here rather than later.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tvDollar, "field 'tvDollar'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ivBaseMore, "method 'onClick'");
        // The view is kept so unbind can remove its listener.
        ivBaseMoreView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
        // opens one browser screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PiggyBankTxDetailActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvAmount = null;
        target.tvDollar = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.tvAddress = null;
        target.tvOther = null;
        target.tvFee = null;

        // Removing the listener drops the view's reference back to the activity.
        ivBaseMoreView.setOnClickListener(null);
        ivBaseMoreView = null;

        super.unbind();
    }
}
