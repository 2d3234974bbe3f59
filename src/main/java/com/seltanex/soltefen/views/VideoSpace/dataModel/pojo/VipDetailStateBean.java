/*
 * Holds the VIP detail data for one page: promotion banners, FAQ and image lists, the user's VIP
 * state, the baby and the list of price plans. After the fields are filled, init must be called:
 * it resets the shared static unit price on VideoPriceModel to the highest per-month price among
 * the plans, sorts the plans in place and picks a default selected plan. updateProductPrice then
 * merges store product details from the Play Billing library into matching plans and clears the
 * discount of plans found in the purchase history. The state string is read through getState,
 * which prefers the private field over user_vip.state.
 */
package com.seltanex.soltefen.views.VideoSpace.dataModel.pojo;

import android.text.TextUtils;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.ServerImage;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.views.VideoSpace.helper.ProductDetailsCompact;
import com.seltanex.soltefen.views.VideoSpace.models.VIPTiger2022FAQBean;
import com.seltanex.soltefen.views.familytree.model.UserEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VipDetailStateBean {

    /**
     * States are plain strings; getPromotionState matches the first three case-insensitively,
     * while the is* checks below need an exact match.
     */
    public static final String STATE_FIRST_BUY = "first_buy";
    public static final String STATE_NORMAL = "normal";
    public static final String STATE_REFUNDING = "refunding";
    public static final String STATE_CAN_REFUND = "can_refund";
    public static final String STATE_CAN_BIND = "can_bind";
    public static final String STATE_V2_CANT_BUY = "cant_buy";
    public static final String STATE_V2_CANT_SUB = "cant_subscribe";
    public static final String STATE_V2_SUBED = "subscribed";

    public String banner;
    public VipPromotionBanner topbar;
    public VipPromotionBanner content;
    public VipPromotionBanner bottombar;
    public VipPromotionBanner refund;

    public List<VIPTiger2022FAQBean> faqs;
    public List<ServerImage> images;

    public String current_baby_message;

    public UserVip user_vip;

    /**
     * Writes into user_vip when it exists, otherwise into the private field; since getState reads
     * the private field first, a value stored while user_vip was null keeps precedence over later
     * writes to user_vip.state.
     */
    public void setState(String state) {
        if(user_vip != null) {
            user_vip.state = state;
        } else {
            this.state = state;
        }
    }
    /**
     * Returns null rather than an empty string when neither source holds a non-empty state.
     */
    public String getState() {
        if(!TextUtils.isEmpty(state))
            return state;
        else if(user_vip == null || TextUtils.isEmpty(user_vip.state))
            return null;
        else
            return user_vip.state;
    }
    private String state;
    /**
     * Only payment_method is public; vip_expiration and state are package-private, so code outside
     * this package reaches state through the outer class's getState and setState.
     */
    public static class UserVip {
        Long vip_expiration;
        public String payment_method;
        String state;
    }

    public BabyVip baby_vip;
    public static class BabyVip {
        public UserEntity subscriber;
    }

    /**
     * False when baby_vip or its subscriber is absent; otherwise compares the subscriber's id with
     * the logged-in user's id.
     */
    public boolean isSubscriberMyself() {
        return baby_vip != null && baby_vip.subscriber != null && baby_vip.subscriber.id == UserProvider.getUserId();
    }
    public Baby baby;
    public VIPFreeTryDoc probation_message;

    public BigDecimal gift_money;

    public float ratio = 3.6f;

    public String marketing_message;

    /**
     * An absent state gives null, which never equals the constant, so this and the three checks
     * below return false.
     */
    public boolean isCanBind() {
        return STATE_CAN_BIND.equals(getState());
    }

    public boolean isCantBuy() {
        return STATE_V2_CANT_BUY.equals(getState());
    }

    public boolean isCantSub() {
        return STATE_V2_CANT_SUB.equals(getState());
    }

    public boolean isSubed() {
        return STATE_V2_SUBED.equals(getState());
    }

    public void init() {
        // The unit price and currency code are static and shared by every VideoPriceModel, so each
        // init call resets them before recomputing.
        VideoPriceModel.mUnitPrice = 0;
        VideoPriceModel.mUnitPriceCurrencyCode = "CNY";
        if(hasPlans()) {
            List<VideoPriceModel> plans = getServerPlans();
            // keep the highest per-month price among all plans
            for (VideoPriceModel p : plans) {
                // Example: plans priced 120 for 12 months and 15 for 1 month give 10 and 15 per
                // month, so the unit price ends at 15.
                float temp = p.getPrice() / p.months;
                if (Float.compare(VideoPriceModel.mUnitPrice, temp) < 0)
                    VideoPriceModel.mUnitPrice = temp;
            }
            // Sorts the plans field itself, because getServerPlans returns that same list;
            // initSelectProduct runs afterwards, so its fallback to index 0 uses the sorted order.
            Collections.sort(plans);
        }

        initSelectProduct();
    }

    /**
     * Null or any other state, including exact-match ones such as can_bind, collapses to normal.
     */
    public String getPromotionState()
    {
        if(STATE_CAN_REFUND.equalsIgnoreCase(getState()))
            return STATE_CAN_REFUND;
        if(STATE_REFUNDING.equalsIgnoreCase(getState()))
            return STATE_REFUNDING;
        if(STATE_FIRST_BUY.equalsIgnoreCase(getState())) {
            return STATE_FIRST_BUY;
        }
        return STATE_NORMAL;
    }

    public String getTopBannerClickUrl()
    {
        if(topbar != null && !TextUtils.isEmpty(topbar.url))
            return topbar.url;
        return null;
    }
    public String getContentBannerClickUrl()
    {
        if(content != null && !TextUtils.isEmpty(content.url))
            return content.url;
        return null;
    }
    public String getTopBannerUrl()
    {
        // The plain banner string takes priority over the top bar's picture.
        if(!TextUtils.isEmpty(banner))
        {
            return banner;
        }
        if(topbar != null && !TextUtils.isEmpty(topbar.picture))
            return topbar.picture;
        return null;
    }
    public String getContentBannerUrl()
    {
        if(content != null && !TextUtils.isEmpty(content.picture))
            return content.picture;
        return null;
    }
    public String getContentPromotionTips() {
        if(content != null)
            return content.title;

        return null;
    }
    public String getBottomPromotionTips() {
        // Once a bottom bar exists its title is returned even if null, without falling back to the
        // plans.
        if(bottombar != null)
            return bottombar.title;

        if(plans != null) {
            // The first current plan of 12, 3 or 1 months chooses the label; a current plan of any
            // other length is passed over.
            for (VideoPriceModel p : plans) {
                if(p != null && p.current) {
                    if (p.months == 12)
                        return Global.getString(R.string.annually_sub);
                    if (p.months == 3)
                        return Global.getString(R.string.quarterly_sub);
                    if (p.months == 1)
                        return Global.getString(R.string.monthly_sub);
                }
            }
        }

        return null;
    }

    public String getMarketingMsg() {
        return marketing_message;
    }

    /**
     * The payment id comes from the refund banner and is null when there is none.
     */
    public Long getPaymentId()
    {
        if(refund != null)
        {
            return refund.payment_id;
        }
        return null;
    }

    /**
     * Filled from server data; init sorts this list in place and updateProductPrice writes store
     * details into its elements.
     */
    public List<VideoPriceModel> plans;
    public VipCopywriting copywriting;

    /**
     * Cache built lazily by getSubedSKU; once non-null it is never rebuilt from plans.
     */
    public List<String> purchasedSKUs;

    private boolean isCanUpgradeToYearPackage = false;

    /**
     * Set to true by updateProductPrice whenever plans exist, even when no product details were
     * passed.
     */
    public boolean getPriceFromGoogle = false;

    public boolean canUpgradeToYearPackage() {
        return isCanUpgradeToYearPackage;
    }
    public void setCanUpgradeToYearPackage(boolean canUpgradeToYearPackage) {
        isCanUpgradeToYearPackage = canUpgradeToYearPackage;
    }

    private boolean isCanSubscribe;

    public boolean canSubscribe() {
        return isCanSubscribe;
    }
    public void setCanSubscribe(boolean canSubscribe) {
        isCanSubscribe = canSubscribe;
    }

    public String getUpgradeToYearBtnStr() {
        return null;
    }

    private VideoPriceModel mSelectProduct = null;

    public VideoPriceModel getSelectProduct() {
        return mSelectProduct;
    }

    public void setSelectProduct(VideoPriceModel pro) {
        this.mSelectProduct = pro;
    }

    /**
     * Walks the plans in order: a recommended plan wins at once; otherwise the first subscribed or
     * 12-month plan is held, but the loop checks one more plan, so a recommended plan right after
     * it still replaces it. Example: [12-month, recommended 3-month] selects the 3-month;
     * [12-month, 1-month, recommended 3-month] stops at the 1-month and keeps the 12-month.
     */
    private void initSelectProduct() {
        mSelectProduct = null;
        List<VideoPriceModel> plans = getServerPlans();
        boolean validPlan = plans != null && !plans.isEmpty();
        if(validPlan) {
            for(VideoPriceModel p : plans) {
                if (p.isRecommended()) {
                    mSelectProduct = p;
                    break;
                }
                if (mSelectProduct == null) {
                    if (p.isSubscribed()) {
                        mSelectProduct = p;
                    } else {
                        if (p.getMonths() == 12) {
                            mSelectProduct = p;
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // With no recommended, subscribed or 12-month plan, the first plan of the sorted list is
        // chosen; with no plans the selection stays null.
        if (mSelectProduct == null && validPlan) {
            mSelectProduct = getServerPlans().get(0);
        }
    }

    /**
     * Returns the field itself, not a copy, so callers that sort or modify it change this bean.
     */
    public List<VideoPriceModel> getServerPlans() {
        if(plans != null)
            return plans;

        return null;
    }

    public boolean hasPlans() {
        List<VideoPriceModel> plans = getServerPlans();
        return plans != null && plans.size() > 0;
    }

    public List<String> getSubedSKU() {
        // Built only on first call, from the sku of each current plan; the same mutable list is
        // returned every time.
        if(purchasedSKUs == null) {
            purchasedSKUs = new ArrayList<>();
            List<VideoPriceModel> plans = getServerPlans();
            if (plans != null) {
                for (VideoPriceModel p : plans) {
                    if (p != null && p.current) {
                        purchasedSKUs.add(p.mSku);
                    }
                }
            }
        }
        return purchasedSKUs;
    }

    public List<String> getProductSKU() {
        List<String> list = new ArrayList<>();
        List<VideoPriceModel> plans = getServerPlans();
        if (plans != null) {
            for (VideoPriceModel p : plans) {
                list.add(p.google_product_id);
            }
        }
        return list;
    }

    public VideoPriceModel getProductBySKU(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        }

        List<VideoPriceModel> plans = getServerPlans();
        if (plans != null) {
            for (VideoPriceModel p : plans) {
                // Matches on mSku, not on the store product id used by updateProductPrice.
                if (sku.equals(p.mSku)) {
                    // Side effect: a plan without a positive baby id takes the bean's baby id
                    // before it is returned.
                    if (p.babyId <= 0 && baby != null) {
                        p.babyId = baby.id;
                    }
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Returns at once when there are no plans. Each product detail is matched to the first plan
     * whose google_product_id equals its id; details with no matching plan are ignored.
     */
    public void updateProductPrice(List<ProductDetailsCompact> skuDetails, List<PurchaseHistoryRecord> purchaseHisArr) {
        List<VideoPriceModel> plans = getServerPlans();
        if (plans == null) {
            return;
        }

        if (skuDetails != null) {
            for (ProductDetailsCompact detail : skuDetails) {

                VideoPriceModel sel = null;
                // Any detail that is not a SkuDetailType is cast to ProductDetailType, so only
                // these two kinds are expected.
                if(detail instanceof ProductDetailsCompact.SkuDetailType) {
                    ProductDetailsCompact.SkuDetailType dt = (ProductDetailsCompact.SkuDetailType)detail;
                    for (VideoPriceModel p : plans) {
                        if (p.google_product_id != null && p.google_product_id.equals(dt.getSkuDetails().getSku())) {
                            sel = p;
                            p.setSkuDetail(dt);
                            break;
                        }
                    }

                    if (sel != null) {
                        sel.setSkuDetail(dt);
                        // products bought before lose their discount
                        if (purchaseHisArr != null) {
                            // A history record lists product ids; if any equals the matched plan's
                            // mSku, clearZheKou is called on that plan.
                            for (PurchaseHistoryRecord detailSub : purchaseHisArr) {
                                if (detailSub != null) {
                                    List<String> brillis = detailSub.getProducts();
                                    for (String stt : brillis) {
                                        if (stt != null && stt.equals(sel.mSku)) {
                                            sel.clearZheKou();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ProductDetailsCompact.ProductDetailType dt = (ProductDetailsCompact.ProductDetailType)detail;
                    for (VideoPriceModel p : plans) {
                        if (p.google_product_id != null && p.google_product_id.equals(dt.getProductDetails().getProductId())) {
                            sel = p;
                            p.setSkuDetail(dt);
                            break;
                        }
                    }

                    if (sel != null) {
                        sel.setSkuDetail(detail);
                        // products bought before lose their discount
                        if (purchaseHisArr != null) {
                            for (PurchaseHistoryRecord detailSub : purchaseHisArr) {
                                if (detailSub != null) {
                                    List<String> brillis = detailSub.getProducts();
                                    for (String stt : brillis) {
                                        if (stt != null && stt.equals(sel.mSku)) {
                                            sel.clearZheKou();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        // Marks that store prices were merged; skipped only by the early return when plans is
        // null.
        getPriceFromGoogle = true;
    }

}
