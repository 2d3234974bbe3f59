/*
 * Shows a purchase screen for one AI portrait theme, which arrives as a sticky EventBus event
 * posted by getIntent and removed in getIntentDataInActivityBase, while the baby id arrives as an
 * intent extra. View setup shows ten template thumbnails, a full-screen ViewPager2 gallery with
 * dot indicators, and a billing helper. loadDataOnCreate then asks the server for the theme's
 * payment product and asks the helper for its store details, which fill in the price and reveal
 * the buy area. Buy launches the billing flow with those details. The activity finishes when the
 * helper reports a consumed purchase or a PurchaseInAppEvent for the same baby arrives, and it
 * stays registered with EventBus from view setup until onDestroy.
 */
package com.seltanex.soltefen.views.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.AiPortraitProActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.repository.server.model.VideoPriceModel
import com.seltanex.soltefen.views.VideoSpace.helper.ProductDetailsCompact
import com.seltanex.soltefen.views.VideoSpace.helper.THPurchaseHelper
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseInAppEvent
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseProcessingEvent
import com.seltanex.soltefen.views.VideoSpace.widgets.OnGoogleConsumedCallback
import com.seltanex.soltefen.views.ai.data.AiPortraitTheme
import com.seltanex.soltefen.widgets.THToast

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiPortraitProActivity : BaseActivityV2() {
    private val binding by lazy {
        AiPortraitProActivityBinding.inflate(layoutInflater)
    }

    /**
     * Set from getLongExtra with a 0 default, so it is non-null after intent parsing, and a null
     * passed to getIntent reads back as 0.
     */
    var babyId: Long? = null

    // JVM getter renamed so it does not clash with Activity.getTheme()
    @get:JvmName("getTheme_2")
    var theme: AiPortraitTheme? = null

    /**
     * Created in initBilling and released and nulled in onDestroy; every use goes through ?. so
     * calls after destroy do nothing.
     */
    private var mPurchaseHelper: THPurchaseHelper? = null
    /**
     * Set only when the first queried item is the ProductDetailType variant; buy refuses to start
     * while this is null.
     */
    private var mProductDetails: ProductDetails? = null

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        babyId = intent.getLongExtra("baby_id", 0L)
        // Removing the sticky event means a later call, for example after recreation, gets null
        // unless getIntent posts the theme again.
        theme = EventBus.getDefault().removeStickyEvent(AiPortraitTheme::class.java)
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun initActivityBaseView() {
        enableEdgeToEdge()
        // Bottom system-bar inset pads the root and top inset pads only the toolbar, so content
        // draws edge-to-edge but stays clear of the bars; returning CONSUMED stops children from
        // applying the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(0, 0, 0, systemBars.bottom)
            binding.loToolbar.setPadding(0, systemBars.top, 0 , 0)
            WindowInsetsCompat.CONSUMED
        }
        setContentView(binding.root)

        hideActionBar()

        EventBus.getDefault().register(this)

        // Strikes through the comparison price shown beside the real one.
        binding.tvFakePrice.paintFlags = binding.tvFakePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvFakePrice.paintFlags = binding.tvFakePrice.paintFlags or Paint.ANTI_ALIAS_FLAG

        // Posted so the text is measured after layout; the gradient runs from x=0 to that measured
        // width, and CLAMP extends the end colours past it, so later text changes keep the old
        // width.
        binding.tvBuy.post {
            val paint = binding.tvBuy.paint
            val textWidth = paint.measureText(binding.tvBuy.text.toString())
            val shader =
                LinearGradient(
                    0f, 0f, textWidth, 0f,
                    intArrayOf(
                        android.graphics.Color.parseColor("#FFA553"), // 起始色
                        android.graphics.Color.parseColor("#FF589A")  // 结束色
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
            paint.shader = shader
            binding.tvBuy.invalidate()
        }

        // Hidden until the scroll listener below passes its threshold.
        binding.tvTitle.visibility = View.INVISIBLE

        binding.ivBack.setOnClickListener{
            finish()
        }

        binding.btnBuy.setOnClickListener {
            buy()
        }

        binding.vScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > DeviceUtils.dpToPx(90)) {
                binding.loToolbar.setBackgroundColor(ResourceUtils.getColorResource(R.color.white))
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.loToolbar.background = null
                binding.tvTitle.visibility = View.INVISIBLE
            }
        })

        // Requires a non-null theme with at least ten templates, else this throws; thumbnail index
        // i shows template i, and tapping it opens the gallery at the same index because imageUrls
        // is built in template order.
        arrayListOf(binding.iv1, binding.iv2, binding.iv3, binding.iv4, binding.iv5, binding.iv6, binding.iv7, binding.iv8, binding.iv9, binding.iv10).forEachIndexed { index, imageView ->
            ImageLoaderHelper.getInstance().show(theme?.templates!![index].picture, imageView)
            imageView.setOnClickListener {
                showGallery(index)
            }
        }

        setupGallery()

        // queryPrice is a no-op unless this helper exists, so billing must be initialised before
        // loadDataOnCreate queries prices.
        initBilling()
    }

    override fun loadDataOnCreate() {
        THStatisticsUtils.recordEvent(babyId, "art_portrait_pro_enter")

        queryVipDetail()
    }

    @Subscribe
    fun onEvent(event: PurchaseProcessingEvent?) {
        // Hides the buy area while a purchase is processing; only a successful price query makes
        // it visible again.
        binding.loBuy.visibility = View.INVISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PurchaseInAppEvent) {
        // Finishes only for a purchase of this baby; a null babyId never matches.
        if (babyId != null && event.babyId == babyId!!) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mPurchaseHelper?.onDestroy()
        mPurchaseHelper = null

        // Unregistering stops event delivery to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    // ==================== 画廊相关 ====================

    private val galleryAdapter by lazy { GalleryPagerAdapter() }
    /**
     * Filled once from the templates; drives the adapter's item count and the number of indicator
     * dots, so pager positions line up with dot indexes.
     */
    private val imageUrls = ArrayList<String>()
    private val indicatorDots = ArrayList<View>()

    private fun setupGallery() {
        // 初始化图片列表
        theme?.templates?.forEach {
            imageUrls.add(it.picture)
        }

        // 设置指示器
        setupIndicator()

        // 设置 ViewPager2
        binding.vpGallery.adapter = galleryAdapter
        // Keeps two pages on each side of the current one loaded.
        binding.vpGallery.offscreenPageLimit = 2
        binding.vpGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the dots in sync when the user swipes.
                updateIndicator(position)
            }
        })

        // 设置关闭按钮
        binding.ivGalleryClose.setOnClickListener {
            closeGallery()
        }
    }

    private fun setupIndicator() {
        // Clearing first means a repeated call rebuilds the dots instead of appending duplicates.
        binding.loGalleryIndicator.removeAllViews()
        indicatorDots.clear()

        val dotSize = DeviceUtils.dpToPx(6)
        // Each dot takes 6dp plus 4dp margin on both sides, so dots sit 14dp apart and ten dots
        // need 140dp.
        val dotMargin = DeviceUtils.dpToPx(4)

        for (i in imageUrls.indices) {
            val dot = View(this)
            val params = LinearLayout.LayoutParams(dotSize, dotSize)
            params.setMargins(dotMargin, 0, dotMargin, 0)
            dot.layoutParams = params

            // 创建圆形背景
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.setColor(Color.parseColor("#7FFFFFFF"))
            dot.background = drawable

            binding.loGalleryIndicator.addView(dot)
            indicatorDots.add(dot)
        }
    }

    /**
     * Recolours every dot, selected only where the index equals position; an out-of-range position
     * leaves all dots unselected.
     */
    private fun updateIndicator(position: Int) {
        for (i in indicatorDots.indices) {
            val dot = indicatorDots[i]
            // Relies on setupIndicator having given each dot a GradientDrawable background.
            val drawable = dot.background as GradientDrawable
            if (i == position) {
                // 选中状态：珊瑚红色
                drawable.setColor(Color.parseColor("#FF8A83"))
            } else {
                // 未选中状态：半透明白色
                drawable.setColor(Color.parseColor("#7FFFFFFF"))
            }
        }
    }

    private fun showGallery(startIndex: Int) {
        binding.loGallery.visibility = View.VISIBLE
        // Jumps without animation; the explicit updateIndicator covers the case where the page is
        // already current and onPageSelected does not fire.
        binding.vpGallery.setCurrentItem(startIndex, false)
        updateIndicator(startIndex)
    }

    private fun closeGallery() {
        binding.loGallery.visibility = View.GONE
    }

    override fun onBackPressed() {
        // While the gallery is open, back closes it instead of leaving the screen.
        if (binding.loGallery.visibility == View.VISIBLE) {
            closeGallery()
        } else {
            super.onBackPressed()
        }
    }

    // 画廊适配器
    private inner class GalleryPagerAdapter : RecyclerView.Adapter<GalleryPagerAdapter.GalleryViewHolder>() {

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): GalleryViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.photo_local_grid_fullscreen_fragment_item,
                parent,
                false
            )
            return GalleryViewHolder(view)
        }

        override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
            val imageUrl = imageUrls[position]
            ImageLoaderHelper.getInstance().show(imageUrl, holder.photoView)
        }

        override fun getItemCount(): Int = imageUrls.size

        inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The item layout must contain an album_photo ImageView.
             */
            val photoView: ImageView = itemView.findViewById(R.id.album_photo)
        }
    }

    companion object {
        fun getIntent(context: Context, babyId: Long?, theme: AiPortraitTheme?): Intent {
            // Posting the theme is a side effect of building the intent, so building it without
            // starting the activity leaves the theme sticky for the next reader.
            EventBus.getDefault().postSticky(theme)

            val intent = Intent(context, AiPortraitProActivity::class.java)
            // The cast selects the Serializable overload so a null id can be passed; getLongExtra
            // then returns 0 for it.
            intent.putExtra("baby_id", babyId as Serializable?)
            return intent
        }

        fun launchActivity(context: Context, babyId: Long?, theme: AiPortraitTheme?) {
            context.startActivity(getIntent(context, babyId, theme))
        }
    }

    /* billing */

    private fun initBilling() {
        mPurchaseHelper = THPurchaseHelper(this, null, object: OnGoogleConsumedCallback<VideoPriceModel> {
            // Finishes on any consume report, whatever babyId, product or errors it carries.
            override fun onGoogleConsumed(babyId: Long, product: VideoPriceModel?, vararg errors: Any?) {
                finish()
            }

            override fun onPurchaseInitFinish() {

            }
        })
    }

    private fun queryVipDetail() {
        // Only the returned productId is used; a failed or empty response leaves the buy area
        // hidden with no message.
        NormalServerFactory.getAiPortraitThemePayment(babyId!!, theme?.id,
            object : THDataCallback<AiPortraitTheme>() {
                override fun dataLoadSuccess(code: Int, result: AiPortraitTheme?) {
                    if (result != null) {
                        queryPrice(result.productId)
                    }
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                }
            })
    }

    private fun queryPrice(googleProductId: String) {
        mPurchaseHelper?.queryProductInfo(
            false,
            arrayListOf<String>(googleProductId),
            false,
            object : DataCallback<List<ProductDetailsCompact>> {
                override fun dataLoadSuccess(skuDetailsList: List<ProductDetailsCompact>, vararg objects: Any?) {
                    // Reads only the first entry, matching the single id requested; another
                    // variant still shows its price, but buy will refuse it.
                    if (skuDetailsList[0] is ProductDetailsCompact.ProductDetailType) {
                        mProductDetails = (skuDetailsList[0] as ProductDetailsCompact.ProductDetailType).productDetails
                    }

                    // Views are touched on the main thread whatever thread delivers the callback.
                    runOnUiThread {
                        val price = skuDetailsList[0].getOneTimePurchaseOfferPrice()
                        binding.tvRealPrice.text = price
                        binding.tvFakePrice.text = "\u20a94,900"
                        binding.loBuy.visibility = View.VISIBLE
                    }
                }

                override fun dataLoadFail(vararg objects: Any?) {}
            })
    }

    private fun buy() {
        // Blocks buying until queryPrice has stored ProductDetails.
        if (mProductDetails == null) {
            THToast.show("Empty product")
            return
        }

        THStatisticsUtils.recordEvent(babyId, "art_portrait_pro_buy")

        // Saved before the billing flow starts, independent of its outcome.
        Global.saveVipBabyId(babyId!!)

        // An activity reference from which the billing flow will be launched.
        val activity: Activity = this
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(mProductDetails!!)

                    .build()
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        // Launch the billing flow
        val billingResult = mPurchaseHelper?.billingClient?.launchBillingFlow(activity, billingFlowParams)
        // A null result means the helper or its client was missing; both that and a non-OK
        // response are only logged to the server, with nothing shown to the user.
        if (billingResult == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            mPurchaseHelper?.log2Server(
                10506,
                billingResult?.debugMessage,
                "skuDetailType---Show google billing dialog error:\n" + billingResult?.debugMessage
            )
        }
    }
}
