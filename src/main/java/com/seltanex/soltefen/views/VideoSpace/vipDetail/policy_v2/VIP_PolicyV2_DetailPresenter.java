/*
 * Runs a VIP plan detail screen for one baby: it loads promotion and plan data from the server,
 * shows it in the view, prices the selected plan through THPurchaseHelper, and starts a Google
 * payment. The constructor creates the purchase helper and registers on EventBus, and destory
 * undoes both. loadData starts two server requests whose replies can arrive in either order.
 * onProductLoadFinish may ask Google for prices and then run again. A finished payment comes back
 * through onGoogleConsumed, which records success once per baby id and opens the baby selection
 * screen.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.app.Activity;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.PigVipStateBean;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.repository.server.model.VipStateBean;
import com.seltanex.soltefen.views.VideoSpace.dataModel.eventbus.VIPM2YAutoFixEvent;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.helper.ProductDetailsCompact;
import com.seltanex.soltefen.views.VideoSpace.helper.THPurchaseHelper;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.QuarterToAnnualConfirmEvent;
import com.seltanex.soltefen.views.VideoSpace.widgets.OnGoogleConsumedCallback;
import com.seltanex.soltefen.views.familytree.events.MemberAddEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIP_PolicyV2_DetailPresenter extends BaseUIHelper<VIP_PolicyV2_DetailContract.View> implements
        VIP_PolicyV2_DetailContract.Presenter,
        OnGoogleConsumedCallback<VideoPriceModel> {

    /**
     * Baby whose plans are shown; it can be replaced by the server's copy, or by the current
     * user's own baby when the VIP state does not list it.
     */
    private Baby mBaby;
    /**
     * Latest promotion result; null until the first successful load and again after destory, so
     * getCurrentProduct and setCurrentProduct need a completed load.
     */
    private VipDetailStateBean mServerStateBean;
    private THPurchaseHelper mPurchaseHelper;
    /**
     * Static, so shared by every presenter: it holds the baby ids whose purchase success was
     * already recorded, is created on first use, and is emptied by clearBuyCache.
     */
    private static HashSet<Long> statisticsCache;

    public interface VipFrom {
        String Settings = "settings";
        String DlgExpire = "dlg_expire";
        @Deprecated
        String DlgSpace = "dlg_space";
        String PostDiary = "post_diary";
        String PostPhotos = "post_photos";
        String ExpireNoShow = "expire_no_show";
    }

    /**
     * The presenter is handed to the view before anything else, and the purchase helper is built
     * from the view's activity with this presenter as both of its callbacks.
     */
    public VIP_PolicyV2_DetailPresenter(VIP_PolicyV2_DetailContract.View ui, Baby b) {
        super(ui);
        getUI().setPresenter(this);
        EventBus.getDefault().register(this);
        setBaby(b);
        if (mPurchaseHelper == null) {
            mPurchaseHelper = new THPurchaseHelper(getUI().getActivity(), this, this);
        }
    }

    /*** Interface Baby ***/
    @Override
    public Baby getBaby() {
        return mBaby;
    }

    @Override
    public void setBaby(Baby b) {
        // A null baby falls back to the member whose id is the current user id as a string; if
        // that lookup also fails, mBaby stays null and getVipStateFromServer closes the activity.
        this.mBaby = b;
        if (this.mBaby == null) {
            IMember member = MemberProvider.getInstance().getMemberById(UserProvider.getUserId() + "");
            this.mBaby = member != null ? member.getBaby() : null;
        }
    }

    @Override
    public void loadData() {
        if (getUI() == null) return;

        // The loading state is shown before both requests start; the promotion callback then fills
        // the screen, and the VIP-state callback fills the state area.
        getUI().showLoading();
        getVipStateFromServer();
        refreshPigVIPState();
    }

    @Override
    public void clickBanner() {
        if (mServerStateBean != null && !TextUtils.isEmpty(mServerStateBean.getTopBannerClickUrl())) {
            SwitchToUriHelper.switchTo(getUI().getContext(), mServerStateBean.getTopBannerClickUrl(), "main_webview");
        }
    }

    /*** Interface Products ***/
    @Override
    public void getVipStateFromServer() {
        // Without a baby or a purchase helper there is nothing to load or buy, so the hosting
        // activity is finished.
        if (mBaby == null || mPurchaseHelper == null) {
            getUI().getActivity().finish();
            return;
        }

        BabyServerFactory.getVIPPromotion(mBaby.getId(), null, new THDataCallback<VipDetailStateBean>() {
            @Override
            public void dataLoadSuccess(int code, VipDetailStateBean vipStateBean) {
                // The reply can arrive after the view is gone; in that case it is dropped.
                if (getUI() == null) {
                    return;
                }

                // The server's baby replaces the local one only when the ids match. For example,
                // with a local id of 5 and a reply id of 7, the local baby is kept, but the reply
                // bean is still stored.
                if (!(vipStateBean.baby == null || mBaby.id != vipStateBean.baby.id)) {
                    mBaby = vipStateBean.baby;
                }
                mServerStateBean = vipStateBean;
                onProductLoadFinish();
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                if (getUI() != null) {
                    // On failure the bottom area is shown with nulls and a toast reports it;
                    // mServerStateBean keeps whatever it held before.
                    getUI().showBottomInfo(null, null);
                    THToast.show(R.string.prompt_loading_failed);
                }
            }
        });
    }

    public void onProductLoadFinish() {
        // Called from the promotion callback and again after Google prices arrive; it returns
        // early when there is no data, no view, or no purchase helper.
        if (mServerStateBean == null || getUI() == null || mPurchaseHelper == null)
            return;

        getUI().setAdapterData(mServerStateBean.copywriting, mServerStateBean.images, mServerStateBean.faqs);

        VideoPriceModel currentProduct = getCurrentProduct();

        // The upgrade and subscribe flags are only evaluated when a plan is selected; the bottom
        // info below is refreshed either way.
        if (currentProduct != null) {
            if (mServerStateBean.getPriceFromGoogle) {
                // The year-package upgrade starts disabled; the following checks consider a bought
                // plan of 12 months, a non-subscription plan, and a non-VIP baby with no bought
                // plan.
                mServerStateBean.setCanUpgradeToYearPackage(false);

                VideoPriceModel boughtProduct = getBoughtProduct();
                if (mBaby.isVipAccount()) {
                    if (boughtProduct != null && boughtProduct.months == 12) {
                        mServerStateBean.setCanUpgradeToYearPackage(false);
                    } else if (!currentProduct.isSubType()) {
                        mServerStateBean.setCanUpgradeToYearPackage(false);
                    }
                } else {
                    if (boughtProduct == null || boughtProduct.months == 12) {
                        mServerStateBean.setCanUpgradeToYearPackage(false);
                    }
                }

                // Subscribing is allowed exactly when the selected plan is a subscription type.
                mServerStateBean.setCanSubscribe(currentProduct.isSubType());
            } else {
                // 向Google查询商品价格，更新后重新刷新
                mPurchaseHelper.queryProductInfo(true, mServerStateBean.getProductSKU(), new DataCallback<List<ProductDetailsCompact>>() {
                    @Override
                    public void dataLoadSuccess(List<ProductDetailsCompact> details, Object... ext) {
                        // The Google reply can arrive after destory or after the baby changed, so
                        // prices are only applied when the stored bean still belongs to the
                        // current baby or names no baby.
                        if (getUI() != null
                                && mPurchaseHelper != null
                                && mServerStateBean != null
                                && (mServerStateBean.baby == null || mServerStateBean.baby.id == getBaby().id)) {
                            mServerStateBean.updateProductPrice(details, mPurchaseHelper.getPurchaseHisArr());
                            // Rerun on the UI thread so the view is refreshed from the updated
                            // prices.
                            ThreadHelper.runOnUI(() -> onProductLoadFinish());
                        }
                    }

                    // A failed Google query is ignored; the screen keeps the server's values shown
                    // by the first pass.
                    @Override
                    public void dataLoadFail(Object... ext) {
                    }
                });
            }
        }

        // load Baby Info
        getUI().showBottomInfo(mBaby, mServerStateBean);
    }

    // 专门为小猪的VIP设计的
    @Override
    public void refreshPigVIPState() {
        // Fetches VIP state for the current baby id; a failed request leaves the screen unchanged.
        BabyServerFactory.getPigVIPState(getBaby().id, new THDataCallback<PigVipStateBean>() {
            @Override
            public void dataLoadSuccess(int code, PigVipStateBean vipStateBean) {
                processVIPState(vipStateBean);
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {

            }
        });
    }

    /**
     * Receives a PigVipStateBean from refreshPigVIPState, so that type is a VipStateBean.
     */
    private void processVIPState(VipStateBean vipStateBean) {
        if (getUI() == null || vipStateBean == null) {
            return;
        }

        boolean findBaby = false;
        // For an active VIP account the baby is searched among bound babies first, then unbound
        // ones; otherwise it is searched in the full baby list.
        if (vipStateBean.current_vip) {
            for (Baby b : vipStateBean.getBindedBabies()) {
                if (b.getId() == mBaby.id) {
                    findBaby = true;
                    break;
                }
            }

            if (!findBaby) {
                for (Baby b : vipStateBean.getUnbindedBabies()) {
                    if (b.getId() == mBaby.id) {
                        findBaby = true;
                        break;
                    }
                }
            }
        } else {
            for (Baby b : vipStateBean.getAllBabies()) {
                if (b.getId() == mBaby.id) {
                    findBaby = true;
                    break;
                }
            }
        }
        // A baby not found in the account's lists is replaced by the current user's own baby
        // before the state is shown.
        if (!findBaby) {
            setBaby(MemberProvider.getInstance().getMemberById(UserProvider.getUserId() + "").getBaby());
        }

        getUI().showVIPState(vipStateBean);
    }

    @Override
    public VipDetailStateBean getAllProduct() {
        return mServerStateBean;
    }

    public VideoPriceModel getProductBySKU(String sku) {
        // Null when nothing has loaded yet, instead of failing.
        return mServerStateBean != null ? mServerStateBean.getProductBySKU(sku) : null;
    }

    @Override
    public void setCurrentProduct(VideoPriceModel model) {
        mServerStateBean.setSelectProduct(model);
    }

    @Override
    public void setNoTigerCoverMode() {
        getUI().setNoTigerCoverMode();
    }

    @Override
    public VideoPriceModel getCurrentProduct() {
        return mServerStateBean.getSelectProduct();
    }

    @Override
    public VideoPriceModel getAnnualProduct() {
        // Returns the first server plan of 12 months, or null when there is no state or no such
        // plan.
        if (mServerStateBean != null) {
            List<VideoPriceModel> allProducts = mServerStateBean.getServerPlans();
            for (VideoPriceModel m : allProducts) {
                if (m.months == 12) {
                    return m;
                }
            }
        }
        return null;
    }

    @Override
    public VideoPriceModel getBoughtProduct() {
        // Returns the first plan flagged as current, or null when there is no state, no plan list,
        // or no flagged plan.
        if (mServerStateBean != null) {
            List<VideoPriceModel> allProducts = mServerStateBean.getServerPlans();
            if (allProducts != null) {
                for (VideoPriceModel m : allProducts) {
                    if (m.current) {
                        return m;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public boolean isOnlyOneProduct() {
        // True when there is no state, no plan list, or at most one plan.
        return mServerStateBean == null
                || mServerStateBean.getServerPlans() == null
                || mServerStateBean.getServerPlans().size() <= 1;
    }

    @Override
    public void onGoogleConsumed(long babyId, VideoPriceModel pay, Object... ext) {
        // Google reports a consumed payment here; the static helper decides whether to record it
        // and open the next screen.
        launchPurchaseFinishPage(getUI().getActivity(), babyId, pay);
    }

    @Override
    public void onPurchaseInitFinish() {
    }

    @Override
    public void buyNow() {
        // A missing state, helper or selected plan is reported as a network error.
        if (mServerStateBean == null
                || mPurchaseHelper == null
                || getCurrentProduct() == null
        ) {
            THToast.show(R.string.prompt_network_error);
            return;
        }
        // Plans the state marks as not subscribable or not buyable stop here without a message.
        if (mServerStateBean.isCantSub()) {
            return;
        } else if (mServerStateBean.isCantBuy()) {
            return;
        }

        THStatisticsUtils.recordEventOnlyToOurServer("VIP点击购买按钮", " babyId:" + mBaby.getId() + " state:" + mServerStateBean.getState() + " isCantBuy:" + mServerStateBean.isCantBuy() + " isCantSub:" + mServerStateBean.isCantSub() + " isSubed:" + mServerStateBean.isSubed() + " canSubscribe:" + mServerStateBean.canSubscribe()
                + " canUpgradeToYearPackage:" + mServerStateBean.canUpgradeToYearPackage() + " productId:" + getCurrentProduct().google_product_id + " getPaymentId:" + mServerStateBean.getPaymentId());
        THStatisticsUtils.recordEvent(Long.valueOf(mBaby.getId()), "vip_page_click", "price", "" + getCurrentProduct().months);

        StatisticsProcessor.getInstance().postPaymentBuyStatistics(getActionFrom(getUI().getActivity()), "google_pay", mBaby.id, BabyProvider.getVIPState(mBaby.id));

        // The paying baby's id is saved in app preferences under VIP_BABY_ID_V2 before the payment
        // starts.
        SharedPreferenceProvider.getInstance().putAppSPLong("VIP_BABY_ID_V2", mBaby.getId());
        // Subscribed SKUs are passed to the helper only when the state says a subscription exists;
        // otherwise null is passed.
        List<String> subedSKU = mServerStateBean.isSubed() ? mServerStateBean.getSubedSKU() : null;
        mPurchaseHelper.googlePay(mBaby.getId(), getCurrentProduct(), subedSKU);
    }

    /*** Interface Finish ***/
    @Override
    public void destory() {
        // Unregisters first so no later event reaches a presenter whose state and helper are
        // cleared.
        EventBus.getDefault().unregister(this);
        mServerStateBean = null;
        if (mPurchaseHelper != null) {
            mPurchaseHelper.onDestroy();
            mPurchaseHelper = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberAddEvent event) {
        // A newly added member can change which babies the account lists, so the VIP state is
        // reloaded.
        refreshPigVIPState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VIPM2YAutoFixEvent event) {
        // Buys the currently selected plan with the same checks as a button press.
        buyNow();
    }

    //购买月包，切换年包，点击confrim
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuarterToAnnualConfirmEvent event) {
        // Switches the selection to the 12-month plan, which getAnnualProduct may return as null,
        // and then buys it.
        setCurrentProduct(getAnnualProduct());
        buyNow();
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEvent(PurchaseEvent event) {
        // Only the first PurchaseEvent reloads; the flag is never cleared in this class, so later
        // events are ignored.
        if (purchaseRefreshed) return;

        purchaseRefreshed = true;
        loadData();
    }

    public static String getActionFrom(Activity context) {
        // Null when there is no activity, no intent, or no "action_from" extra.
        return context != null && context.getIntent() != null ? context.getIntent().getStringExtra("action_from") : null;
    }

    private boolean purchaseRefreshed = false;

    public static void clearBuyCache() {
        // After clearing, the next consumed payment for a baby is recorded again.
        if (statisticsCache != null) {
            statisticsCache.clear();
        }
    }

    private static void launchPurchaseFinishPage(Activity context, long babyId, VideoPriceModel pay) {
        // Deduplicates across all presenters: if baby 42 is consumed twice, the second call
        // returns here and nothing is recorded or launched.
        if (statisticsCache != null && statisticsCache.contains(babyId)) {
            return;
        }

        if (statisticsCache == null) {
            statisticsCache = new HashSet<>();
        }
        statisticsCache.add(babyId);

        THStatisticsUtils.recordEvent(Long.valueOf(babyId), "vip_page_paid");
        // A plan with a free trial is recorded at price 0, and an empty currency code falls back
        // to the default locale's currency.
        THStatisticsUtils.recordPurchase(pay.mSku,
                pay.hasFreeTrial() ? 0.0f : pay.getPrice(),
                TextUtils.isEmpty(pay.mPriceCurrencyCode) ? Currency.getInstance(Locale.getDefault()) : Currency.getInstance(pay.mPriceCurrencyCode));
        StatisticsProcessor.getInstance().postPaymentStatistics("success",
                getActionFrom(context),
                "google_pay",
                pay.mSku,
                null,
                babyId,
                BabyProvider.getVIPState(babyId));

        // After recording, the baby selection activity is launched with a null argument, true, and
        // request value 798.
        VIPSelectBabyActivity.launchActivity(context, null, true, 798);
    }

}
