/*
 * Asks the user to rebuild the wallet's 12-word mnemonic by tapping its words, which are shown
 * shuffled, and only then sends the wallet's coin addresses to the server. loadDataOnCreate reads
 * the mnemonic from PiggyProvider and shows its words in tagFlowLayout2. Each tap adds or removes
 * a word in the origin and picked lists, and refresh redraws the numbered answer in tagFlowLayout1
 * and compares it with the mnemonic. Confirm stays disabled until the joined answer equals the
 * mnemonic exactly. A successful upload stores the mnemonic for the baby and closes the screen.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent;
import com.seltanex.soltefen.blockchain.model.CoinAddressPostBean;
import com.seltanex.soltefen.blockchain.provider.PiggyHelper;
import com.seltanex.soltefen.blockchain.provider.PiggyProvider;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PiggyBankBackupConfirmActivity extends BaseActivityV2 {

	/**
	 * Carries the member whose wallet is being backed up; it is handed over as an EventBus sticky
	 * event rather than through the Intent.
	 */
	public static class EnterBean {
		public IMember member;
		public EnterBean setMember(IMember member) {
			this.member = member;
			return this;
		}
	}

	/**
	 * Posts the bean as a sticky event before starting the activity, so
	 * getIntentDataInActivityBase can take it back out; a sticky post replaces any earlier bean of
	 * the same type.
	 */
	public static void launchActivity(Context context, EnterBean bean) {
		Intent intent = new Intent(context, PiggyBankBackupConfirmActivity.class);
		EventBus.getDefault().postSticky(bean);
		context.startActivity(intent);
	}

	@BindView(R.id.tagFlowLayout1)
	TagFlowLayout tagFlowLayout1;
	@BindView(R.id.tagFlowLayout2)
	TagFlowLayout tagFlowLayout2;
	@BindView(R.id.vResult)
	View vResult;
	@BindView(R.id.btnConfirm)
	View btnConfirm;

	private EnterBean mEnterBean;
	LayoutInflater mInflater;
	private List<String> shuffle = new ArrayList<>();
	/**
	 * Words in the order the user tapped them, kept index-aligned with picked.
	 */
	private final List<String> origin = new ArrayList<>();
	private final List<Integer> picked = new ArrayList<>(); // the tapped words' positions: a phrase may hold a word twice

	@Override
	protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
		// Removing the sticky event consumes it, so a later launch cannot pick up a stale bean;
		// loadDataOnCreate finishes the screen when nothing was posted.
		mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
	}

	@Override
	protected void initActivityBaseView() {
		EventBus.getDefault().register(this);

		setTitle(R.string.piggybank_backup);
		mInflater = LayoutInflater.from(this);
		vResult.setBackground(null);
		btnConfirm.setEnabled(false);
		btnConfirm.setAlpha(0.5f);
	}

	@Override
	protected void loadDataOnCreate() {
		if(mEnterBean == null) {
			finish();
			return;
		}

		String luck = PiggyProvider.getInstance().getMnemonic();
		if(TextUtils.isEmpty(luck)) {
			THToast.show("Mnemonic Error");
			finish();
			return;
		}
		// the mnemonic must consist of exactly 12 words
		String[] split = luck.split(" ");
		// Doubled spaces yield empty entries and so a different count, which also ends the screen
		// with an error toast.
		if(split == null || split.length != 12) {
			THToast.show("Mnemonic Error");
			finish();
			return;
		}

		// Arrays.asList wraps split without copying, so the shuffle permutes the array in place;
		// the list has a fixed size but is only read by position afterwards.
		shuffle = Arrays.asList(split);
		Collections.shuffle(shuffle);

		tagFlowLayout2.setAdapter(new TagAdapter<String>(shuffle) {
			@Override
			public View getView(FlowLayout parent, int position, String o) {
				ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.layout_piggy_word1, tagFlowLayout2,false);
				((TextView)group.findViewById(R.id.tvWord)).setText(o);
				return group;
			}

			@Override
			public void onSelected(int position, View view) {
				super.onSelected(position, view);
				view.findViewById(R.id.tvWord).setSelected(true);
			}

			@Override
			public void unSelected(int position, View view) {
				super.unSelected(position, view);
				view.findViewById(R.id.tvWord).setSelected(false);
			}
		});

		tagFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				String s = shuffle.get(position);
				// A second tap on the same chip undoes it: the index of that position in picked is
				// also removed from origin, which keeps both lists aligned. For example, taps on
				// positions 3, 7, 3 leave picked as [7] and origin holding only the word at 7.
				int i = picked.indexOf(position);
				if(i >=0) {
					picked.remove(i);
					origin.remove(i);
				} else {
					picked.add(position);
					origin.add(s);
				}
				refresh();
				return true;
			}
		});
	}

	/**
	 * Rebuilds the answer row from origin with 1-based labels such as "1. word" and re-evaluates
	 * confirm on every tap.
	 */
	private void refresh() {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < origin.size(); i++) {
			list.add((i+1)+". " + origin.get(i));
		}

		tagFlowLayout1.setAdapter(new TagAdapter<String>(list) {
			@Override
			public View getView(FlowLayout parent, int position, String o) {
				ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.layout_piggy_word2, tagFlowLayout1,false);
				((TextView)group.findViewById(R.id.tvWord)).setText(o);
				return group;
			}
		});

		// Reset first, so that editing a previously correct answer disables confirm again.
		btnConfirm.setEnabled(false);
		btnConfirm.setAlpha(0.5f);

		// Only a complete answer of 12 words is checked; a partial one clears the colored frame.
		if(list.size() == shuffle.size()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < origin.size(); i++) {
				if(i > 0) sb.append(" ");
				sb.append(origin.get(i));
			}

			String s = sb.toString();
			// The answer is joined with single spaces and compared with a fresh read of the
			// mnemonic, so the word order must match exactly; a match gives a green frame and
			// enables confirm, and a mismatch gives a red frame.
			if(s.equals(PiggyProvider.getInstance().getMnemonic())) {
				vResult.setBackgroundResource(R.drawable.hollow_r10_s2_green);
				btnConfirm.setEnabled(true);
				btnConfirm.setAlpha(1f);
			} else {
				vResult.setBackgroundResource(R.drawable.hollow_r10_s2_red);
			}
		} else {
			vResult.setBackground(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PiggyBankCreatedEvent bean) {
	}

	@OnClick(R.id.btnConfirm)
	public void onClick(View v) {
		if(v.getId() == R.id.btnConfirm) {
			// When generatePostBean returns null, the tap does nothing.
			CoinAddressPostBean bean = PiggyProvider.getInstance().generatePostBean();
			if(bean != null) {
				showWaitingUncancelDialog();
				BabyServerFactory.postCoinAddress(mEnterBean.member.getBabyId(), bean, new THDataCallback<ResponseBody>() {
					@Override
					public void dataLoadSuccess(int requestFlag, ResponseBody responseBody) {
						// The member's baby gets the uploaded coin_addresses locally and the
						// mnemonic is saved under the baby's id before other screens are notified.
						mEnterBean.member.getBaby().coin_addresses = bean.baby.coin_addresses;
						PiggyHelper.writeLuck(mEnterBean.member.getBabyId(), PiggyProvider.getInstance().getMnemonic());

						EventBus.getDefault().post(new PiggyBankCreatedEvent());
						THStatisticsUtils.recordEvent(mEnterBean.member.getBabyId(), "wallet_open_done");
						hideProgressDialog();
						finish();
					}

					@Override
					public void dataLoadFail(int requestFlag, ServerError error) {
						// On failure the screen stays open with confirm still enabled, so the user
						// can retry.
						hideProgressDialog();
					}
				});
			}

		}
	}

	@Override
	public int onCreateBase() {
		return R.layout.piggy_bank_backup_confirm_activity;
	}
}
