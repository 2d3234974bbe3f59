/*
 * Shows one member's coin wallet: a header with avatar and name, then either a list of coins with
 * balances, prices and a dollar total, or an empty panel with a start button. The enter data
 * arrives as a sticky EventBus bean, or as a baby id extra, and is read once when the page starts.
 * checkShowStart picks one of the two panels and builds the adapter. requestPrice then fetches
 * every price on an io thread and hands the result to the adapter on the main thread. A
 * PiggyBankCreatedEvent runs checkShowStart again, so the list appears once a wallet has been
 * created.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.blockchain.provider.PiggyProvider;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PiggyBankMainActivity extends BaseActivityV2 {
    /**
     * Carries the member whose wallet is shown; setMember returns the bean so calls can be
     * chained.
     */
    public static class EnterBean {
        IMember member;

        public EnterBean setMember(IMember member) {
            this.member = member;
            return this;
        }
    }

    // The enter data is handed over as a sticky event
    public static void launchActivity(Context context, EnterBean bean) {
        Intent starter = new Intent(context, PiggyBankMainActivity.class);
        // postSticky keeps only the latest bean of this class, so launching twice before the page
        // reads it shows the second member.
        EventBus.getDefault().postSticky(bean);
        context.startActivity(starter);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.loCard)
    View loCard;
    @BindView(R.id.RVCoins)
    RecyclerView RVCoins;
    @BindView(R.id.loEmpty)
    View loEmpty;
    @BindView(com.seltanex.soltefen.bbmemo.R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvTotalAssets)
    TextView tvTotalAssets;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private EnterBean mEnterBean;
    /**
     * The same list instance is handed to the adapter and to the coin select page, so
     * checkShowStart refills it in place instead of replacing it.
     */
    private final List<CoinInfo> coinList = new ArrayList<>();
    private PiggyBankMainAdapter adapter;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent returns the bean and clears it at once, so a later launch cannot pick
        // up a stale one.
        mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
        // The app's web pages open this page (routeToNative) with the baby's id as "baby_id".
        if (mEnterBean == null && getIntent().hasExtra("baby_id")) {
            // A missing extra falls back to 0. If no member matches, mEnterBean stays null and
            // loadDataOnCreate closes the page.
            IMember member = MemberProvider.getInstance().getMemberByBabyId(getIntent().getLongExtra("baby_id", 0));
            mEnterBean = member != null ? new EnterBean().setMember(member) : null;
        }
    }

    @Override
    protected void initActivityBaseView() {
        EventBus.getDefault().register(this);
        hideActionBar();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPrice();
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // Without enter data there is no member to show, so the page closes before any view reads
        // mEnterBean.
        if (mEnterBean == null) {
            finish();
            return;
        }
        mEnterBean.member.showMemberAvatar(ivAvatar);
        tvTitle.setText(ResourceUtils.getString(R.string.piggybank_of, mEnterBean.member.getMName()));
        checkShowStart();
        // The open event records whether the member already has coin addresses, as "true" or
        // "false".
        THStatisticsUtils.recordEvent(mEnterBean.member.getBabyId(), "wallet_page", "open", isWalletOpen() ? "true" : "false");
    }

    /**
     * A wallet counts as open once the baby has at least one coin address; a null list and an
     * empty list both mean not open.
     */
    private boolean isWalletOpen() {
        return mEnterBean.member.getBaby().coin_addresses != null && !mEnterBean.member.getBaby().coin_addresses.isEmpty();
    }

    /**
     * Runs on start and again on each PiggyBankCreatedEvent. Each open-wallet call makes a fresh
     * adapter, so its per-coin dollar values start empty and fill in as balances and prices come
     * back. Pull to refresh is only enabled while the coin list is shown.
     */
    private void checkShowStart() {
        if (isWalletOpen()) {
            loEmpty.setVisibility(View.GONE);
            swipeRefresh.setEnabled(true);
            coinList.clear();
            coinList.addAll(PiggyProvider.getInstance().getCoinInfoList());
            adapter = new PiggyBankMainAdapter();
            adapter.setMember(mEnterBean.member);
            adapter.setTvTotal(tvTotalAssets);
            adapter.setData(coinList);
            RVCoins.setLayoutManager(new LinearLayoutManager(this));
            RVCoins.setAdapter(adapter);
            requestPrice();
        } else {
            loEmpty.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(false);
        }
    }

    private void requestPrice() {
        // Prices are queried for all coin ids at once, comma separated
        StringBuilder sb = new StringBuilder();
        // For coin ids x, y and z the loop builds "x,y,z": a comma goes before every id except the
        // first.
        for (int i = 0; i < coinList.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(coinList.get(i).id);
        }
        @SuppressWarnings("unchecked")
        Single<JsonArray> single = Single.just(sb.toString())
                .map(new Func1<String, JsonArray>() {
                    @Override
                    public JsonArray call(String coinIds) {
                        return PiggyProvider.getInstance().queryPrice(coinIds);
                    }
                })
                ;
        // The price query runs on an io thread and its result is handled on the main thread, where
        // the adapter and the views may be touched.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<JsonArray>() {
                    @Override
                    public void onNext(JsonArray prices) {
                        // The view binding's unbind nulls swipeRefresh, so a result that arrives
                        // after that must not touch it.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (prices != null) {
                            // notifyDataSetChanged rebinds every row, and each row's refreshPrice
                            // then picks its own entry out of the new array.
                            adapter.setPrices(prices);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in initActivityBaseView, so a destroyed page no longer
        // receives created events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PiggyBankCreatedEvent event) {
        checkShowStart();
    }

    @OnClick({R.id.btnStart, R.id.btnStore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                PiggyBankStartActivity.launchActivity(this, new PiggyBankStartActivity.EnterBean().setMember(mEnterBean.member));
                break;
            case R.id.btnStore:
                // The coin select page gets type "receive" and the live coinList, not a copy.
                PiggyBankCoinSelectActivity.launchActivity(this, new PiggyBankCoinSelectActivity.EnterBean().setType("receive").setMember(mEnterBean.member).setCoinInfos(coinList));
                break;
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.piggy_bank_main_activity;
    }
}
