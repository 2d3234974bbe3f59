/*
 * Models one purchasable VIP product by merging server fields (type, months, display, discount and
 * paid texts) with store pricing copied in by setSkuDetail. The display getters prefer
 * store-formatted strings, then server text, then values computed from micros, so prices shown
 * before setSkuDetail runs come from server data only. compareTo sorts one-time products by price
 * and subscriptions by months. Only a subset of fields crosses a Parcel: store pricing, sku, order
 * data, ids and upgrade sources are absent after unparceling.
 */
package com.seltanex.soltefen.repository.server.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.VideoSpace.helper.ProductDetailsCompact;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class VideoPriceModel implements Parcelable, Comparable<VideoPriceModel> {
    public boolean recommend = false;
    public String mSku;
    public int months;
    public String google_product_id;
    public String type;
    public boolean current;//表示已购买
    public float discountPrice;
    public VipPriceDisplay discount;
    public VipPriceDisplay display;
    public VipPriceDisplay paid;

    public ProductDetailsCompact gProductDetails;
    public String mPrice;
    /**
     * Store price in micros: 4,990,000 means 4.99 in mPriceCurrencyCode.
     */
    public long mPriceAmountMicros;
    public String mPriceCurrencyCode;
    public String mIntroductoryPrice;
    public long mIntroductoryPriceAmountMicros;
    public String mOrderId;
    public String mToken;
    public static float mUnitPrice;
    public static String mUnitPriceCurrencyCode;
    public long userId;
    public long babyId;

    /**
     * Only the first entry is used, in getPayload.
     */
    public List<String> mUpgradeFromProductIds;

    public VideoPriceModel() {
    }

    /**
     * type receives the pay content type. getType, isSubType and isPurshased compare it with
     * "vip_consumable" and "vip_subscription".
     */
    public VideoPriceModel (String payContentType, String price_id, int months){
        this.type = payContentType;
        this.months = months;
        this.mSku = price_id;
    }

    /**
     * getType maps "vip_consumable" to "inapp", and such products compare by micros-derived price;
     * all others compare by months. The rule is picked from this object's type only, not from the
     * other object's.
     */
    @Override
    public int compareTo(VideoPriceModel another) {
        if("inapp".equals(getType())) {
            return Float.compare(getPrice(), another.getPrice());
        }else {
            return Float.compare(months, another.months);
        }
    }

    /**
     * Zero or negative micros yield 0. For example, 4,990,000 micros gives 4.99f.
     */
    public float getPrice() {
        return mPriceAmountMicros > 0 ? (float) mPriceAmountMicros / 1000000 : 0;
    }

    /**
     * Uses the store-formatted mPrice first. Otherwise it returns server display.money, even when
     * that is null. The computed amount is used only when display is null.
     */
    public String getDisplayPrice() {
        if(!TextUtils.isEmpty(mPrice)) {
            return mPrice;
        }
        return display != null ? display.money : StringHelper.formatCurrency(mPriceCurrencyCode, getPrice());
    }

    /**
     * Multi-month products divide the price, so 12 months at 59.88 gives the symbol plus 4.99
     * before formatting. A one-week period multiplies by 4, so 1.99 gives 7.96. Anything else
     * returns the full display price.
     */
    public String getDisplayPricePreMonth() {
        if(months > 1) {
            return getCurrency().getSymbol() + StringHelper.num_formatDot2.format(getPrice()/months);
        } else if(gProductDetails != null && "P1W".equals(gProductDetails.getSubscriptionPeriod())) {
            return getCurrency().getSymbol() + StringHelper.num_formatDot2.format(getPrice()*4);
        } else {
            return getDisplayPrice();
        }
    }

    /**
     * Same branches as getDisplayPricePreMonth, but formatted with num_formatDot0 instead of
     * num_formatDot2.
     */
    public String getDisplayPricePreMonth2() {
        if(months > 1) {
            return getCurrency().getSymbol() + StringHelper.num_formatDot0.format(getPrice()/months);
        } else if(gProductDetails != null && "P1W".equals(gProductDetails.getSubscriptionPeriod())) {
            return getCurrency().getSymbol() + StringHelper.num_formatDot0.format(getPrice()*4);
        } else {
            return getDisplayPrice();
        }
    }

    /**
     * Multi-month products use price*3/months, so 12 months at 59.88 gives 14.97. A one-week
     * period uses price*12, meaning twelve weeks.
     */
    public String getDisplayPricePreSeason() {
        String result;
        if(months > 1) {
            result = getCurrency().getSymbol() + StringHelper.num_formatDot2.format(getPrice()*3/months);
        } else if(gProductDetails != null && "P1W".equals(gProductDetails.getSubscriptionPeriod())) {
            result = getCurrency().getSymbol() + StringHelper.num_formatDot2.format(getPrice()*12);
        } else {
            result = getDisplayPrice();
        }

        // getDisplayPrice can return null when display exists without money, hence the null check.
        // A trailing ".00" is stripped, so "$9.00" becomes "$9".
        if(result != null && result.endsWith(".00")) {
            result =  result.substring(0, result.length() - 3);
        }
        return result;
    }

    /**
     * An empty or null code falls back to the default locale's currency. An unrecognized code
     * makes Currency.getInstance throw IllegalArgumentException.
     */
    public Currency getCurrency() {
        if(TextUtils.isEmpty(mPriceCurrencyCode)) {
            return Currency.getInstance(Locale.getDefault());
        } else {
            return Currency.getInstance(mPriceCurrencyCode);
        }
    }

    /**
     * For example, a symbol such as "US$" yields "$".
     */
    public String getCurrencySymbol() {
        // getSymbol()方法在非ASCII码地区的货币符号可能会是一串字符串
        // 因此需要用substring得到最后一个字符
        return getCurrency().getSymbol().substring(getCurrency().getSymbol().length() - 1);
    }

    /**
     * This creates display lazily. After the call, getDisplayPrice no longer falls back to the
     * computed amount, getDisplayUnit returns display.units, and getDisplayDesc returns
     * display.desc even if that is null.
     */
    public void setDisplayPrice(String displayPrice) {
        if(display == null) {
            display = new VipPriceDisplay();
        }
        display.money = displayPrice;
    }

    /**
     * Positive introductory micros take precedence over the server-set discountPrice. For example,
     * 990,000 gives 0.99.
     */
    public float getDiscountPrice() {
        return mIntroductoryPriceAmountMicros > 0 ? (float) mIntroductoryPriceAmountMicros / 1000000 :  discountPrice;
    }

    /**
     * The store introductory string wins; otherwise it returns the server discount text, or null
     * when discount is absent.
     */
    public String getDiscountDisplayPrice() {
        if(!TextUtils.isEmpty(mIntroductoryPrice)) {
            return mIntroductoryPrice;
        }
        return discount != null ? discount.discount_price : null;
    }

    /**
     * Creates discount lazily; the other discount fields keep their defaults.
     */
    public void setDiscountDisplayPrice(String discountDisplayPrice) {
        if(discount == null) {
            discount = new VipPriceDisplay();
        }
        discount.discount_price = discountDisplayPrice;
    }

    /**
     * With display present, returns display.units even if null. Otherwise it builds text from
     * months, with a newline between the year and month parts.
     */
    public String getDisplayUnit() {
        return display != null ? display.units : DateHelper.getYearMonthForDuration(getMonths(), "\n");
    }

    public void setDisplayUnit(String displayUnit) {
        if(display == null) {
            display = new VipPriceDisplay();
        }
        display.units = displayUnit;
    }

    public boolean hasServerCopywriting() {
        return display != null && !TextUtils.isEmpty(display.desc);
    }

    /**
     * With display present, returns desc, possibly null. Otherwise store details are required.
     * Months 1, 3 and 12 pick fixed strings with the full price. Any other count describes the
     * free trial if there is one, or else the per-month price, each with the period label. With
     * neither display nor details it returns null.
     */
    public String getDisplayDesc() {
        if(display != null) {
            return display.desc;
        } else if(gProductDetails != null){
            switch (months) {
                case 1:
                    return Global.getString(R.string.vip_product_price_desc, getDisplayPrice());
                case 3:
                    return Global.getString(R.string.vip_product_price_desc2, getDisplayPrice());
                case 12:
                    return Global.getString(R.string.vip_product_price_desc3, getDisplayPrice());
                default:
                    if(hasFreeTrial()) {
                        return Global.getString(R.string.vip_single_product_desc2, getFreeTrialPeriodStr(), getProductPeriodStr());
                    } else {
                        return Global.getString(R.string.vip_single_product_desc, getDisplayPricePreMonth(), getProductPeriodStr());
                    }
            }
        } else {
            return null;
        }
    }

    /**
     * Maps the store's ISO 8601 period code to a label; P4W2D counts as monthly and P7D as weekly.
     * A null, empty or unlisted code gives "".
     */
    public String getProductPeriodStr() {
        if(gProductDetails != null) {
            String subscripPeriod = gProductDetails.getSubscriptionPeriod();
            if(!TextUtils.isEmpty(subscripPeriod)) {
                switch (subscripPeriod) {
                    case "P1M":
                    case "P4W2D":
                        return Global.getString(R.string.monthly);
                    case "P1W":
                    case "P7D":
                        return Global.getString(R.string.weekly);    
                    case "P3M":
                        return Global.getString(R.string.quarterly);
                    case "P1Y":
                        return Global.getString(R.string.annually);
                }
            }
        }
        return "";
    }

    /**
     * Like getProductPeriodStr, but also covers six months and 1, 3 and 5 days. P3D passes 3 to
     * the n_days format. Unlisted codes give "".
     */
    public String getFreeTrialPeriodStr() {
        if(gProductDetails != null) {
            String subscripPeriod =  gProductDetails.getFreeTrialPeriod();
            if(!TextUtils.isEmpty(subscripPeriod)) {
                switch (subscripPeriod) {
                    case "P1M":
                    case "P4W2D":
                        return Global.getString(R.string.one_month);
                    case "P1W":
                    case "P7D":
                        return Global.getString(R.string.one_week);
                    case "P3M":
                        return Global.getString(R.string.one_quarter);
                    case "P6M":
                        return Global.getString(R.string.half_year);
                    case "P1Y":
                        return Global.getString(R.string.one_year);
                    case "P1D":
                        return Global.getString(R.string.one_day);
                    case "P3D":
                        return Global.getString(R.string.n_days, 3);
                    case "P5D":
                        return Global.getString(R.string.n_days, 5);
                }
            }
        }
        return "";
    }

    public boolean hasFreeTrial() {
        return gProductDetails != null && !TextUtils.isEmpty(gProductDetails.getFreeTrialPeriod());
    }

    public String getVIPDetailPrice() {
        return paid != null ? paid.money : null;
    }

    public String getVipDetailPriceTips() {
        return paid != null ? paid.instruction : null;
    }

    /**
     * This is an overload, not an override of Object.equals, so hash-based collections and
     * List.contains do not use it. It matches on google_product_id only and is false when this id
     * is null.
     */
    public boolean equals(VideoPriceModel price) {
        return price != null && google_product_id != null && google_product_id.equals(price.google_product_id);
    }

    ////////////////////////////////Client Used:///////////////////////////////////////

    public int getMonths() {
        return months;
    }

    public boolean isRecommended(){return recommend;}

    /**
     * Every type other than "vip_consumable", including null, reports as a subscription.
     */
    public String getType() {
        if ("vip_consumable".equals(type)) {
            return "inapp";
        }
        return "vip_subscription";
    }

    public boolean isSubscribed() {
        return "vip_subscription".equals(type) && current;
    }

    /**
     * True only for non-subscription types that carry both an order id and a token.
     */
    public boolean isPurshased(){
        return !TextUtils.isEmpty(mOrderId) && !TextUtils.isEmpty(mToken) && !"vip_subscription".equals(type);
    }

    /**
     * Months 1, 3 and 12 join a label, ": " and the date. Any other count formats the date into
     * the expired-label string.
     */
    public String getExpirationDateStr(String dateStr) {
        switch (months) {
            case 1:
                return  Global.getString(R.string.monthly_package) + ": " + dateStr;
            case 3:
                return  Global.getString(R.string.quarterly_expiration_date) + ": " + dateStr;
            case 12:
                return  Global.getString(R.string.annual_expiration_date) + ": " + dateStr;
        }
        return Global.getString(R.string.label_vip_header_vip_expired, dateStr);
    }

    /**
     * Stores the details first, so getProductPeriodStr and getFreeTrialPeriodStr read from them.
     * The ProductDetails branch requires at least one subscription offer and reads only the first.
     */
    public void setSkuDetail(ProductDetailsCompact skuDetail) {
        gProductDetails = skuDetail;

        if(skuDetail instanceof ProductDetailsCompact.ProductDetailType) {
            ProductDetailsCompact.ProductDetailType productDetail = (ProductDetailsCompact.ProductDetailType) skuDetail;

            mSku = productDetail.getProductDetails().getProductId();
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetail.getProductDetails().getSubscriptionOfferDetails();
            List<ProductDetails.PricingPhase> phases = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
            int phaseSize = phases.size();

            // The last phase is the recurring price. For example, phases [0.99 intro, 4.99
            // regular] set mPrice to 4.99 and the intro values to 0.99.
            ProductDetails.PricingPhase phase = phases.get(phaseSize - 1);
            mPrice = phase.getFormattedPrice();
            mPriceAmountMicros = phase.getPriceAmountMicros();
            mPriceCurrencyCode = phase.getPriceCurrencyCode();

            // With a single phase, earlier intro values are left untouched; clearZheKou resets
            // them.
            if(phaseSize > 1) {
                phase = phases.get(0);
                mIntroductoryPrice = phase.getFormattedPrice();
                mIntroductoryPriceAmountMicros = phase.getPriceAmountMicros();
            }
        } else {
            // Any argument that is not a ProductDetailType must be a SkuDetailType for this cast
            // to succeed.
            ProductDetailsCompact.SkuDetailType skuDetailType = (ProductDetailsCompact.SkuDetailType) skuDetail;

            mSku = skuDetailType.getSkuDetails().getSku();
            mPrice = skuDetailType.getSkuDetails().getPrice();
            mIntroductoryPrice = skuDetailType.getSkuDetails().getIntroductoryPrice();
            mPriceAmountMicros = skuDetailType.getSkuDetails().getPriceAmountMicros();
            mIntroductoryPriceAmountMicros = skuDetailType.getSkuDetails().getIntroductoryPriceAmountMicros();
            mPriceCurrencyCode = skuDetailType.getSkuDetails().getPriceCurrencyCode();
        }
    }

    /**
     * Resets only the store intro values, so getDiscountPrice falls back to discountPrice and
     * getDiscountDisplayPrice to discount.discount_price.
     */
    public void clearZheKou() {
        mIntroductoryPrice = null;
        mIntroductoryPriceAmountMicros = 0;
    }

    /**
     * Joins four values with pipes: the user id taken from UserProvider (not the userId field),
     * babyId, the order id and the first upgrade source. A null concatenates as "null", giving for
     * example "12|0|null|null".
     */
    public String getPayload() {
        return UserProvider.getUserId() + "|" + babyId + "|" + mOrderId + "|" + (hasUpgradeFrom() ? mUpgradeFromProductIds.get(0) : null);
    }

    public boolean hasUpgradeFrom() {
        return mUpgradeFromProductIds != null && !mUpgradeFromProductIds.isEmpty();
    }
    public boolean isSubType(){
        return "vip_subscription".equals(type);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only months, product id, type, current, display, paid and recommend. The Parcel
     * constructor must read them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.months);
        dest.writeString(this.google_product_id);
        dest.writeString(this.type);
        dest.writeByte(this.current ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.display, flags);
        dest.writeParcelable(this.paid, flags);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in writeToParcel's order; every other field keeps its default.
     */
    protected VideoPriceModel(Parcel in) {
        this.months = in.readInt();
        this.google_product_id = in.readString();
        this.type = in.readString();
        this.current = in.readByte() != 0;
        this.display = in.readParcelable(VipPriceDisplay.class.getClassLoader());
        this.paid = in.readParcelable(VipPriceDisplay.class.getClassLoader());
        this.recommend = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<VideoPriceModel> CREATOR = new Creator<VideoPriceModel>() {
        @Override
        public VideoPriceModel createFromParcel(Parcel source) {
            return new VideoPriceModel(source);
        }

        @Override
        public VideoPriceModel[] newArray(int size) {
            return new VideoPriceModel[size];
        }
    };
}
