/*
 * Lists a coin's transactions in a RecyclerView. The activity hands over a shared list and the
 * CoinInfo. Each row is a VH bound to one CoinTx, showing time, direction, counterpart address,
 * signed amount and dollar value. Tapping a row opens the detail screen for that transaction with
 * the same coin.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.blockchain.helper.CoinHelper;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.blockchain.model.CoinTx;
import com.seltanex.soltefen.helper.ResourceUtils;

import java.math.BigDecimal;
import java.util.List;

public class PiggyBankTxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so the owner's appends appear after it calls a notify method.
     */
    public List<CoinTx> mData;
    /**
     * Must be set before any row binds, since bindData reads its symbol and price without a null
     * check.
     */
    public CoinInfo coinInfo;

    public void setData(List<CoinTx> mData) {
        this.mData = mData;
    }
    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    public class VH extends BaseViewHolder<CoinTx> {

        @BindView(R.id.tvTime) TextView tvTime;
        @BindView(R.id.ivIcon) View ivIcon;
        @BindView(R.id.tvDirection) TextView tvDirection;
        @BindView(R.id.tvAddress) TextView tvAddress;
        @BindView(R.id.tvAmount) TextView tvAmount;
        @BindView(R.id.tvDollar) TextView tvDollar;


        public VH(View view) {
            super(view);
        }

        @Override
        public void bindData(CoinTx data) {
            super.bindData(data);

            // time is in seconds. Multiplying by 1000L as a long gives milliseconds for the
            // formatter, so 1500 becomes 1500000.
            tvTime.setText(CoinHelper.timeDf.format(data.time*1000L));
            ivIcon.setBackgroundResource(data.sent ? R.drawable.ic_coin_arrow_up:R.drawable.ic_coin_arrow_down);
            tvDirection.setText(data.sent ? R.string.piggybank_tx_sent: R.string.piggybank_tx_received);
            tvAddress.setText(ResourceUtils.getString(data.sent ? R.string.piggybank_tx_to: R.string.piggybank_tx_from)+": "+data.otherAddress);

            String numberSign;
            float numColor;
            // A zero amount gets no sign and a color value of 0. Otherwise a sent amount gets a
            // minus and -1, and a received one gets a plus and 1. That value goes to
            // getPriceChangeColor, so rows reuse the price-change coloring.
            if(data.amount.signum() == 0) {
                numberSign = "";
                numColor = 0;
            } else if(data.sent) {
                numberSign = "-";
                numColor = -1.0f;
            } else {
                numberSign = "+";
                numColor = 1.0f;
            }

            // The amount is formatted with df4, trailing zeros are stripped by removeSuffixZero,
            // then the sign is prefixed and the coin symbol appended.
            tvAmount.setText(numberSign+CoinHelper.removeSuffixZero(CoinHelper.df4.format(data.amount))+" "+coinInfo.symbol);
            tvAmount.setTextColor(CoinHelper.getPriceChangeColor(numColor));
            // Uses the coin's current price from coinInfo and adds no sign, so sent and received
            // rows both show a positive dollar value.
            BigDecimal res = data.amount.multiply(coinInfo.price);
            tvDollar.setText("$"+CoinHelper.df.format(res));
        }

        // mData here is the holder's bound CoinTx inherited from BaseViewHolder
        @OnClick void onClick(View v) {
            // Launches from the row's own context, passing the adapter's coin and the CoinTx this
            // holder is currently bound to.
            PiggyBankTxDetailActivity.launchActivity(v.getContext(),
                    new PiggyBankTxDetailActivity.EnterBean()
                            .setCoinInfo(coinInfo)
                            .setCoinTx(mData));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.piggy_bank_tx_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VH)holder).bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has supplied a list.
        return mData == null ? 0:mData.size();
    }
}
