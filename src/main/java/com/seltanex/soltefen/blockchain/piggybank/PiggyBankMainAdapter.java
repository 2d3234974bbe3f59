/*
 * Lists the wallet's coins and works out each coin's dollar value and the wallet total. Each row
 * holder fetches its coin's balance on an io thread and, back on the main thread, stores it in the
 * coin as amount. The activity supplies one shared price array through setPrices. A row's
 * refreshPrice needs both the amount and the prices: it reads its coin's price and 24h change,
 * multiplies price by amount, records the product in totalMap under the coin id, and rewrites the
 * total view through checkSum. Whichever of the balance and the prices arrives last triggers that
 * step, either from the balance callback or from the rebind after new prices.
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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.blockchain.helper.CoinHelper;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.blockchain.provider.PiggyProvider;
import com.seltanex.soltefen.models.IMember;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PiggyBankMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public IMember member;
    public JsonArray prices;
    public TextView tvTotal;
    public List<CoinInfo> mData;
    // Dollar value per coin id, summed into the total
    private final ConcurrentHashMap<String, BigDecimal> totalMap = new ConcurrentHashMap<>();

    public PiggyBankMainAdapter() {
    }

    public void setData(List<CoinInfo> data) {
        mData = data;
    }

    public void setMember(IMember member) {
        this.member = member;
    }

    public void setPrices(JsonArray prices) {
        this.prices = prices;
    }

    public void setTvTotal(TextView tvTotal) {
        this.tvTotal = tvTotal;
    }

    /**
     * Adds up every coin's stored dollar value, so a coin that lacks a balance or a price adds
     * nothing. For entries 100 and 20.5 the sum 120.5 is formatted with CoinHelper.df. tvTotal
     * must be set before any row gets a price.
     */
    private void checkSum() {
        BigDecimal sum = new BigDecimal("0");
        for (BigDecimal value : totalMap.values()) {
            sum = sum.add(value);
        }
        tvTotal.setText(CoinHelper.df.format(sum));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.piggy_bank_main_list_item, parent, false);
        return new VH(view);
    }

    /**
     * A holder is reused for other positions, so each bind points it at the coin now at this
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH)holder).bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list counts as empty instead of failing.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds one row and the state of its own balance request. Inside this class, mData is the
     * holder's CoinInfo field, which shadows the adapter's list of the same name.
     */
    public class VH extends BaseViewHolder<CoinInfo>{
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(com.seltanex.soltefen.bbmemo.R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvBalance)
        TextView tvBalance;
        @BindView(R.id.tvDollar)
        TextView tvDollar;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvPriceChange)
        TextView tvPriceChange;

        /**
         * This stays true while a balance request is in flight, so rebinding the holder to the same
         * coin does not start another request. It is cleared when a result or an error arrives.
         */
        private boolean pending;
        // The coin whose balance request is the latest one started by this holder
        private CoinInfo pendingItem;

        public VH(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CoinInfo item) {
            super.bindData(item);
            ivIcon.setImageResource(CoinHelper.getCoinIcon(item.id));
            tvName.setText(item.name);
            tvBalance.setText(item.symbol);
            tvDollar.setText("$");
            // The price refresh runs on every bind, while the balance is fetched only when no
            // request is pending for this coin.
            if (!pending || pendingItem != item) {
                requestData();
            }
            refreshPrice();
        }

        /**
         * Marks the coin as pending before the request starts. A rebind to the same coin in the
         * meantime then skips a second request, while a rebind to another coin starts a new one
         * and causes this one's result to be ignored. The coin is captured in a final local so the
         * callbacks can tell whether they still belong to the holder's latest request.
         */
        private void requestData() {
            pending = true;
            pendingItem = mData;
            final CoinInfo coin = mData;
            Single.just(0)
                    .map(new Func1<Integer, JsonObject>() {
                        @Override
                        public JsonObject call(Integer integer) {
                            // Runs on an io thread, and member is read from the adapter at this
                            // point.
                            return PiggyProvider.getInstance().queryBalance(member.getBabyId(), coin);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Only the latest request may clear pending, so an older request's
                            // failure leaves the newer request's flag alone.
                            if (coin == pendingItem) {
                                pending = false;
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A result for a coin the holder no longer shows is dropped, so a
                            // recycled row never shows another coin's balance.
                            if (coin != pendingItem) {
                                return;
                            }
                            pending = false;
                            if (jsonObject != null) {
                                String amount = jsonObject.get("balance").getAsString();
                                // CoinHelper turns the raw balance string into a display amount
                                // for this coin, which is then parsed; df4 formats it next to the
                                // symbol.
                                String showAmount = CoinHelper.getShowAmount(amount, mData);
                                mData.amount = new BigDecimal(showAmount);
                                tvBalance.setText(CoinHelper.df4.format(mData.amount) + " " + mData.symbol);
                                // The balance may arrive after the prices, so the dollar value is
                                // worked out here as well.
                                refreshPrice();
                            }
                        }
                    });
        }

        private void refreshPrice() {
            // Nothing is shown until both the balance and the price array exist.
            if (mData.amount != null && prices != null) {
                for (JsonElement je : prices) {
                    JsonObject jo = je.getAsJsonObject();
                    // Each price entry is matched to this coin by comparing its "id" with the
                    // coin's id.
                    if (mData.id.equals(jo.get("id").getAsString())) {
                        mData.price = jo.get("current_price").getAsBigDecimal();
                        tvPrice.setText("$" + CoinHelper.df.format(mData.price));

                        mData.priceChange = jo.get("price_change_percentage_24h").getAsFloat();
                        tvPriceChange.setTextColor(CoinHelper.getPriceChangeColor(mData.priceChange));
                        tvPriceChange.setText(CoinHelper.df.format(mData.priceChange) + "%");

                        if (mData.amount != null) {
                            // For an amount of 2.5 and a price of 40, the row shows 100 and
                            // totalMap holds 100 under this coin id, replacing any earlier value
                            // for it.
                            BigDecimal total = mData.amount.multiply(mData.price);
                            totalMap.put(mData.id, total);
                            checkSum();
                            tvDollar.setText("$" + CoinHelper.df.format(total));
                        }
                    }
                }
            }
        }

        @OnClick
        void onClick(View view) {
            // The transaction page opens only once the row has both a balance and prices.
            if (mData.amount != null && prices != null) {
                PiggyBankTxActivity.launchActivity(view.getContext(), new PiggyBankTxActivity.EnterBean().setMember(member).setCoinInfo(mData));
            }
        }
    }
}
