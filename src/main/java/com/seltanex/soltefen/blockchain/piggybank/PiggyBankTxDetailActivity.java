/*
 * Shows the details of one wallet transaction. launchActivity posts an EnterBean as a sticky
 * EventBus event and starts the screen. getIntentDataInActivityBase reads that event back, and
 * loadDataOnCreate fills the views through refreshTx. onDestroy removes the sticky event only when
 * the screen is really finishing. The more button opens the coin's block explorer page for the
 * transaction.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.helper.CoinHelper;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.blockchain.model.CoinTx;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class PiggyBankTxDetailActivity extends BaseActivityV2 {

    @BindView(R.id.ivIcon) ImageView ivIcon;
    @BindView(R.id.tvAmount) TextView tvAmount;
    @BindView(R.id.tvDollar) TextView tvDollar;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvStatus) TextView tvStatus;
    @BindView(R.id.tvAddress) TextView tvAddress;
    @BindView(R.id.tvOther) TextView tvOther;
    @BindView(R.id.tvFee) TextView tvFee;

    /**
     * Holds the coin and transaction read from the sticky event. It is null when no EnterBean was
     * posted, and loadDataOnCreate then closes the screen.
     */
    private EnterBean mEnterBean;

    /**
     * Both setters return this so calls can be chained. Both fields must be set before launching,
     * because loadDataOnCreate, refreshTx and onClick dereference them without null checks.
     */
    public static class EnterBean {
        CoinInfo coinInfo;
        CoinTx coinTx;

        public EnterBean() {
        }

        public EnterBean setCoinInfo(CoinInfo coinInfo) {
            this.coinInfo = coinInfo;
            return this;
        }

        public EnterBean setCoinTx(CoinTx coinTx) {
            this.coinTx = coinTx;
            return this;
        }
    }

    /**
     * The bean is posted before startActivity so the sticky event already exists when the new
     * screen reads it. EventBus keeps one sticky event per class, so a later launch replaces the
     * earlier bean.
     */
    public static void launchActivity(Context context, EnterBean enterBean) {
        Intent intent = new Intent(context, PiggyBankTxDetailActivity.class);

        EventBus.getDefault().postSticky(enterBean);
        context.startActivity(intent);
    }

    @Override
    public int onCreateBase() {
        return R.layout.piggy_bank_tx_detail_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Kept until the screen finishes (onDestroy), so a screen made again by a rotation reads it too.
        mEnterBean = EventBus.getDefault().getStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        tvBaseTitle.setText("Received");
        ivBaseMore.setImageResource(R.drawable.ic_coin_info);
        ivBaseMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadDataOnCreate() {
        // A screen started without a posted bean finishes at once instead of failing on the null
        // fields below.
        if (mEnterBean == null) {
            finish();
            return;
        }
        ivIcon.setImageResource(CoinHelper.getCoinIcon(mEnterBean.coinInfo.id));
        refreshTx(mEnterBean.coinTx, mEnterBean.coinInfo);
    }

    private void refreshTx(CoinTx tx, CoinInfo coinInfo) {
        // The title is chosen from tx.sent, so it shows either the sent or the received string.
        tvBaseTitle.setText(tx.sent ? R.string.piggybank_tx_sent : R.string.piggybank_tx_received);
        // tx.time is in seconds and the formatter takes milliseconds; for example, 90 becomes
        // 90000.
        tvTime.setText(CoinHelper.timeDf.format(tx.time * 1000L));
        // A single confirmation is enough to show the transaction as completed.
        tvStatus.setText(tx.confirmations > 0 ? R.string.piggybank_tx_completed : R.string.piggybank_tx_pending);
        tvOther.setText(tx.sent ? R.string.piggybank_tx_recipient : R.string.piggybank_tx_sender);

        tvAddress.setText(tx.otherAddress);

        // A zero amount gets no sign and the neutral colour value 0. For example, a sent amount of
        // 0.5 shows "-0.5" with change value -1, and a received one shows "+0.5" with +1.
        String prefixChar = "";
        float priceChange = 0f;
        if (tx.amount.signum() != 0) {
            prefixChar = tx.sent ? "-" : "+";
            priceChange = tx.sent ? -1f : 1f;
        }
        tvAmount.setText(prefixChar + CoinHelper.removeSuffixZero(CoinHelper.df8.format(tx.amount)) + " " + coinInfo.symbol);
        tvAmount.setTextColor(CoinHelper.getPriceChangeColor(priceChange));
        // The USD value is amount times price; for example, 0.5 × 40000 gives 20000.
        final BigDecimal dollarAmount = tx.amount.multiply(coinInfo.price);
        tvDollar.setText("\u2248 $" + CoinHelper.df.format(dollarAmount));

        // The fee is shown both in the coin's units and in USD, converted with the same price as
        // the amount.
        tvFee.setText(CoinHelper.removeSuffixZero(CoinHelper.df8.format(tx.fees)) + " " + coinInfo.symbol + "($" + CoinHelper.df.format(tx.fees.multiply(coinInfo.price)) + ")");
    }

    @Override
    protected void onDestroy() {
        // The sticky event is kept through a rotation so the recreated screen can read it again.
        // It is removed only on a real finish, which stops a stale bean from reaching a later
        // launch.
        if (isFinishing() && mEnterBean != null) {
            EventBus.getDefault().removeStickyEvent(mEnterBean);
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivBaseMore)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBaseMore:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The three parts are joined with no separator, so any slash must already be part
                // of url or txPath.
                final String explorer = mEnterBean.coinInfo.explorer.url + mEnterBean.coinInfo.explorer.txPath + mEnterBean.coinTx.txid;
                intent.setData(Uri.parse(explorer));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
