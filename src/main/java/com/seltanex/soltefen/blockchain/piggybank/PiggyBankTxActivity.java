/*
 * Shows one coin's holdings and its transaction list for a member. The caller posts an EnterBean
 * holding the member and the coin as a sticky EventBus event. The activity reads that bean, fills
 * the header from the CoinInfo, and asks PiggyProvider for page 1 of transactions on an IO thread.
 * Each entry in the reply becomes a CoinTx, and those marked init are appended to txList. The
 * adapter holds that same list by reference, so the rows are redrawn on the main thread after each
 * append.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.event.PiggyBankTxEvent;
import com.seltanex.soltefen.blockchain.helper.CoinHelper;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.blockchain.model.CoinTx;
import com.seltanex.soltefen.blockchain.provider.PiggyProvider;
import com.seltanex.soltefen.models.IMember;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 显示交易列表
 */

public class PiggyBankTxActivity extends BaseActivityV2 {
    /**
     * Both fields are read without null checks later, so launchActivity callers must set both the
     * member and the coin.
     */
    public static class EnterBean {
        IMember member;
        CoinInfo coinInfo;
        public EnterBean setMember(IMember member) {
            this.member = member;
            return this;
        }
        public EnterBean setCoinInfo(CoinInfo coinInfo) {
            this.coinInfo = coinInfo;
            return this;
        }
    }
    private EnterBean mEnterBean;

    public static void launchActivity(Context context, EnterBean enterBean) {
        Intent i = new Intent(context, PiggyBankTxActivity.class);
        EventBus.getDefault().postSticky(enterBean);
        context.startActivity(i);
    }

    @BindView(R.id.tvCoin) TextView tvCoin;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.tvPriceChange) TextView tvPriceChange;
    @BindView(R.id.ivIcon) ImageView ivIcon;
    @BindView(R.id.tvAmount) TextView tvAmount;
    @BindView(R.id.tvDollar) TextView tvDollar;
    @BindView(R.id.RVTxs) RecyclerView RVTxs;

    /**
     * This exact list object is given to the adapter, so appending here and calling
     * notifyDataSetChanged is enough to show new rows. Declaring it final keeps that shared
     * reference from being replaced.
     */
    private final List<CoinTx> txList = new ArrayList<>();
    private PiggyBankTxAdapter adapter;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Reads and clears the sticky bean. The result is null if the activity was started without
        // launchActivity posting one.
        mEnterBean = EventBus.getDefault().removeStickyEvent(PiggyBankTxActivity.EnterBean.class);
    }
    @Override
    protected void initActivityBaseView() {
        EventBus.getDefault().register(this);
        hideActionBar();
        // The bean may be null at this point; loadDataOnCreate later finishes the activity in that
        // case.
        if(mEnterBean != null)
            tvBaseTitle.setText(mEnterBean.coinInfo.name);
    }
    @Override
    protected void loadDataOnCreate() {
        if(mEnterBean == null) {
            finish();
            return;
        }

        // The adapter receives the same coin so each row can show its symbol and a dollar value
        // from its price.
        adapter = new PiggyBankTxAdapter();
        adapter.setData(txList);
        adapter.setCoinInfo(mEnterBean.coinInfo);
        RVTxs.setLayoutManager(new LinearLayoutManager(this));
        RVTxs.setAdapter(adapter);

        refreshCoinInfo(mEnterBean.coinInfo);
        queryTx(1);
    }
    private void refreshCoinInfo(CoinInfo model) {
        DecimalFormat df = CoinHelper.df;
        ivIcon.setImageResource(CoinHelper.getCoinIcon(model.id));
        // The amount is formatted with df8 and followed by the coin symbol, while price, change
        // and dollar value use df.
        tvAmount.setText(CoinHelper.df8.format(model.amount)+" "+model.symbol);
        tvPrice.setText("$"+df.format(model.price));
        tvPriceChange.setText(df.format(model.priceChange)+"%");
        tvPriceChange.setTextColor(CoinHelper.getPriceChangeColor(model.priceChange));

        // Dollar value is amount times price, computed in BigDecimal. For example, an amount of
        // 2.5 at a price of 40 gives 100.0, which is then formatted by df.
        BigDecimal res = model.amount.multiply(model.price);
        tvDollar.setText("$"+df.format(res));
    }
    private void queryTx(int page) {
        // Only the page number enters the chain. The provider lookup in map runs on an IO thread,
        // and its result is delivered on the main thread, where txList and the adapter may be
        // touched.
        Single.just(page)
                .map(new Func1<Integer, JsonObject>() {
                    @Override
                    public JsonObject call(Integer page) {
                        // A blocking provider call. A null result is passed through and skipped in
                        // onNext.
                        return PiggyProvider.getInstance().queryTx(mEnterBean.member.getBabyId(), mEnterBean.coinInfo, page);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<JsonObject>(){

                    @Override
                    public void onNext(JsonObject reply) {
                        if(reply != null) {
                            PiggyProvider.getInstance().getAddressByCoin(mEnterBean.member.getBabyId(), mEnterBean.coinInfo);
                            // The reply must carry an address string. It is given to every CoinTx
                            // along with that transaction's raw JSON entry.
                            String swallet = reply.get("address").getAsString();
                            JsonElement txs = reply.get("transactions");
                            // A missing or non-array transactions field yields null, and the list
                            // and adapter are left unchanged.
                            JsonArray array = (txs != null && txs.isJsonArray()) ? txs.getAsJsonArray() : null;
                            if(array != null) {
                                for (JsonElement e : array) {
                                    JsonObject txo = e.getAsJsonObject();
                                    CoinTx tx = new CoinTx(mEnterBean.coinInfo, swallet, txo);
                                    // Entries whose CoinTx did not set init are dropped and never
                                    // shown.
                                    if(tx.init)
                                        txList.add(tx);
                                }
                                // Rows are only appended, never replaced. Querying another page
                                // would therefore extend the existing list rather than swap it.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PiggyBankTxEvent e) {
    }
    @Override
    public int onCreateBase() {
        return R.layout.piggy_bank_tx_activity;
    }
}
