/*
 * Binds PiggyBankStartActivity's start button. The constructor finds btnStart, throwing if the
 * layout lacks it, and routes its debounced clicks to the activity's onClick. unbind removes that
 * listener and throws if called a second time.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class PiggyBankStartActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private PiggyBankStartActivity target;

    private View btnStartView;

    public PiggyBankStartActivity_ViewBinding(PiggyBankStartActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PiggyBankStartActivity_ViewBinding(PiggyBankStartActivity target, View source) {
        super(target, source);
        this.target = target;

        // The description string only appears in the exception thrown when btnStart is missing.
        btnStartView = Utils.findRequiredView(source, R.id.btnStart, "method 'onClick'");
        btnStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PiggyBankStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the listener drops the anonymous class that captured the activity, so the
        // button stops referencing it.
        btnStartView.setOnClickListener(null);
        btnStartView = null;

        super.unbind();
    }
}
