/*
 * Displays one subscription price option as a pressable card. The layout is inflated into the view
 * itself at construction, with a gray background to start. setData fills the price, original
 * price, billing-period text and first-purchase tag from a VideoPriceModel, then picks the card
 * background and price colour. When a discount price exists it becomes the main price, and the
 * model's price is shown struck through beside it.
 */
package com.seltanex.soltefen.views.VideoSpace;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.widgets.PressRelativeLayout;

public class ProductView extends PressRelativeLayout {

    /**
     * Last model passed to setData; getProduct returns null until setData runs.
     */
    VideoPriceModel videoPriceModel;

    private TextView priceTv;
    private TextView discountPriceTv;
    private TextView typeTv;
    private TextView tvFirstPurchase;

    public ProductView(Context context) {
        super(context);
        init();
    }

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_product, this);

        priceTv = view.findViewById(R.id.tv_price);
        discountPriceTv = view.findViewById(R.id.tv_price_unit);
        typeTv = view.findViewById(R.id.tv_price_type);
        tvFirstPurchase = view.findViewById(R.id.tvFirstPurchase);

        setBackgroundResource(R.drawable.vip_product_gray_bg3);
    }

    public void setData(VideoPriceModel priceModel, boolean isShowLabel) {

        this.videoPriceModel = priceModel;

        String price = priceModel.getDisplayPrice();
        String discountPrice = priceModel.getDiscountDisplayPrice();
        String label =  priceModel.getDisplayDesc();
        // Server copy wins when present; otherwise the text comes from the month count, and only
        // 1, 3 and 12 have a string, so a 6-month product hides the line.
        if(!priceModel.hasServerCopywriting()) {
            typeTv.setVisibility(VISIBLE);
            if (priceModel.months == 1) {
                typeTv.setText(R.string.billed_monthly);
            } else if (priceModel.months == 3) {
                typeTv.setText(Global.getString(R.string.billed_quarterly3));
            } else if (priceModel.months == 12) {
                typeTv.setText(Global.getString(R.string.billed_annually));
            } else {
                typeTv.setVisibility(View.GONE);
            }
        }else {
            typeTv.setText(label);
            typeTv.setVisibility(VISIBLE);
        }

        // An empty or null discount price means the regular display price shows alone, with the
        // original-price text and first-purchase tag hidden.
        if (TextUtils.isEmpty(discountPrice)) {

            priceTv.setText(price);
            discountPriceTv.setVisibility(GONE);
            tvFirstPurchase.setVisibility(GONE);

        }else {
            priceTv.setText(discountPrice);

            // The struck-through amount is getPrice() turned to text with String.valueOf, not the
            // display price; the strike flag is OR'd onto the view's existing paint flags.
            discountPriceTv.setText(String.valueOf(priceModel.getPrice()));
            discountPriceTv.setPaintFlags(discountPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountPriceTv.setVisibility(VISIBLE);
            tvFirstPurchase.setVisibility(VISIBLE);
        }

        // Reads the visibility set in the price block above, so this must stay after it: with
        // isShowLabel, a discounted card gets the red background and any other card the hot one.
        if (isShowLabel) {
            if (discountPriceTv.getVisibility() == View.VISIBLE) {
                setBackgroundResource(R.drawable.vip_product_red_bg3);
            } else {
                setBackgroundResource(R.drawable.vip_product_hot_bg3);
            }

            priceTv.setTextColor(ResourceUtils.getColorResource(R.color.vip_bottom_btn_select_text_color));
        } else {
            // Puts back the same gray background init sets, so a view set up with isShowLabel
            // before returns to the plain look.
            setBackgroundResource(R.drawable.vip_product_gray_bg3);
            priceTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
        }
    }


    public VideoPriceModel getProduct() {
        return videoPriceModel;
    }
}
