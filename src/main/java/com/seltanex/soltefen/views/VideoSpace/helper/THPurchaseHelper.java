/*
 * Connects to Google Play Billing for VIP subscriptions, loads product details, launches purchase
 * or upgrade flows, and sends each completed purchase to the app's own server through
 * BabyServerFactory.googlePayVerify. New purchases travel onPurchasesUpdated → handlePurchase →
 * getHasPayloadProduct → handlerPurchaseToTHServer. After every successful connection,
 * checkToBeConfirmedProduct scans subscription history and current subscriptions so that purchases
 * the server has not yet verified are sent again. Per-SKU payload strings in shared preferences,
 * split on "|" with baby id, order id and an optional old purchase token at positions 1 to 3, tie
 * a Google purchase to its baby across restarts. The owning screen passes in the Activity,
 * presenter and callback and must call onDestroy to end the connection and drop them.
 */
package com.seltanex.soltefen.views.VideoSpace.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.DebugUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.BabyVideoQuotaModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.VideoPriceModel;
import com.seltanex.soltefen.views.VideoSpace.dataModel.GooglePurchaseStateChange;
import com.seltanex.soltefen.views.VideoSpace.dataModel.eventbus.VIPM2YAutoFixEvent;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseProcessingEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIP_PolicyV2_DetailPresenter;
import com.seltanex.soltefen.views.VideoSpace.widgets.OnGoogleConsumedCallback;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.DebounceExecutor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the BillingClient's PurchasesUpdatedListener, so the results of every
 * launched billing flow come back to onPurchasesUpdated on this instance.
 */
public class THPurchaseHelper implements PurchasesUpdatedListener {
    /**
     * When set, googlePay skips the subscription-upgrade branch and launches a plain purchase. It
     * is set when the device lacks SUBSCRIPTIONS_UPDATE, when no history token matches the SKU
     * being replaced, or on the first DEVELOPER_ERROR. Nothing in this class clears it, so it
     * lasts for the lifetime of the instance.
     */
    public boolean l_ignoreUpgrade;
    /**
     * Stays null when no user is logged in at construction or when the builder throws. It is set
     * back to null in onDestroy, which is why the asynchronous callbacks check it again before
     * using it.
     */
    public BillingClient billingClient;
    @Deprecated
    public Activity mActivity;
    /**
     * Counts connection attempts and doubles as the ready flag: isInitGoogleSuccess needs a value
     * of 5 or more, and a successful setup sets it to exactly 5.
     */
    public int initGoogleSuccess = 0;
    /**
     * Set from the latest subscription history query, which may return null. googlePay searches it
     * for the purchase token of the subscription being upgraded.
     */
    public List<PurchaseHistoryRecord> purchaseHisArr;
    /**
     * Drives the back-off in queryProductInfo and is never reset, so all calls on one instance
     * share at most four delayed retries, at 1, 2, 3 and 4 seconds.
     */
    private int retryTimes = 1;
    /**
     * Makes consumeOK report success only once; no code in this class resets it, so a second
     * verified purchase on the same instance is not reported.
     */
    private boolean consumedOK = false;
    /**
     * Handle to the 3-second fallback call to consumeOK. consumeOK cancels it when a refresh
     * callback gets there first.
     */
    private DebounceExecutor delayRefresh;
    private OnGoogleConsumedCallback<VideoPriceModel> onGoogleConsumedCallback;
    private VIP_PolicyV2_DetailPresenter mVIPPresenter;
    /**
     * The product passed to the most recent googlePay call. getHasPayloadProduct falls back to it
     * when the presenter cannot resolve the purchased SKU, and it is then updated in place with
     * the purchase's token and order id.
     */
    private VideoPriceModel latestProduct;
    /**
     * Static, so it is shared by every helper instance. Keys are product ids, and entries are only
     * added or replaced by queryProductInfo. It stays null until the first successful details
     * query.
     */
    public static HashMap<String, ProductDetailsCompact> productCache;
    /**
     * Starts the billing connection at once. If no user is logged in, nothing is created and later
     * calls find billingClient null.
     */
    public THPurchaseHelper(Activity mActivity, VIP_PolicyV2_DetailPresenter mVIPPresenter, final OnGoogleConsumedCallback<VideoPriceModel> onGoogleConsumedCallback) {
        super();
        this.mActivity = mActivity;
        this.mVIPPresenter = mVIPPresenter;
        this.onGoogleConsumedCallback = onGoogleConsumedCallback;
        initGoogleBillingService();
    }

    public List<PurchaseHistoryRecord> getPurchaseHisArr() {
        return purchaseHisArr;
    }

