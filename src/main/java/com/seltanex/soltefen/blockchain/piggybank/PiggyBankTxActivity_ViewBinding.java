/*
 * Fills PiggyBankTxActivity's seven view fields by id when the activity is bound, and sets them
 * back to null on unbind. Each lookup throws if its id is missing or the view has another type, so
 * the layout must contain all seven. No click handlers are attached here.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class PiggyBankTxActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private PiggyBankTxActivity target;


    public PiggyBankTxActivity_ViewBinding(PiggyBankTxActivity activity) {
        // Looks up the ids across the activity's whole window through its decor view.
        this(activity, activity.getWindow().getDecorView());
    }
    public PiggyBankTxActivity_ViewBinding(PiggyBankTxActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each description string appears only in the exception thrown when that view is missing
        // or mistyped.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tvPriceChange, "field 'tvPriceChange'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tvDollar, "field 'tvDollar'", TextView.class);
        target.RVTxs = Utils.findRequiredViewAsType(source, R.id.RVTxs, "field 'RVTxs'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PiggyBankTxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind hit the check above and throw.
        this.target = null;

        target.tvCoin = null;
        target.tvPrice = null;
        target.tvPriceChange = null;
        target.ivIcon = null;
        target.tvAmount = null;
        target.tvDollar = null;
        target.RVTxs = null;

        // The base unbind runs only after this class's fields are cleared.
        super.unbind();
    }
}
