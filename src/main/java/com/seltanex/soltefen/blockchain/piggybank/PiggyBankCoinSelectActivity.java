/*
 * Lists the member's coins for a send or receive action and reacts when one is chosen. The entry
 * bean arrives as an EventBus sticky event: its type picks the title and its coin list feeds
 * PiggyBankCoinSelectAdapter. Tapping a row posts PiggyBankSelectedEvent, which this activity
 * receives on the main thread while it is registered. For "receive" it opens
 * PiggyBankReceiveActivity with the member and the chosen coin.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.event.PiggyBankSelectedEvent;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.models.IMember;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PiggyBankCoinSelectActivity extends BaseActivityV2 {

	/**
	 * Built with chained setters; type is matched against "send" and "receive".
	 */
	public static class EnterBean {
		String type;
		IMember member;
		List<CoinInfo> coinInfos;

		public EnterBean setType(String type) {
			this.type = type;
			return this;
		}

		public EnterBean setMember(IMember member) {
			this.member = member;
			return this;
		}

		public EnterBean setCoinInfos(List<CoinInfo> list) {
			this.coinInfos = list;
			return this;
		}
	}

	public static void launchActivity(Context context, EnterBean bean) {
		Intent intent = new Intent(context, PiggyBankCoinSelectActivity.class);
		EventBus.getDefault().postSticky(bean);
		context.startActivity(intent);
	}

	@BindView(R.id.RVCoins)
	RecyclerView RVCoins;

	private EnterBean mEnterBean;
	private PiggyBankCoinSelectAdapter adapter;

	@Override
	protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
		// Reading removes the sticky bean so it is used only once; a missing bean makes
		// loadDataOnCreate finish.
		mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
	}

	@Override
	protected void initActivityBaseView() {
		// Registered here and unregistered in onDestroy, so row selections reach onEvent only
		// while this screen exists.
		EventBus.getDefault().register(this);
		hideActionBar();
	}

	@Override
	protected void loadDataOnCreate() {
		if(mEnterBean == null) {
			finish();
			return;
		}
		// type must be non-null, because a switch on a null String throws; any other value keeps
		// the default title.
		switch (mEnterBean.type) {
			case "send":
				tvBaseTitle.setText(R.string.piggybank_send);
				break;
			case "receive":
				tvBaseTitle.setText(R.string.piggybank_receive);
				break;
		}

		adapter = new PiggyBankCoinSelectAdapter();
		adapter.setData(mEnterBean.coinInfos);
		RVCoins.setLayoutManager(new LinearLayoutManager(this));
		RVCoins.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PiggyBankSelectedEvent bean) {
		switch (mEnterBean.type) {
			case "send":
				break;
			case "receive":
				PiggyBankReceiveActivity.launchActivity(this,
						new PiggyBankReceiveActivity.EnterBean()
								.setMember(mEnterBean.member)
								.setCoinInfo(bean.coinInfo)
				);
				break;
		}
	}

	@Override
	public int onCreateBase() {
		return R.layout.piggy_bank_coin_select_activity;
	}
}