    /**
     * Must be called when the owning screen goes away. It ends the billing connection and drops
     * the Activity, presenter and callback, so late callbacks skip UI work and cannot reach the
     * caller.
     */
    public void onDestroy() {
        onGoogleConsumedCallback = null;
        mActivity = null;
        latestProduct = null;
        mVIPPresenter = null;
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void log2Server(int code) {
        log2Server(code, null, null);
    }

    /**
     * Both messages may be null. The event text is toastMsg + ":" + logMsg, so with an Activity
     * named A and only a toast "x" set, the server receives "x:A:null".
     */
    public void log2Server(int code, String logMsg, String toastMsg) {

        // Prefixing the Activity's simple name tells the server which screen produced the log.
        // After onDestroy, when mActivity is null, the name is left out.
        if (mActivity != null) {
            logMsg = mActivity.getClass().getSimpleName() + ":" + logMsg;
        }

        // This event is sent for every code, whether or not a toast is shown.
        THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", String.valueOf(code), toastMsg + ":" + logMsg);

        // A toast appears only when a toast message exists and the current screen's class is named
        // VIPDetail_PolicyV2_Activity. Other screens only log.
        if (!TextUtils.isEmpty(toastMsg)) {
            if (mActivity != null && "VIPDetail_PolicyV2_Activity".equals(mActivity.getClass().getSimpleName())) {
                // Codes from 10501 to 10599 show their number in the toast. Code 10519 with "fail"
                // shows "[10519]fail", while 106002 is outside the range and shows the message
                // alone.
                if (code >= 10501 && code <= 10599) {
                    toastMsg = "[" + code + "]" + toastMsg;
                }

                THToast.show(toastMsg);
            }
        }
    }

    //==================================BillingClient start==================================

    public boolean isInitGoogleSuccess() {
        return initGoogleSuccess >= 5;
    }

    /**
     * Creates the client once and starts a connection on each call while the attempt counter is
     * below 5. Disconnection reschedules this method, so retries stop once the counter reaches 5,
     * whether through success or through five attempts. From then on, further calls only increment
     * it.
     */
    private void initGoogleBillingService() {
        // Without a logged-in user no client is built. queryProductInfo and googlePay then stop at
        // their readiness checks.
        if (!UserProvider.hasUser()) return;

        if (billingClient == null) {
            try {
                billingClient = BillingClient.newBuilder(SolteFenApplication.getInstance())
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (billingClient == null) {
            log2Server(10504, null, "Google billing client create fail");
            return;
        }
        // The post-increment means the check compares the value before this attempt. Counts 0 to 4
        // start a connection, and each call moves the counter one step closer to the cut-off.
        if (initGoogleSuccess++ < 5) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Setting exactly 5 makes isInitGoogleSuccess true. Any later call to this
                        // method starts no new connection, because 5 < 5 is false.
                        initGoogleSuccess = 5;
                        // Once connected, the method looks for recent subscriptions that still
                        // need server verification. A null list skips storing payloads and goes
                        // straight to the history and current-purchase queries.
                        checkToBeConfirmedProduct(null);

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        log2Server(10525, null, Global.getString(R.string.billing_unavailable) + ":msg=" + billingResult);
                    } else {
                        log2Server(10502, null, Global.getString(R.string.billing_unavailable) + ":" + billingResult);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Network state only picks the log code: 10524 without internet access, 10501
                    // when the network is up, and nothing otherwise. The reconnect is scheduled in
                    // every case.
                    if (!NetworkUtils.isNetAccessInternet()) {
                        log2Server(10524, null, Global.getString(R.string.prompt_network_off));
                    } else if (NetworkUtils.isNetAvailable()) {
                        log2Server(10501, null, "Google billing service disconnected");
                    }
                    // Reconnects one second later on the UI thread. This goes through the same
                    // attempt counter, so repeated disconnects stop reconnecting once it reaches
                    // 5.
                    ThreadHelper.postOnUIDelayed(() -> THPurchaseHelper.this.initGoogleBillingService(), 1000);
                }
            });
        }
    }

    /**
     * Runs after every successful connection and after ITEM_ALREADY_OWNED. It first stores
     * payloads for any purchases passed in, then re-checks subscription history from the last 28
     * days through checkResult, then feeds current subscriptions into onPurchasesUpdated. The two
     * queries are asynchronous and may finish in either order.
     */
    private void checkToBeConfirmedProduct(List<Purchase> purchases) {
        if (billingClient == null) {
            THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", "10526");
            return;
        }

        // For each SKU, a payload is stored only if none is saved yet. The developer payload is
        // preferred, and otherwise getHasPayloadProduct rebuilds it, which also writes the SKU key
        // itself when the purchase has an order id.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                String[] skus = purchase.getProducts().toArray(new String[]{});
                for (String sku : skus) {
                    if (TextUtils.isEmpty(sku)) continue;

                    // A payload already saved under the SKU means an earlier run stored it.
                    // Skipping it keeps the baby id chosen at purchase time.
                    String old = SharedPreferenceProvider.getInstance().getAppSPString(sku, null);
                    if (!TextUtils.isEmpty(old)) continue;

                    String payload = purchase.getDeveloperPayload();
                    if (TextUtils.isEmpty(payload)) {
                        VideoPriceModel product = getHasPayloadProduct(purchase);
                        if (product != null) {
                            payload = product.getPayload();
                            if (!TextUtils.isEmpty(payload)) {
                                SharedPreferenceProvider.getInstance().putAppSPString(sku, payload);
                            }
                        }
                    } else {
                        SharedPreferenceProvider.getInstance().putAppSPString(sku, payload);
                    }
                }
            }
        }

        // Queries subscription history only, so one-time products are never re-verified here.
        QueryPurchaseHistoryParams purchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryPurchaseHistoryAsync(purchaseHistoryParams, (billingResult1, purchasesHistories) -> {
            // Assigned before the null-client check, so googlePay sees the newest history even if
            // the helper was destroyed meanwhile.
            purchaseHisArr = purchasesHistories;
            // onDestroy may have run while the query was in flight. Returning here also skips
            // notifyInitFinish.
            if (billingClient == null) {
                return;
            }
            if (purchasesHistories != null) {
                THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", "10004", purchasesHistories.size() + "");
                for (PurchaseHistoryRecord purchase : purchasesHistories) {
                    long time_delta = System.currentTimeMillis() - purchase.getPurchaseTime();
                    // Records older than 28 days are skipped. 28 × 24 × 3600 = 2,419,200 seconds,
                    // and multiplying by 1000L in long arithmetic gives 2,419,200,000 ms without
                    // int overflow.
                    if (time_delta > 28 * 24 * 3600 * 1000L) {
                        continue;
                    }


                    // A one-element array, because the anonymous listener below must write the
                    // payload and a captured local has to be effectively final.
                    final String[] purchase_payload_json = {purchase.getDeveloperPayload()};

                    String[] skus = purchase.getProducts().toArray(new String[]{});
                    for (String sku : skus) {
                        if (TextUtils.isEmpty(sku)) continue;

                        // An empty payload, or the literal text "null", falls back to the payload
                        // saved under the SKU. Once a value is set, it carries over to the
                        // record's later SKUs.
                        if (TextUtils.isEmpty(purchase_payload_json[0]) || "null".equals(purchase_payload_json[0])) {
                            purchase_payload_json[0] = SharedPreferenceProvider.getInstance().getAppSPString(sku, null);
                        }

                        // Reads the Purchase JSON that getHasPayloadProduct saved under "VIP_P"
                        // plus the SKU. It is used to confirm that the saved payload belongs to
                        // the same order.
                        String json = SharedPreferenceProvider.getInstance().getAppSPString("VIP_P" + sku, null);
                        Purchase p = null;
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                p = Global.getGson().fromJson(json, Purchase.class);
                            } catch (Throwable e) {
                                log2Server(10536, json, null);
                            }
                        }

                        String[] payload_local = null;
                        if (!TextUtils.isEmpty(purchase_payload_json[0])) {
                            // The payload is split on "|". Index 1 is read as the baby id, index 2
                            // as the order id and index 3 as an optional old purchase token.
                            payload_local = purchase_payload_json[0].split("\\|");
                        }

                        try {
                            // When the saved purchase's order id equals payload field 2 and that
                            // baby still exists, the payload is rebuilt from a fresh
                            // VideoPriceModel with the same baby and order. Any failure, such as a
                            // non-numeric baby id, leaves the payload as it was.
                            if (p != null) {
                                if (payload_local != null &&
                                        payload_local.length > 2 &&
                                        payload_local[2].equals(p.getOrderId())) {
                                    THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", "10304", json);
                                    Baby b = BabyProvider.getInstance().getBabyById(Long.valueOf(payload_local[1]));
                                    if (b != null) {
                                        VideoPriceModel vp = new VideoPriceModel();
                                        vp.babyId = b.id;
                                        // A baby id equal to the one tied to the current user's
                                        // own member only records a statistics event. The id is
                                        // kept. The same check appears in several places below.
                                        if (vp.babyId == MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + "")) {
                                            THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_ERROR", "V2");
                                        }
                                        vp.mOrderId = p.getOrderId();
                                        purchase_payload_json[0] = vp.getPayload();
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // ignore this exception
                        }

                        // With no payload found, the current subscriptions are queried. For a
                        // matching SKU, a payload is built from the saved VIP baby id and the live
                        // order id, and checkResult runs with it.
                        if (TextUtils.isEmpty(purchase_payload_json[0])) {
                            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build();
                            Purchase finalP = p;
                            String[] finalPayload_local1 = payload_local;

                            billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                    for (Purchase p : list) {
                                        if (p == null) continue;
                                        String[] skus1 = p.getProducts().toArray(new String[]{});
                                        for (String sku1 : skus1) {
                                            if (sku1 != null && sku1.equals(sku)) {
                                                log2Server(10305, Global.getGson().toJson(p), null);
                                                VideoPriceModel product = new VideoPriceModel();
                                                product.babyId = Global.getVipBabyId();
                                                if (product.babyId == MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + "")) {
                                                    THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_ERROR", "V3");
                                                }
                                                product.mOrderId = p.getOrderId();
                                                purchase_payload_json[0] = product.getPayload();
                                                checkResult(purchase, purchase_payload_json, finalP, finalPayload_local1);
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        // Also runs right away for this SKU. With an empty payload it only logs
                        // 10528 and returns, so records without a payload move forward only
                        // through the asynchronous query above.
                        checkResult(purchase, purchase_payload_json, p, payload_local);
                    }
                }
            } else {
                THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", "10527, result=" + String.valueOf(billingResult1));
            }

            // Real purchase history notification
            notifyInitFinish();
        });


        // Current subscriptions go through the same path as fresh purchase results.
        // Already-acknowledged ones stop early in handlePurchase.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> THPurchaseHelper.this.onPurchasesUpdated(billingResult, list));
    }

    /**
     * Sends one history record to server verification when its payload names an existing baby that
     * is neither VIP nor marked VIP-disconnected. For example, payload fields "x|42|O1|T0" give
     * baby 42, order "O1" and old token "T0", which becomes the upgrade-from entry.
     */
    private void checkResult(PurchaseHistoryRecord purchase, String[] payLoadJson, Purchase p, String[] payload_local) {

        // Splits the payload here when the caller had none, which is the case when it was built in
        // the asynchronous subscription query.
        if (payload_local == null && !TextUtils.isEmpty(payLoadJson[0])) {
            payload_local = payLoadJson[0].split("\\|");
        }
        if (TextUtils.isEmpty(payLoadJson[0])) {
            THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", "10528", purchase.getOriginalJson());
            return;
        }

        String oldPurchaseToken = null;

        try {
            // A payload with fewer than three fields is silently ignored. Field 3 is optional.
            if (payload_local != null && payload_local.length > 2) {
                long babyId = Long.parseLong(payload_local[1]);
                String orderId = payload_local[2];
                if (payload_local.length > 3) {
                    oldPurchaseToken = payload_local[3];
                }

                // The literal text "null" in field 3 means no previous subscription, so no upgrade
                // list is sent.
                if ("null".equals(oldPurchaseToken)) {
                    oldPurchaseToken = null;
                }

                Baby baby = BabyProvider.getInstance().getBabyById(babyId);
                // A baby that already has VIP, or is marked VIP-disconnected, is not re-verified.
                // Only a 10005 event is logged, carrying the baby's VIP flag or, when the baby is
                // unknown, the purchase and current times.
                if (baby != null && !baby.isVipAccount() && !baby.isVip_disconected()) {
                    for (String sku : purchase.getProducts()) {
                        VideoPriceModel vp = new VideoPriceModel("vip_subscription", sku, 0);
                        vp.babyId = babyId;
                        if (babyId == MemberProvider.getInstance().getBabyIdByMemberId(String.valueOf(UserProvider.getUserId()))) {
                            THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_ERROR", "V4");
                        }
                        vp.mToken = purchase.getPurchaseToken();
                        vp.mOrderId = orderId;

                        if (!TextUtils.isEmpty(oldPurchaseToken)) {
                            vp.mUpgradeFromProductIds = new ArrayList<>();
                            vp.mUpgradeFromProductIds.add(oldPurchaseToken);
                        }
                        // acknowledgePurchase returns false for every input, so each SKU reaching
                        // this point goes to server verification.
                        if (!acknowledgePurchase(p, vp)) {
                            handlerPurchaseToTHServer(vp);
                        }
                    }
                } else {
                    THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", "10005", baby != null ?
                            String.valueOf(baby.isVipAccount()) :
                            "=" + purchase.getPurchaseTime() + "=" + System.currentTimeMillis());
                }
            }
        } catch (Throwable t) {
            // Catches failures such as NumberFormatException from a non-numeric baby id field and
            // logs a single code.
            log2Server(10513);
        }
    }

    // Search for from a single cache
    public boolean queryProductInfoFromCache(List<String> skus, final DataCallback<List<ProductDetailsCompact>> calback) {
        // Returns true when at least one SKU is cached and hands the callback only the hits. For
        // SKUs [a, b] with only a cached, the callback gets [a] and the result is true. A null
        // cache or no hits returns false and leaves the callback untouched.
        boolean hasCache = false;
        if (productCache != null) {
            List<ProductDetailsCompact> list = new ArrayList<>();
            for (String sku : skus) {
                ProductDetailsCompact product = productCache.get(sku);
                if (product != null) {
                    list.add(product);
                    hasCache = true;
                }
            }

            if (hasCache && calback != null) {
                calback.dataLoadSuccess(list);
            }
        }

        return hasCache;
    }

    /**
     * Queries subscriptions by default.
     */
    public void queryProductInfo(boolean checkExistingFirst, List<String> skus, DataCallback<List<ProductDetailsCompact>> calback) {
        queryProductInfo(checkExistingFirst, skus, true, calback);
    }

    /**
     * subs false queries one-time (in-app) products instead of subscriptions.
     */
    public void queryProductInfo(boolean checkExistingFirst, List<String> skus, boolean subs, DataCallback<List<ProductDetailsCompact>> calback) {
        // A cache hit is delivered at once; the query still runs to refresh the cache
        final DataCallback<List<ProductDetailsCompact>> callback =
                checkExistingFirst && queryProductInfoFromCache(skus, calback) ? null : calback;

        // Before the connection is ready, the call is retried later with the cache check off and
        // the same effective callback. Once the shared retry counter reaches 5, the request is
        // dropped without calling the callback.
        if (!isInitGoogleSuccess()) {
            if (retryTimes < 5) {
                ThreadHelper.postOnUIDelayed(() -> {
                    THPurchaseHelper.this.queryProductInfo(false, skus, subs, callback);
                }, 1000 * (retryTimes++));
            }
            return;
        }

        // An empty or null SKU list is logged and dropped. This check comes after the readiness
        // check, so an empty list can still be retried while the client is not ready.
        if (skus == null || skus.isEmpty()) {
            log2Server(10515);
            return;
        }

        if (billingClient == null) {
            return;
        }

        // A client that exists but is not ready triggers another connection attempt, and this
        // request is dropped without a callback.
        if (!billingClient.isReady()) {
            initGoogleBillingService();
            return;
        }

        // The response to this feature check chooses between the ProductDetails API and the older
        // SkuDetails API. Both branches deliver ProductDetailsCompact wrappers and fill the shared
        // cache.
        BillingResult billingResult = billingClient.isFeatureSupported("fff");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            log2Server(106002);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String sku : skus) {
                productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(subs ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP)
                                .build());
            }
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    (billingResult12, list) -> {
                        // The callback is null when a cache hit was already delivered, so the
                        // caller is not called twice. The cache below is still refreshed.
                        if (callback != null) {
                            callback.dataLoadSuccess(list.stream().map(ProductDetailsCompact.ProductDetailType::new).collect(Collectors.toList()));
                        }

                        // An empty result is logged with the requested SKUs. With SKUs a and b,
                        // the text is "a|b||result=" followed by the billing result.
                        if (CollectionUtils.isEmpty(list)) {
                            StringBuilder error = new StringBuilder();
                            for (String sku : skus) {
                                error.append(sku).append("|");
                            }
                            error.append("|");
                            error.append("result=").append(billingResult12);
                            log2Server(10516, error.toString(), null);
                        }

                        // The cache is created lazily and entries replace earlier ones with the
                        // same product id.
                        if (productCache == null) {
                            productCache = new HashMap<>();
                        }

                        for (ProductDetails productDetails : list) {
                            productCache.put(productDetails.getProductId(), new ProductDetailsCompact.ProductDetailType(productDetails));
                        }
                    });
        } else {
            // Fallback for clients where the check above did not return OK. The same flow runs
            // through querySkuDetailsAsync.
            log2Server(106001, "PRODUCT_DETAILS Code=" + billingResult.getResponseCode(), null);
            SkuDetailsParams.Builder params =
                    SkuDetailsParams.newBuilder();
            params.setSkusList(skus).setType(subs ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP);
            if (billingClient == null) {
                return;
            }
            billingClient.querySkuDetailsAsync(params.build(), (billingResult12, skuDetailsList) -> {
                // A null list with a waiting callback logs and returns before caching, so the
                // callback is never called for that request.
                if (callback != null) {
                    if (skuDetailsList == null) {
                        log2Server(10516, "sku is null", null);
                        return;
                    }

                    callback.dataLoadSuccess(skuDetailsList.stream().map(ProductDetailsCompact.SkuDetailType::new).collect(Collectors.toList()));
                }

                if (CollectionUtils.isEmpty(skuDetailsList)) {
                    StringBuilder error = new StringBuilder();
                    for (String sku : skus) {
                        error.append(sku).append("|");
                    }
                    error.append("|");
                    error.append("result=").append(billingResult12);
                    log2Server(10516, error.toString(), null);
                }

                // Only a non-null list is cached. Unlike the branch above, an empty list still
                // gets past this check but adds no entries.
                if (skuDetailsList != null) {
                    if (productCache == null) {
                        productCache = new HashMap<>();
                    }

                    for (SkuDetails skuDetails : skuDetailsList) {
                        productCache.put(skuDetails.getSku(), new ProductDetailsCompact.SkuDetailType(skuDetails));
                    }
                }
            });
        }
    }

    /**
     * Starts a purchase for a baby. Upgrade SKUs, when given, name the subscription to replace,
     * and only their first element is matched. Already-purchased models go straight to server
     * verification. The result of a launched flow arrives later in onPurchasesUpdated.
     */
    public void googlePay(long babyId, VideoPriceModel purchaseModel, List<String> upgradeSKU4Sub) {
        log2Server(10100);
        // Remember which baby this purchase is for
        Global.saveVipBabyId(babyId);

        // The baby id is saved before validation, so it is stored even when the call is refused
        // here. getHasPayloadProduct and checkToBeConfirmedProduct read it later.
        if (mActivity == null || !UserProvider.hasUser() || purchaseModel == null || babyId < 1) {
            log2Server(10512, mActivity + "=" + UserProvider.getUserId() + "=" + babyId + "=" + purchaseModel, "Missing required parameters");
            return;
        }
        if (!isInitGoogleSuccess()) {
            log2Server(10517, null, Global.getString(R.string.video_space_purchase_init_error));
            return;
        }

        // Stored with the baby id so that handlePurchase can match the later Google result to this
        // product through getHasPayloadProduct.
        purchaseModel.babyId = babyId;
        if (babyId == MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + "")) {
            THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_ERROR", "V5");
        }
        latestProduct = purchaseModel;

        // Purchased, and data not verified on the server side, data is verified directly
        if (purchaseModel.isPurshased()) {
            // A model already marked purchased skips Google and is verified with the given upgrade
            // SKUs.
            purchaseModel.mUpgradeFromProductIds = upgradeSKU4Sub;
            handlerPurchaseToTHServer(purchaseModel);
            log2Server(10518);
            return;
        }

        // Without cached product details no flow can be built. The toast shown is the network-off
        // prompt.
        ProductDetailsCompact detailType = purchaseModel.gProductDetails;
        if (detailType == null) {
            log2Server(10516, "No fanqiang", Global.getString(R.string.prompt_network_off));
            return;
        }

        // Takes the first non-empty offer token among the subscription offers. Only the
        // ProductDetails type needs one; a missing token stops the purchase with a toast.
        String offerToken = null;
        if (detailType instanceof ProductDetailsCompact.ProductDetailType) {
            List<ProductDetails.SubscriptionOfferDetails> offers = ((ProductDetailsCompact.ProductDetailType) detailType).getProductDetails().getSubscriptionOfferDetails();
            if (offers != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                    offerToken = offer.getOfferToken();
                    if (!TextUtils.isEmpty(offerToken)) {
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(offerToken)) {
                THToast.show("Get offer failed");
                return;
            }
        }

        // Upgrade branch. It runs only when upgrades are not disabled, upgrade SKUs are given, and
        // the subscription history is non-empty.
        if (!l_ignoreUpgrade && upgradeSKU4Sub != null && !upgradeSKU4Sub.isEmpty() && !CollectionUtils.isEmpty(purchaseHisArr)) {
            // Unsupported subscription update disables upgrades and returns without launching
            // anything, so the caller must call googlePay again to get a plain purchase.
            BillingResult b = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE);
            if (b.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                l_ignoreUpgrade = true;
                log2Server(10511, null, "Device not support subscription update");
                return;
            }

            String purchaseToken = null;
            // Finds the purchase token of a history record containing the first upgrade SKU. The
            // loop does not break, so the last match in the history wins.
            for (PurchaseHistoryRecord purchase : purchaseHisArr) {
                if (purchase == null) continue;
                String[] skus = purchase.getProducts().toArray(new String[]{});
                for (String sku : skus) {
                    if (sku != null && sku.equals(upgradeSKU4Sub.get(0))) {
                        purchaseToken = purchase.getPurchaseToken();
                    }
                }
            }

            if (!TextUtils.isEmpty(purchaseToken)) {
                purchaseModel.mUpgradeFromProductIds = upgradeSKU4Sub;
                // Saved so that getHasPayloadProduct can add the old SKU as the upgrade source
                // when it has to build the product itself.
                SharedPreferenceProvider.getInstance().putAppSPString("upgrade_sku", upgradeSKU4Sub.get(0));

                // Both API types replace the old subscription with IMMEDIATE_WITH_TIME_PRORATION,
                // passing the old purchase token found above.
                if (detailType instanceof ProductDetailsCompact.SkuDetailType) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldSkuPurchaseToken(purchaseToken)
                                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                    .build())
                            .setSkuDetails(((ProductDetailsCompact.SkuDetailType) detailType).getSkuDetails())
                            .build();
                    BillingResult response = billingClient.launchBillingFlow(mActivity, flowParams);
                    if (response.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        log2Server(10519, "skuDetailType: " + response.getDebugMessage(),
                                "skuDetailType---Show google billing dialog error:\n" + response.getDebugMessage());
                    }
                } else if (detailType instanceof ProductDetailsCompact.ProductDetailType) {
                    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(((ProductDetailsCompact.ProductDetailType) detailType).getProductDetails())
                            // Get the offerToken of the selected offer
                            .setOfferToken(offerToken)
                            .build());
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(purchaseToken)
                                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                    .build())
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();
                    BillingResult response = billingClient.launchBillingFlow(mActivity, flowParams);
                    if (response.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        log2Server(10519, "productDetailType: " + response.getDebugMessage(),
                                "productDetailType---Show google billing dialog error:\n" + response.getDebugMessage());
                    }
                } else {
                    log2Server(10519, "unknown gProductDetails type", "unknown gProductDetails type");
                }
                return;
            } else {
                // No token for the old SKU disables upgrades and calls this method once more. The
                // flag makes that call skip this branch and launch a plain purchase.
                l_ignoreUpgrade = true;
                googlePay(babyId, purchaseModel, upgradeSKU4Sub);
                return;
            }
        }

        // Support for subscriptions is checked here, on the plain purchase path; the upgrade
        // branch above does not check it.
        BillingResult b = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (b.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            log2Server(10505, null, "Device not support subscription");
            return;
        }
        // A non-OK launch result means the billing dialog could not be shown. It is logged and
        // toasted with code 10506.
        if (detailType instanceof ProductDetailsCompact.SkuDetailType) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(((ProductDetailsCompact.SkuDetailType) detailType).getSkuDetails())
                    .build();
            BillingResult response = billingClient.launchBillingFlow(mActivity, flowParams);
            if (response.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                log2Server(10506, response.getDebugMessage(),
                        "skuDetailType---Show google billing dialog error:\n" + response.getDebugMessage());
            }
        } else if (detailType instanceof ProductDetailsCompact.ProductDetailType) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(((ProductDetailsCompact.ProductDetailType) detailType).getProductDetails())
                    // Get the offerToken of the selected offer
                    .setOfferToken(offerToken)
                    .build());
            BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();

            BillingResult response = billingClient.launchBillingFlow(mActivity, billingFlowParams);
            if (response.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                log2Server(10506, response.getDebugMessage(),
                        "productDetailType---Show google billing dialog error:\n" + response.getDebugMessage());
            }
        } else {
            log2Server(10506, "unknown gProductDetails type", "unknown gProductDetails type");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Every response code, including the one from the startup subscription query, is posted on
        // the event bus before it is handled.
        EventBus.getDefault().post(new GooglePurchaseStateChange(billingResult.getResponseCode()));

        switch (billingResult.getResponseCode()) {
            // A disconnection needs no action here, because the BillingClientStateListener already
            // schedules a reconnect.
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                break;
            // OK with a null or empty list only logs. The size is logged as -1 when the list is
            // null.
            case BillingClient.BillingResponseCode.OK:
                if (!CollectionUtils.isEmpty(purchases)) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }

                log2Server(10201, "Size:" + (purchases != null ? purchases.size() : -1), null);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                log2Server(10507, "User cancel", null);
                break;
            // Stores payloads for the owned purchases and re-runs the history check, which can
            // send a purchase that is still unverified to the server.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: {
                log2Server(10522, "User owned:" + Global.getGson().toJson(purchases), null);
                checkToBeConfirmedProduct(purchases);
            }
            break;
            // Only the first DEVELOPER_ERROR disables upgrades and posts VIPM2YAutoFixEvent. Later
            // ones only log.
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                log2Server(10523, billingResult.getResponseCode() + "-" + billingResult.getDebugMessage(), null);
                if (!l_ignoreUpgrade) {
                    l_ignoreUpgrade = true;
                    EventBus.getDefault().post(new VIPM2YAutoFixEvent());
                }
                break;
            default:
                log2Server(10599, billingResult.getResponseCode() + "-" + billingResult.getDebugMessage(), null);
                // Handle any other error codes.
                break;
        }
    }

    /**
     * Handles one purchase from a billing result: acknowledged purchases stop at once, others show
     * progress, are matched to a product, and when in the PURCHASED state are sent for server
     * verification.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase == null) {
            log2Server(10529);
            return;
        }

        // An acknowledged purchase is taken as already handled, which keeps the startup scan from
        // resending owned subscriptions.
        if (purchase.isAcknowledged()) {
            log2Server(105327);
            return;
        }

        // Show purchase processing dialog
        if (mVIPPresenter != null && mVIPPresenter.getUI() != null) {
            mVIPPresenter.getUI().showLoading();
        } else {
            // Only need to show this when not in VIP_Detail_Policy_Activity
            EventBus.getDefault().post(new PurchaseProcessingEvent(0L));
        }

        // A null product, for example when no baby can be chosen, only logs. The loading state
        // shown above is not cleared here.
        final VideoPriceModel product = getHasPayloadProduct(purchase);
        if (product == null) {
            log2Server(10533);
        } else {
            // Pending and other states only log their state value. Entitlement is granted only for
            // PURCHASED.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Grant entitlement to the user.
                if (product.hasUpgradeFrom()) {
                    THStatisticsUtils.recordEvent(product.babyId, "vip_upgrade_done");
                } else {
                    THStatisticsUtils.recordEvent(product.babyId, "vip_purchase_done", "type", String.valueOf(product.months));
                }

                //Continue upload the VP info to TH server
                handlerPurchaseToTHServer(product);

                // This check always passes, because acknowledged purchases returned at the top.
                if (!purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase, product);
                } else {
                    log2Server(10532, Global.getGson().toJson(purchase) + "=" + Global.getGson().toJson(product), null);
                }
            } else {
                log2Server(10508, "" + purchase.getPurchaseState(), null);
            }
        }
    }

    /**
     * Sends a verification request built only from DebugUtils constants, independent of any Google
     * purchase.
     */
    public void helpUserToConfirm() {
        VideoPriceModel product = new VideoPriceModel();
        product.babyId = DebugUtils.GOOGLE_PRODUCT_CONFIRM_BABY_ID;
        product.mSku = DebugUtils.GOOGLE_PRODUCT_SKU;
        product.mToken = DebugUtils.GOOGLE_PRODUCT_TOKEN;
        product.mOrderId = DebugUtils.GOOGLE_PRODUCT_ORDER_ID;
        handlerPurchaseToTHServer(product);
    }

    /**
     * Sends one purchase to the app server and, on success, refreshes member and VIP data before
     * reporting through consumeOK. Missing baby id, SKU, token or order id stops early with an
     * error toast and a UI reload.
     */
    public void handlerPurchaseToTHServer(final VideoPriceModel product) {
        // A baby id below 1 stops here, so the "< 1" part of the replacement check below never
        // matches.
        if (product == null || product.babyId < 1 || TextUtils.isEmpty(product.mSku) || TextUtils.isEmpty(product.mToken) || TextUtils.isEmpty(product.mOrderId)) {
            log2Server(10512, product != null ? Global.getGson().toJson(product) : null, "Missing required parameters");
            uiReload();
            return;
        }

        THStatisticsUtils.recordEventOnlyToOurServer("A_Google_pay_log", "10006", Global.getGson().toJson(product));
        // Replace a babyId that points at the user's own member or is invalid
        if (product.babyId == MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + "") ||
                product.babyId < 1) {
            // A baby id equal to the user's own member's baby is replaced by the saved
            // "VIP_BABY_ID_V2" value if it is positive and maps to a member, and otherwise by the
            // first shown member who is the user's child. If neither exists, the id is kept.
            long bId = SharedPreferenceProvider.getInstance().getAppSPLong("VIP_BABY_ID_V2", -1);
            if (bId > 0 && MemberProvider.getInstance().getMemberByBabyId(bId) != null) {
                product.babyId = bId;
                THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_FIX_1", bId + "");
            } else {
                List<IMember> members = MemberProvider.getInstance().getTimelineShowMembers();
                if (!CollectionUtils.isEmpty(members)) {
                    for (IMember member : members) {
                        if (member.isMyChild()) {
                            product.babyId = member.getBabyId();
                            THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_FIX_2", product.babyId + "");
                            break;
                        }
                    }
                }
            }
        }

        // The server call carries the possibly corrected baby id, the SKU, the upgrade list, the
        // order id and the purchase token.
        BabyServerFactory.googlePayVerify(product.babyId, product.mSku, product.mUpgradeFromProductIds, product.mOrderId, product.mToken, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int code, ResponseBody o) {
                // Both 200 and 204 count as success. The success toast names the baby and is shown
                // only while a presenter is attached.
                if (code == 200 || code == 204) {
                    log2Server(10200, "SKU:" + product.mSku + "==OID:" + product.mOrderId + "==TOKEN:" + product.mToken,
                            mVIPPresenter != null ? Global.getString(R.string.video_space_purchase_success_for_baby, getDisplayNameFromPurchase(product)) : null);
                    if (product.hasUpgradeFrom()) {
                        THStatisticsUtils.recordEvent(product.babyId, "vip_upgrade_verify_done");
                    } else {
                        THStatisticsUtils.recordEvent(product.babyId, "vip_purchase_verify_done", "type", String.valueOf(product.months));
                    }
                    // Removing the SKU payload and "upgrade_sku" keys means a later startup scan
                    // finds no saved payload for this SKU and stops an upgrade source from being
                    // reused.
                    SharedPreferenceProvider.getInstance().removeAppSP("upgrade_sku");
                    SharedPreferenceProvider.getInstance().removeAppSP(product.mSku);
                    // On a failed refresh, consumeOK is still called, so the caller hears about
                    // the verified purchase either way.
                    MemberProvider.getInstance().refreshFromServer("vip_purchase", new DataCallback() {
                        @Override
                        public void dataLoadSuccess(Object o, Object... agrs) {
                            // Clear the cached VIP info of the family's babies
                            Collection<IMember> list = MemberProvider.getInstance().getMyDirectLineFamily();
                            if (list != null) {
                                for (IMember m : list) {
                                    if (m != null && m.getBaby() != null) {
                                        m.getBaby().vip = null;
                                    }
                                }
                            }
                            // Fallback that reports success after 3 seconds if neither the VIP
                            // quota request nor the second member refresh reports first.
                            delayRefresh = ThreadHelper.postOnUIDelayed(() -> {
                                THPurchaseHelper.this.consumeOK(product);
                            }, 3000);
                            // Fetches VIP quota for the baby tied to the current user's own member
                            // and stores it on both that member's baby and the cached Baby. It
                            // reports success on either outcome.
                            BabyServerFactory.getBabyVip(MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + ""), new THDataCallback<BabyVideoQuotaModel>() {
                                @Override
                                public void dataLoadSuccess(int code, BabyVideoQuotaModel o) {
                                    IMember m = MemberProvider.getInstance().getMemberById(UserProvider.getUserId() + "");
                                    if (m != null && m.getBaby() != null) {
                                        m.getBaby().setVideoQuotaTime(o);
                                    }
                                    Baby b = BabyProvider.getInstance().getBabyById(MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + ""));
                                    if (b != null) {
                                        b.setVideoQuotaTime(o);
                                    }
                                    THPurchaseHelper.this.consumeOK(product);
                                }

                                @Override
                                public void dataLoadFail(final int errorCode, final ServerError error) {
                                    THPurchaseHelper.this.consumeOK(product);
                                }
                            });
                            // A second member refresh. Its success also reports, and its failure
                            // leaves reporting to the quota call or the 3-second fallback.
                            MemberProvider.getInstance().refreshFromServer("vip_purchase", new DataCallback() {
                                @Override
                                public void dataLoadSuccess(Object o, Object... agrs) {
                                    THPurchaseHelper.this.consumeOK(product);
                                }

                                @Override
                                public void dataLoadFail(Object... agrs) {

                                }
                            });
                        }

                        @Override
                        public void dataLoadFail(Object... agrs) {
                            THPurchaseHelper.this.consumeOK(product);
                        }
                    });
                } else {
                    // Any other HTTP code counts as a verification failure: it is logged with a
                    // generic fail toast and the page is reloaded.
                    log2Server(10521, "SKU:" + product.mSku + "==OID:" + product.mOrderId + "==TOKEN:" + product.mToken + "===Code:" + code, Global.getString(R.string.fail));
                    uiReload();
                }
            }

            @Override
            public void dataLoadFail(final int errorCode, final ServerError error) {
                // The server's error text, if any, is logged with SKU, order id, token and code.
                // The toast names the baby through getDisplayNameFromPurchase.
                String msg = ("SERVER ERROR:" + (error == null ? "" : error.error)) + "==SKU:" + product.mSku + "==OID:" + product.mOrderId + "==TOKEN:" + product.mToken + "==code:" + errorCode;
                log2Server(10520, msg, Global.getString(R.string.video_space_purchase_server_virify_failed, getDisplayNameFromPurchase(product)));
                uiReload();
            }
        });
    }

    /**
     * Returns false for every input without using its arguments. Callers go on to server
     * verification based on that result.
     */
    private boolean acknowledgePurchase(Purchase purchase, VideoPriceModel product) {
        return false;
    }

    /**
     * Builds the product info of a purchase and caches its payload locally.
     */
    private VideoPriceModel getHasPayloadProduct(Purchase purchase) {
        // Turns a purchase into a VideoPriceModel for its first non-empty SKU, saving the Purchase
        // JSON and the payload under that SKU. It returns null for a null purchase, for a purchase
        // with no non-empty SKU, or when no baby can be chosen.
        if (purchase == null) {
            log2Server(10534, null, null);
            return null;
        }

        String json = Global.getGson().toJson(purchase);
        log2Server(10301, "json:" + json, null);
        String[] skus = purchase.getProducts().toArray(new String[]{});
        // The method returns inside the loop, so only the first non-empty SKU is handled and later
        // SKUs are ignored.
        for (String sku : skus) {
            if (TextUtils.isEmpty(sku)) continue;

            // Saved so that checkToBeConfirmedProduct can later compare this order id with the
            // saved payload.
            SharedPreferenceProvider.getInstance().putAppSPString("VIP_P" + sku, json);
            VideoPriceModel product = null;
            StringBuffer sb = new StringBuffer();
            try {
                sb.append("A-");
                // The product is resolved in order: the presenter's product for the SKU, then the
                // last product passed to googlePay, then a new one for the default baby.
                product = (mVIPPresenter != null ? mVIPPresenter.getProductBySKU(sku) : null);
                if (product == null) {
                    product = latestProduct;
                }

                sb.append("B-");
                if (product == null) {
                    sb.append("C-");
                    // No child member and no own member leaves no baby to assign. The progress
                    // dialog is hidden and null is returned.
                    long firstBabyId = getDefaultSelectedBabyId();
                    if (firstBabyId == -1) {
                        sb.append("G-");
                        if (mVIPPresenter != null && mVIPPresenter.getUI() != null) {
                            mVIPPresenter.getUI().hideProgressDialog();
                        }

                        log2Server(10510, "G1", Global.getString(R.string.system_download_error_cannot_resume));
                        return null;
                    } else {
                        sb.append("F-");
                        product = new VideoPriceModel();
                        product.babyId = firstBabyId;
                        if (product.babyId == MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + "")) {
                            THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_ERROR", "V8");
                        }
                        product.mSku = sku;
                        product.mToken = purchase.getPurchaseToken();
                        product.mOrderId = purchase.getOrderId();
                        // The SKU saved by the upgrade branch of googlePay becomes the upgrade
                        // source. The literal text "null" counts as none.
                        String oldSku = SharedPreferenceProvider.getInstance().getAppSPString("upgrade_sku", null);
                        if ("null".equals(oldSku)) {
                            oldSku = null;
                        }
                        if (!TextUtils.isEmpty(oldSku)) {
                            product.mUpgradeFromProductIds = new ArrayList<>();
                            product.mUpgradeFromProductIds.add(oldSku);
                        }

                        sb.append("H-");
                    }
                }

                sb.append("I-");
                // A baby id of 0 falls back to the saved VIP baby id, and then, when that is below
                // 1, to the default baby.
                if (product.babyId == 0) {
                    product.babyId = Global.getVipBabyId();
                    if (product.babyId < 1) {
                        product.babyId = getDefaultSelectedBabyId();
                    } else {
                        if (product.babyId == MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId() + "")) {
                            THStatisticsUtils.recordEventOnlyToOurServer("A_VIP_BABY_ID_ERROR", "V9");
                        }
                    }
                }
                // Token and order id always come from the purchase, overwriting whatever the
                // resolved product held.
                product.mToken = purchase.getPurchaseToken();
                product.mOrderId = purchase.getOrderId();

                sb.append("J-");
            } catch (Throwable e) {
                log2Server(10535, "L:" + sb.toString(), null);
            }

            //save to local cache incase user all purchase failed
            if (!TextUtils.isEmpty(purchase.getOrderId())) {
                // Only purchases with an order id get a payload saved. Without one, a 10530 event
                // logs the purchase state and whether it is acknowledged.
                SharedPreferenceProvider.getInstance().putAppSPString(sku, product.getPayload());
                log2Server(10302, "L:" + product.getPayload(), null);
            } else {
                log2Server(10530, purchase.getPurchaseState() + "=" + purchase.isAcknowledged() + "=" + Global.getGson().toJson(purchase), null);
            }
            // Read back from preferences only to log whether a payload is now stored under this
            // SKU.
            String payLoadJson = SharedPreferenceProvider.getInstance().getAppSPString(sku, null);
            if (TextUtils.isEmpty(payLoadJson)) {
                log2Server(10531, Global.getGson().toJson(purchase) + "=" + Global.getGson().toJson(product), null);
            } else {
                log2Server(10303, "L:" + payLoadJson, null);
            }
            return product;
        }
        return null;
    }

    /**
     * Returns the baby id of the first shown timeline member who is the user's child, otherwise
     * the baby id of the user's own member, and -1 when neither member exists.
     */
    private long getDefaultSelectedBabyId() {
        // Choose the first child by default
        List<IMember> members = MemberProvider.getInstance().getTimelineShowMembers();
        IMember m = null;
        if (!CollectionUtils.isEmpty(members)) {
            for (IMember member : members) {
                if (member != null && member.isMyChild()) {
                    m = member;
                    break;
                }
            }
        }

        if (m == null) {
            m = MemberProvider.getInstance().getMemberById(UserProvider.getUserId() + "");
        }

        if (m != null) {
            return m.getBabyId();
        }
        return -1;
    }

    /**
     * Reloads the presenter's data only while its UI is attached, so failures after the screen is
     * gone do nothing.
     */
    private void uiReload() {
        if (mVIPPresenter != null && mVIPPresenter.getUI() != null) {
            mVIPPresenter.loadData();
        }
    }

    /**
     * Synchronized, because the delayed fallback and several server callbacks can each call it.
     * The first call cancels the fallback and reports, and later calls return at the consumedOK
     * check.
     */
    private synchronized void consumeOK(VideoPriceModel product) {
        if (delayRefresh != null) {
            delayRefresh.cancel();
            delayRefresh = null;
        }

        if (consumedOK) return;
        consumedOK = true;

        // The event is posted even when the callback or Activity has been released.
        EventBus.getDefault().post(new PurchaseEvent(product.babyId));
        // The direct callback runs only while both the callback and the Activity are still set,
        // that is, before onDestroy.
        if (onGoogleConsumedCallback != null && mActivity != null) {
            onGoogleConsumedCallback.onGoogleConsumed(product.babyId, product);
        }
    }

    /**
     * Called when the startup history query finishes, on both the null and the non-null history
     * path.
     */
    private void notifyInitFinish() {
        if (onGoogleConsumedCallback != null) {
            onGoogleConsumedCallback.onPurchaseInitFinish();
        }
    }

    /**
     * Falls back to a generic string when the product is null or its baby is not known locally.
     */
    public String getDisplayNameFromPurchase(VideoPriceModel product) {
        Baby baby = product == null ? null : BabyProvider.getInstance().getBabyById(product.babyId);
        return baby == null ? Global.getString(R.string.your_baby) : baby.getDisplayName();
    }
    //==================================BillingClient end==================================
}
