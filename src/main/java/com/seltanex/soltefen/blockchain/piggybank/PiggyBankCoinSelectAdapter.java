/*
 * Shows one row per CoinInfo with icon, name, balance and dollar value, and turns a row tap into a
 * PiggyBankSelectedEvent on EventBus. setData only stores the list reference and does not call
 * notifyDataSetChanged. VH binds each item and posts its bound item when clicked.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.blockchain.event.PiggyBankSelectedEvent;
import com.seltanex.soltefen.blockchain.helper.CoinHelper;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.models.IMember;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PiggyBankCoinSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<CoinInfo> mData;
	public IMember member;

	public void setData(List<CoinInfo> mData) {
		this.mData = mData;
	}

	public void setMember(IMember member) {
		this.member = member;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.piggy_bank_coin_select_list_item, parent, false);
		return new VH(v);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((VH)holder).bindData(mData.get(position));
	}

	@Override
	public int getItemCount() {
		// A missing list shows an empty RecyclerView instead of failing.
		return mData != null ? mData.size() : 0;
	}

	public class VH extends BaseViewHolder<CoinInfo> {
		@BindView(R.id.ivIcon)
		ImageView ivIcon;
		@BindView(com.seltanex.soltefen.bbmemo.R.id.tvName)
		TextView tvName;
		@BindView(R.id.tvBalance)
		TextView tvBalance;
		@BindView(R.id.tvDollar)
		TextView tvDollar;

		public VH(View v) {
			super(v);
		}

		@Override
		public void bindData(CoinInfo data) {
			super.bindData(data);
			ivIcon.setImageResource(CoinHelper.getCoinIcon(data.id));
			tvName.setText(data.name);

			// Cleared first because holders are reused; otherwise a coin without an amount would
			// show the previous row's balance.
			tvBalance.setText(null);
			tvDollar.setText(null);
			// mData here is the item bound to this holder, not the adapter's list
			if(mData.amount != null) {
				tvBalance.setText(CoinHelper.df4.format(mData.amount) + " " + mData.symbol);

				// The dollar value is amount times price; for example, 2.5 times 3 gives 7.5
				// before CoinHelper.df formats it. Without a price, only the balance appears.
				if(mData.price != null) {
					BigDecimal bigDecimal = mData.amount.multiply(mData.price);
					tvDollar.setText("$" + CoinHelper.df.format(bigDecimal));
				}
			}
		}

		@OnClick
		void onClick(View v) {
			// Posts the coin bound to this holder, which PiggyBankCoinSelectActivity receives in
			// onEvent.
			EventBus.getDefault().post(new PiggyBankSelectedEvent(mData));
		}
	}

}
