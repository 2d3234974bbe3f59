/*
 * Shows a VIP free-trial offer with an auto-advancing image pager, one or two subscription plans
 * priced from Google product details, and a button that starts the purchase for the current baby.
 * getIntentDataInActivityBase resolves babyId, initActivityBaseView wires the views, and
 * loadDataOnCreate creates the THPurchaseHelper and calls reload. reload fetches the promotion and
 * the images; refreshBottomProductInfo polls every 500 ms until the helper can supply Google
 * details, which processGoogleProductInfo attaches to plans before showProductInfo renders them.
 * changeProduct and showProductInfo set currentProduct, which the try button passes to toBuy. A
 * finished purchase refreshes member data and closes the screen.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.VipFreeTrialActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.SwitchToUriHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.repository.server.model.VideoPriceModel
import com.seltanex.soltefen.views.VideoSpace.dataModel.GooglePurchaseStateChange
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipImages
import com.seltanex.soltefen.views.VideoSpace.helper.ProductDetailsCompact
import com.seltanex.soltefen.views.VideoSpace.helper.THPurchaseHelper
import com.seltanex.soltefen.views.VideoSpace.widgets.OnGoogleConsumedCallback
import com.soltefen.th_base.network.NetworkUtils
import com.soltefen.th_base.thread.DebounceExecutor
import com.soltefen.th_base.thread.ThreadHelper

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VIPFreeTrialActivity : BaseActivityV2() {

    companion object {
        /**
         * The baby_id extra is left out when babyId is null, so getIntentDataInActivityBase reads
         * -1 and falls back to a lookup by the current user.
         */
        fun getIntent(context: Context, babyId: Long?, fromWhere: String): Intent {
            val intent = Intent(context, VIPFreeTrialActivity::class.java)
            intent.putExtra("from", fromWhere)
            if (babyId != null) intent.putExtra("baby_id", babyId)
            return intent
        }

        /**
         * Does nothing without network, or when the baby's member is already MVIP; with a null
         * babyId the MVIP check is skipped and the screen always opens.
         */
        fun launchActivity(context: Context, babyId: Long?, fromWhere: String) {
            if (NetworkUtils.isNetAvailable()) {
                if (babyId != null) {
                    val m = MemberProvider.getInstance().getMemberByBabyId(babyId)
                    if (m != null && m.isMVIP) return
                }
                context.startActivity(getIntent(context, babyId, fromWhere))
            }
        }
    }


    /**
     * Inflated on first access, which is the setContentView call in initActivityBaseView.
     */
    private val binding: VipFreeTrialActivityBinding by lazy {
        VipFreeTrialActivityBinding.inflate(layoutInflater)
    }
    /**
     * Taken when the instance is built; toBuy measures its 5000 ms threshold from here.
     */
    private val launchTime = System.currentTimeMillis()
    /**
     * -1 means no baby id was passed; it is replaced in getIntentDataInActivityBase.
     */
    private var babyId = -1L
    /**
     * Assigned only in showProductInfo; changeProduct reads its plans, so plan buttons do nothing
     * until products were shown.
     */
    private var serverInfo: VipDetailStateBean? = null
    private var mFrom: String = ""

    /**
     * Null until loadDataOnCreate; refreshBottomProductInfo keeps retrying while it is null.
     */
    private var purchase: THPurchaseHelper? = null

    /**
     * Keeps the cache query to a single call across all the 500 ms retries of
     * refreshBottomProductInfo.
     */
    private var loadFromCache: Boolean = false
    private var userOptionEvent = false//用户是否进行了操作，用于计算异常退出的指标
    /**
     * Handle of the pending auto-advance; each vpAutoScroll call cancels it and stores a new one.
     */
    private var vpAutoScroll: DebounceExecutor? = null
    /**
     * Null until a plan is selected; the try button passes it to toBuy even when null.
     */
    private var currentProduct: VideoPriceModel? = null
    override fun getPendingTransitionStyle(): AppCompatBaseActivity.PendingTransitionStyle {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade
    }

    /**
     * Without a baby_id extra, the baby id is looked up from the member that matches the logged-in
     * user id.
     */
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        babyId = intent.getLongExtra("baby_id", -1)
        mFrom = intent.getStringExtra("from") ?: ""
        if (babyId == -1L) {
            babyId = MemberProvider.getInstance()
                .getBabyIdByMemberId(UserProvider.getUserId().toString())
        }
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()

        // Needed for onEvent to receive GooglePurchaseStateChange; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        THStatisticsUtils.recordEventOnlyToOurServer("vip_trial_detail_show", mFrom)
        // When trial_vip.disappear is false the close button is hidden, and the back button
        // replaces it except for the "ai" and "create_baby" sources, which onBackPressed also
        // blocks. When trial_vip or disappear is null the close button stays.
        if (GlobalData.trial_vip?.disappear == false) {
            binding.vipFreeTrialCloseBtn.visibility = View.GONE
            if ("ai" != mFrom && "create_baby" != mFrom) {
                binding.vipFreeTrialBackBtn.visibility = View.VISIBLE
            }
        }

        hideActionBar()
        // The bar is made status bar height plus action bar height, and the top padding of status
        // bar height keeps its content below the status bar.
        ViewHelper.resetLayoutParams(binding.vipFreeTrialActionBar)
            .setHeight(DeviceUtils.statusBarHeight + DeviceUtils.getActionBarHeight())
            .requestLayout()
        binding.vipFreeTrialActionBar.setPadding(0, DeviceUtils.statusBarHeight, 0, 0)

        binding.vipFreeTrialCloseBtn.setOnClickListener {
            userOptionEvent = true
            THStatisticsUtils.recordEvent("vip_trial_detail_skip")
            toHome()
        }
        // Delegates to the close button so the skip event and userOptionEvent are recorded the
        // same way.
        binding.vipFreeTrialBackBtn.setOnClickListener {
            binding.vipFreeTrialCloseBtn.performClick()
        }

        binding.vipFreeTrialTermsBtn.setOnClickListener {
            userOptionEvent = true
            // URL is the web server base, then "/", the server locale and "/terms".
            val terms = THNetworkHelper.getWebServerUrl2(false) +
                    "/" + THNetworkHelper.getServerLocal() + "/terms"
            SwitchToUriHelper.switchTo(
                this@VIPFreeTrialActivity,
                terms,
                "main_webview"
            )
            THStatisticsUtils.recordEventOnlyToFB("vip_free_trial_terms")
        }
        binding.vipFreeTrialPolicyBtn.setOnClickListener {
            userOptionEvent = true
            // Built the same way as the terms URL, ending in "/privacy".
            val privacy = THNetworkHelper.getWebServerUrl2(false) +
                    "/" + THNetworkHelper.getServerLocal() + "/privacy"
            SwitchToUriHelper.switchTo(
                this@VIPFreeTrialActivity,
                privacy,
                "main_webview"
            )
            THStatisticsUtils.recordEventOnlyToFB("vip_free_trial_privacy")
        }
        binding.vipFreeTrialTryBtn.setOnClickListener {
            userOptionEvent = true
            // Maps the plan length to a label: 12 gives "year", 3 gives "quarter", 1 gives "1",
            // and no product gives null.
            val subPeriod = if (currentProduct?.months == 12) {
                "year"
            } else if (currentProduct?.months == 3) {
                "quarter"
            } else {
                currentProduct?.months?.toString()
            }
            THStatisticsUtils.recordEventOnlyToOurServer(
                "vip_trial_button_click", mFrom, subPeriod
            )
            toBuy(currentProduct)
        }
        // changeProduct ignores an index beyond the plan count, so P2 does nothing when there is
        // one plan.
        binding.vipFreeTrialP1Btn.setOnClickListener { changeProduct(0) }
        binding.vipFreeTrialP2Btn.setOnClickListener { changeProduct(1) }
        binding.vipFreeTrialReloadBtn.setOnClickListener { reload() }

        // Placeholder label with an empty period until showProductInfo or changeProduct fills in
        // the trial period.
        binding.vipFreeTrialTryBtn.text = Global.getString(R.string.start_free_trial, "")

        binding.vipFreeTrialRv.adapter = VIPFreeTrialAdapter(babyId)
        binding.vipFreeTrialRv.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Every page change, whether from a swipe or from the auto-advance itself, schedules
            // the next advance, which is what keeps the carousel moving.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val rv = binding.vipFreeTrialRv.getChildAt(0) as RecyclerView
                rv.layoutManager?.findViewByPosition(position)
                vpAutoScroll()
            }
        })
        // ViewPager2's first child is its inner RecyclerView; any touch except up or cancel stops
        // the pending advance, and lifting the finger restarts it. Returning false lets the pager
        // still handle the gesture.
        binding.vipFreeTrialRv.getChildAt(0).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    vpAutoScroll()
                }
                else -> {
                    cancelVPAutoScroll()
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Shows the spinner, hides the failure view, then starts two independent requests. A promotion
     * failure closes the screen; an image failure leaves the pager empty.
     */
    private fun reload() {
        binding.vipFreeTrialLoadingPb.visibility = View.VISIBLE
        binding.vipFreeTrialFailRoot.visibility = View.GONE

        BabyServerFactory.getVIPPromotion(babyId, true,
            object : THDataCallback<VipDetailStateBean>() {
                override fun dataLoadSuccess(code: Int, t: VipDetailStateBean?) {
                    refreshBottomProductInfo(t)
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    finish()
                }
            }
        )
        BabyServerFactory.getVIPImages(babyId,
            object : THDataCallback<VipImages>() {
                override fun dataLoadSuccess(code: Int, m: VipImages?) {
                    // Starting at size * 20 gives room to swipe backwards; vpChangeCallback maps
                    // positions back with modulo, so with 4 images the start item 80 shows dot 0.
                    if (m?.list.isNullOrEmpty().not()) {
                        (binding.vipFreeTrialRv.adapter as VIPFreeTrialAdapter).data = m?.list
                        binding.vipFreeTrialRv.setCurrentItem((m?.list?.size ?: 0) * 20, false)
                        // The switch-point theme is chosen by DeviceUtils.isJapan().
                        val themeType = if (
                            DeviceUtils.isJapan()) {
                            9
                        } else {
                            3
                        }
                        binding.vipFreeTrialSwitchPoint
                            .setThemeType(themeType)
                            .setTotal(m!!.list.size)
                    }
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {

                }

            }
        )
    }

    /**
     * After 2500 ms, moves one page forward with a 300 ms animation and wraps to 0 when the next
     * position reaches itemCount. For example, with itemCount 5 and current item 4, the next
     * position 5 becomes 0.
     */
    private fun vpAutoScroll() {
        cancelVPAutoScroll()

        vpAutoScroll = ThreadHelper.postOnUIDelayed({
            var itemPosition = binding.vipFreeTrialRv.currentItem + 1
            itemPosition = if (itemPosition >= (binding.vipFreeTrialRv.adapter?.itemCount
                    ?: 0)
            ) 0 else itemPosition
            binding.vipFreeTrialRv.setCurrentItem(itemPosition, 300)
        }, 2500)
    }

    /**
     * Animates a page change by fake-dragging. The drag distance is the page width times the item
     * difference: with a width of 1080, going from 3 to 4 drags 1080 px, and wrapping from 4 to 0
     * drags -4320 px across every page in between.
     */
    fun ViewPager2.setCurrentItem(
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
    ) {
        val pxToDrag: Int = pagePxWidth * (item - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0

        // Each frame feeds only the change since the previous frame, negated, because a negative
        // fakeDragBy moves toward later pages.
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }

        // beginFakeDrag must come before any fakeDragBy, and endFakeDrag lets the pager settle on
        // the nearest page.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    /**
     * No-op when nothing was scheduled yet.
     */
    private fun cancelVPAutoScroll() {
        vpAutoScroll?.cancel()
    }

    /**
     * Only code 0 calls showWaitingUncancelDialog; other codes are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GooglePurchaseStateChange) {
        if (event.code == 0) {
            showWaitingUncancelDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initActivityBaseView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Relies on babyId already being resolved, and closes when no member is found or the member is
     * already MVIP. Otherwise it creates the purchase helper before reload, though
     * refreshBottomProductInfo also retries while the helper is null.
     */
    override fun loadDataOnCreate() {
        val m = MemberProvider.getInstance().getMemberByBabyId(babyId)
        if (m == null || m.isMVIP) {
            finish()
            return
        }

        purchase = THPurchaseHelper(
            this,
            null,
            object : OnGoogleConsumedCallback<VideoPriceModel?> {
                override fun onPurchaseInitFinish() {

                }

                override fun onGoogleConsumed(
                    babyId: Long,
                    model: VideoPriceModel?,
                    vararg errors: Any?
                ) {
                    if (model != null) {
                        // A trial purchase is recorded with amount 0, any other purchase with the
                        // model price.
                        THStatisticsUtils.recordPurchase(
                            model.mSku,
                            if (model.hasFreeTrial()) 0f else model.price,
                            model.currency
                        )
                    }
                    //购买之后再次刷新成员信息，因为有可能升级为VIP啦
                    MemberProvider.getInstance()
                        .refreshFromServer("VIP_Free_trial", object : DataCallback<Any?> {
                            // Success and failure of the member refresh both end in toHome, so the
                            // screen closes either way after a purchase.
                            override fun dataLoadSuccess(t: Any?, vararg info: Any?) {
                                THStatisticsUtils.recordEvent(
                                    null,
                                    "vip_register_trial_page_paid",
                                    "months",
                                    model!!.months.toString()
                                )
                                toHome()
                            }

                            override fun dataLoadFail(vararg info: Any?) {
                                toHome()
                            }
                        })

                }
            }
        )

        reload()
    }

    /**
     * Maps the pager position to a dot index by modulo over the image count; the fallback of 1
     * applies only when the adapter data is null.
     */
    private val vpChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.vipFreeTrialSwitchPoint.setSelection(
                position % ((binding.vipFreeTrialRv.adapter as VIPFreeTrialAdapter).data?.size ?: 1)
            )
        }
    }


    override fun onResume() {
        super.onResume()

        // Registered only while resumed, so the dots update only in the foreground; onPause
        // removes it.
        binding.vipFreeTrialRv.registerOnPageChangeCallback(vpChangeCallback)
    }

    override fun onPause() {
        super.onPause()

        binding.vipFreeTrialRv.unregisterOnPageChangeCallback(vpChangeCallback)
        // userOptionEvent is set by close, back, terms, privacy and try, and is never reset, so
        // only a pause before any of these counts as an abnormal exit.
        if (!userOptionEvent) {
            THStatisticsUtils.recordEventOnlyToFB("free_trial_non_normal_exit")
        }
    }

    /**
     * 刷新提供给google商品信息
     */
    private fun refreshBottomProductInfo(data: VipDetailStateBean?) {
        // Returns when there is no data or no plans. While the helper is null or Google is not
        // initialised, it reschedules itself every 500 ms; in the second case it also asks the
        // cache once, so cached prices can appear first and live prices replace them later.
        if (data == null) return
        if (data.plans.isNullOrEmpty()) return
        if (purchase == null) {
            if (!isDestroyed) refreshBottomProductInfoDelayed(data)
            return
        }

        if (purchase!!.isInitGoogleSuccess()) {
            purchase?.queryProductInfo(
                false,
                data.productSKU,
                processGoogleProductInfo(data)
            )
        } else {
            if (!loadFromCache) {
                loadFromCache = true
                purchase?.queryProductInfoFromCache(
                    data.productSKU,
                    processGoogleProductInfo(data)
                )
            }
            //如果没得到谷歌的预期返回且没有得到pojo缓存的Google自己的数据，那就自己再发一次请求得了
            refreshBottomProductInfoDelayed(data)
        }
    }

    /**
     * 谷歌初始化完成之前，延迟重试refreshBottomProductInfo
     */
    private fun refreshBottomProductInfoDelayed(data: VipDetailStateBean) {
        // 500 ms between retries.
        ThreadHelper.postOnUIDelayed({
            refreshBottomProductInfo(data)
        }, 500)
    }

    /**
     * Returns a callback bound to this serverInfo, so each query result is applied to the plans it
     * was made for. It can run twice, once for the cache and once for the live query, and each run
     * re-renders.
     */
    private fun processGoogleProductInfo(serverInfo: VipDetailStateBean): DataCallback<List<ProductDetailsCompact>> {
        return object : DataCallback<List<ProductDetailsCompact>> {
            override fun dataLoadSuccess(data: List<ProductDetailsCompact>?, vararg info: Any?) {
                if (!data.isNullOrEmpty()) {
                    binding.vipFreeTrialLoadingPb.visibility = View.GONE
                    binding.vipFreeTrialFailRoot.visibility = View.GONE
                    binding.vipFreeTrialTryBtn.visibility = View.VISIBLE
                    // Each plan gets the first detail whose SKU equals its google_product_id; a
                    // plan with no match keeps its previous detail.
                    for (plan in serverInfo.plans) {
                        for (detail in data) {
                            if (detail.getSku() == plan.google_product_id) {
                                plan.setSkuDetail(detail)
                                break
                            }
                        }
                    }
                    showProductInfo(serverInfo)
                } else {
                    // An empty result shows the reload view instead of the try button;
                    // dataLoadFail changes nothing, so the spinner stays.
                    binding.vipFreeTrialFailRoot.visibility = View.VISIBLE
                    binding.vipFreeTrialTryBtn.visibility = View.GONE
                }
            }

            override fun dataLoadFail(vararg info: Any?) {

            }
        }
    }

    /**
     * Stores the data for changeProduct, then renders one of two layouts by plan count. One plan
     * is selected directly at full width minus 50 dp. With two or more plans, only the first two
     * are shown, at (screen width - 56 dp) / 2 each: for example, a 1080 px screen at density 3
     * gives (1080 - 168) / 2 = 456 px.
     */
    private fun showProductInfo(data: VipDetailStateBean?) {
        serverInfo = data
        serverInfo?.apply {
            if (!hasPlans()) return

            if (this.plans.size == 1) {
                binding.vipFreeTrialP1Btn.visibility = View.VISIBLE
                binding.vipFreeTrialP2Btn.visibility = View.GONE
                binding.vipFreeTrialTryDesc.visibility = View.VISIBLE

                currentProduct = this.plans[0]
                ViewHelper.resetLayoutParams(binding.vipFreeTrialP1Frame)
                    .setWidth(DeviceUtils.screenWPixels - DeviceUtils.dpToPx(50.0))
                    .requestLayout()
                // Expects gProductDetails to be set by processGoogleProductInfo, since it is
                // dereferenced here without a check.
                binding.vipFreeTrialTryBtn.text =
                    Global.getString(
                        R.string.start_free_trial,
                        LocalizationUtils.getArticleString(
                            StringHelper.getFreeTrialPeriodStr(
                                currentProduct!!.gProductDetails!!.getFreeTrialPeriod()
                            ), true
                        )
                    )
                val currency =
                    if (TextUtils.isEmpty(currentProduct?.gProductDetails!!.getPriceCurrencyCode())) {
                        Currency.getInstance(Locale.getDefault())
                    } else {
                        Currency.getInstance(currentProduct?.gProductDetails!!.getPriceCurrencyCode())
                    }

                val displayPreMonth = currentProduct!!.getDisplayPricePreMonth()
                binding.vipFreeTrialP1Price.text = displayPreMonth
                // Periods follow the ISO 8601 form used by Google: "P1Y" and "P3M" get dedicated
                // texts, and any other period uses the single-product text with an empty first
                // argument.
                if ("P1Y" == currentProduct!!.gProductDetails!!.getSubscriptionPeriod()) {
                    binding.vipFreeTrialP1Desc.text = Global.getString(
                        R.string.vip_product_price_desc3,
                        currentProduct!!.displayPrice
                    )
                } else if ("P3M" == currentProduct!!.gProductDetails!!.getSubscriptionPeriod()) {
                    binding.vipFreeTrialP1Desc.text = Global.getString(
                        R.string.vip_product_price_desc2,
                        currentProduct!!.displayPrice
                    )
                } else {
                    binding.vipFreeTrialP1Desc.text = Global.getString(
                        R.string.vip_single_product_desc,
                        "",
                        currentProduct!!.displayPrice
                    )
                }
                var priceDesc: String? = null
                // A non-empty server hint has "%{money}" replaced by the per-month price;
                // otherwise the default trial tip is shown.
                if (data?.probation_message?.hint.isNullOrEmpty().not()) {
                    priceDesc = data?.probation_message?.hint
                }
                if (!TextUtils.isEmpty(priceDesc)) {
                    binding.vipFreeTrialTryDesc.text = priceDesc!!.replace(
                        "%{money}",
                        displayPreMonth
                    )
                } else {
                    binding.vipFreeTrialTryDesc.text =
                        Global.getString(R.string.free_trial_tips, "")
                }
            } else {
                binding.vipFreeTrialP1Btn.visibility = View.VISIBLE
                binding.vipFreeTrialP2Btn.visibility = View.VISIBLE
                binding.vipFreeTrialTryDesc.visibility = View.VISIBLE
                binding.vipFreeTrialP1Bv.visibility = View.GONE
                binding.vipFreeTrialP2Bv.visibility = View.GONE

                val w = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(56.0)) / 2
                ViewHelper.resetLayoutParams(binding.vipFreeTrialP1Frame)
                    .setWidth(w)
                    .requestLayout()
                ViewHelper.resetLayoutParams(binding.vipFreeTrialP2Frame)
                    .setWidth(w)
                    .requestLayout()

                // A recommended plan is selected and gets its badge. If both are recommended, plan
                // 1 wins because it is applied last; if neither is, currentProduct keeps its
                // previous value until the user taps.
                if (this.plans[0].recommend) {
                    changeProduct(0)
                    binding.vipFreeTrialP1Bv.visibility = View.VISIBLE
                } else binding.vipFreeTrialP1Frame.setBackgroundColor(Color.WHITE)
                if (this.plans[1].recommend) {
                    changeProduct(1)
                    binding.vipFreeTrialP2Bv.visibility = View.VISIBLE
                } else binding.vipFreeTrialP2Frame.setBackgroundColor(Color.WHITE)

                binding.vipFreeTrialP1Price.text = this.plans[0].displayPricePreMonth
                binding.vipFreeTrialP2Price.text = this.plans[1].displayPricePreMonth


                if (TextUtils.isEmpty(this.plans[0].displayDesc)) {
                    binding.vipFreeTrialP1Desc.visibility = View.GONE
                } else {
                    binding.vipFreeTrialP1Desc.text = this.plans[0].displayDesc
                    binding.vipFreeTrialP1Desc.visibility = View.VISIBLE
                }
                if (TextUtils.isEmpty(this.plans[1].displayDesc)) {
                    binding.vipFreeTrialP2Desc.visibility = View.GONE
                } else {
                    binding.vipFreeTrialP2Desc.text = this.plans[1].displayDesc
                    binding.vipFreeTrialP2Desc.visibility = View.VISIBLE
                }


                // Only the fallback tip is applied here; a non-empty hint leaves the description
                // text as it already is.
                var priceDesc: String? = null
                if (data?.probation_message?.hint.isNullOrEmpty().not()) {
                    priceDesc = data?.probation_message?.hint
                }
                if (TextUtils.isEmpty(priceDesc))
                    binding.vipFreeTrialTryDesc.text =
                        Global.getString(R.string.free_trial_tips, "")
            }
        }
    }

    @Deprecated("Get subscription interval")
    private fun getSubPeriodStr(subscriptionPeriod: String): String {
        if (TextUtils.isEmpty(subscriptionPeriod)) return ""
        return when (subscriptionPeriod) {
            "P1W" -> Global.getString(R.string.per_week)
            "P1M" -> Global.getString(R.string.per_month)
            "P3M" -> Global.getString(R.string.per_quarter)
            "P6M" -> Global.getString(R.string.per_half_year)
            "P1Y" -> Global.getString(R.string.per_year)
            else -> subscriptionPeriod.substring(1)
        }
    }

    /**
     * Uses the default locale's symbols, so the decimal separator may be a comma. Examples: 12.349
     * gives "12.34", 1234.5 gives "1234.5", and -1.231 gives "-1.24" because FLOOR rounds toward
     * negative infinity.
     */
    fun getDot2Format(value: Double): String {
        val df = DecimalFormat()
        df.maximumFractionDigits = 2 //设置保留位数
        df.groupingSize = 0 //不显示千位分隔符
        df.roundingMode = RoundingMode.FLOOR //设置舍入规则，这里的处理就是小数点第三位起全部砍掉
        return df.format(value)
    }

    /**
     * With no product, a tap 3 s after launch does nothing, while a tap at 6 s closes the screen.
     */
    fun toBuy(product: VideoPriceModel?) {
        if (product != null) {
            purchase?.googlePay(babyId, product, null)
        } else if (System.currentTimeMillis() - launchTime > 5000) {    //启动超过5秒仍没有商品时直接关闭
            toHome()
        }
    }

    fun changeProduct(index: Int) {
        // Returns when nothing was shown yet or the index exceeds the plan count, so
        // currentProduct changes only for a valid index.
        if (serverInfo?.plans.isNullOrEmpty() || serverInfo!!.plans.size <= index) return

        currentProduct = serverInfo!!.plans[index]
        // Index 0 highlights plan 1, and any other valid index highlights plan 2.
        if (index == 0) {
            binding.vipFreeTrialP1Frame.setBackgroundResource(R.drawable.hollow_main2orange_r10)
            binding.vipFreeTrialP2Frame.setBackgroundResource(R.drawable.hollow_dark_gray_r10)

            binding.vipFreeTrialP1Price.setTextColor(Color.parseColor("#FF4355"))
            binding.vipFreeTrialP1Unit.setTextColor(Color.parseColor("#FF4355"))
            binding.vipFreeTrialP2Price.setTextColor(Color.parseColor("#333333"))
            binding.vipFreeTrialP2Unit.setTextColor(Color.parseColor("#333333"))
        } else {
            binding.vipFreeTrialP2Frame.setBackgroundResource(R.drawable.hollow_main2orange_r10)
            binding.vipFreeTrialP1Frame.setBackgroundResource(R.drawable.hollow_dark_gray_r10)

            binding.vipFreeTrialP2Price.setTextColor(Color.parseColor("#FF4355"))
            binding.vipFreeTrialP2Unit.setTextColor(Color.parseColor("#FF4355"))
            binding.vipFreeTrialP1Price.setTextColor(Color.parseColor("#333333"))
            binding.vipFreeTrialP1Unit.setTextColor(Color.parseColor("#333333"))
        }

        // Needs the selected plan's gProductDetails to build the trial-period label.
        binding.vipFreeTrialTryBtn.text =
            Global.getString(
                R.string.start_free_trial,
                LocalizationUtils.getArticleString(
                    StringHelper.getFreeTrialPeriodStr(
                        currentProduct!!.gProductDetails!!.getFreeTrialPeriod()
                    ), true
                )
            )
    }

    /**
     * Only finishes the activity; every close path goes through here.
     */
    fun toHome() {
        finish()
    }

    override fun onBackPressed() {
        // Back is swallowed for the "ai" and "create_baby" sources, matching the back button kept
        // hidden for them.
        if ("ai" == mFrom || "create_baby" == mFrom) return
        else super.onBackPressed()
    }
}
