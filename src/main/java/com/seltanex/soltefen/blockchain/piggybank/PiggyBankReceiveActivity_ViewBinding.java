/*
 * Connects a PiggyBankReceiveActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields. It then attaches debounced click listeners to four more
 * views, and all four forward to the activity's single onClick, which must tell them apart by view
 * id. unbind reverses all of this. The base binding's constructor runs before any lookup here, and
 * its unbind runs after everything here is cleared.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

/**
 * 收款
 */

public class PiggyBankReceiveActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    /**
     * Held so unbind can null the activity's view fields. It is set to null on the first unbind,
     * which is how a second call is detected.
     */
    private PiggyBankReceiveActivity target;

    /**
     * These four views are not handed to the activity. They are kept only so unbind can remove the
     * listeners set on them.
     */
    private View tvBaseMoreView;
    private View ivCopyView;
    private View ivShareView;
    private View ivQrCodeView;

    public PiggyBankReceiveActivity_ViewBinding(PiggyBankReceiveActivity activity) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // window rather than one content view.
        this(activity, activity.getWindow().getDecorView());
    }

    public PiggyBankReceiveActivity_ViewBinding(PiggyBankReceiveActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each findRequired call throws if the id is absent from source or the view has another
        // type. A layout missing any of these ids therefore fails while this binding is built,
        // instead of leaving a null field to fail later.
        target.ivCoin = Utils.findRequiredViewAsType(source, R.id.ivCoin, "field 'ivCoin'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        // These two ids come from com.seltanex.soltefen.bbmemo.R, so the layout must use that
        // package's ids for them.
        target.ivAvatar = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.bbmemo.R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.seltanex.soltefen.bbmemo.R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        tvBaseMoreView = Utils.findRequiredView(source, R.id.tvBaseMore, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step has been
        // posted and run on the main thread. A rapid double tap on copy or share therefore reaches
        // onClick once.
        tvBaseMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ivCopyView = Utils.findRequiredView(source, R.id.ivCopy, "method 'onClick'");
        ivCopyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ivShareView = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ivQrCodeView = Utils.findRequiredView(source, R.id.ivQrCode, "method 'onClick'");
        ivQrCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PiggyBankReceiveActivity target = this.target;
        // A repeated unbind throws rather than doing nothing, because target was already cleared
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCoin = null;
        target.tvTip = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvAddress = null;
        target.iv = null;

        // Each listener is removed before its reference is dropped. Otherwise the views would keep
        // holding anonymous listeners that capture the activity.
        tvBaseMoreView.setOnClickListener(null);
        tvBaseMoreView = null;
        ivCopyView.setOnClickListener(null);
        ivCopyView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivQrCodeView.setOnClickListener(null);
        ivQrCodeView = null;

        // The base unbind runs last, in the reverse of the constructor's order.
        super.unbind();
    }
}
