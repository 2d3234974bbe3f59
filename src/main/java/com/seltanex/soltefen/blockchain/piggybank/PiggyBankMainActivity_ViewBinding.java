/*
 * Wires up the wallet page's views and buttons. The constructor looks up each required view in the
 * source, which is the window's decor view when only the activity is given, and stores it in the
 * activity's fields. It also attaches debounced click listeners that forward btnStart and btnStore
 * to the activity's onClick. unbind undoes this by nulling those fields and listeners; it can run
 * only once, because a second call finds target already null and throws.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.bbmemo.R;

public class PiggyBankMainActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private PiggyBankMainActivity target;

    /**
     * The two button views are kept so that unbind can remove their click listeners.
     */
    private View view7f09020f;
    private View view7f090210;

    public PiggyBankMainActivity_ViewBinding(PiggyBankMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PiggyBankMainActivity_ViewBinding(final PiggyBankMainActivity target, View source) {
        super(target, source);

        this.target = target;

        // ivAvatar is looked up through the R class imported here, while the other ids use the
        // app's fully qualified R, matching the ids in the activity's annotations.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.loCard = Utils.findRequiredView(source, com.seltanex.soltefen.R.id.loCard, "field 'loCard'");
        target.RVCoins = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.R.id.RVCoins, "field 'RVCoins'", RecyclerView.class);
        target.loEmpty = Utils.findRequiredView(source, com.seltanex.soltefen.R.id.loEmpty, "field 'loEmpty'");
        target.tvTotalAssets = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.R.id.tvTotalAssets, "field 'tvTotalAssets'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.seltanex.soltefen.R.id.btnStart, "method 'onClick'");
        view7f09020f = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not launch the
        // next page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.seltanex.soltefen.R.id.btnStore, "method 'onClick'");
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PiggyBankMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind fails the check above.
        this.target = null;

        target.ivAvatar = null;
        target.tvTitle = null;
        target.loCard = null;
        target.RVCoins = null;
        target.loEmpty = null;
        target.tvTotalAssets = null;
        target.swipeRefresh = null;

        view7f09020f.setOnClickListener(null);
        view7f09020f = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;

        // The base binding's views are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
