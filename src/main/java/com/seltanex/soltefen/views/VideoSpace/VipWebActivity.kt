/*
 * Hosts the membership purchase screen: a web page loaded with the user's auth token draws the
 * content, and native views at the bottom show up to three priced plans. onCreate checks the
 * extras, sets up views, the WebView bridge and the purchase helper, then loads the page and asks
 * the server for plan details. The server bean is fetched first, then product prices are filled in
 * and drawn into the footer. The page drives the native side through invoke, while purchase
 * progress and completion arrive as EventBus events that can replace this screen with the policy
 * detail screen.
 */
package com.seltanex.soltefen.views.VideoSpace

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.gson.Gson
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.WebActivityBase
import com.seltanex.soltefen.databinding.VipWebBinding
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.SwitchToUriHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.repository.server.model.VideoPriceModel
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean
import com.seltanex.soltefen.views.VideoSpace.helper.ProductDetailsCompact
import com.seltanex.soltefen.views.VideoSpace.helper.THPurchaseHelper
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseProcessingEvent
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.views.VideoSpace.widgets.OnGoogleConsumedCallback
import com.seltanex.soltefen.widgets.THToast
import java.io.IOException
import velvenor.freedom.os.helper.ActivityDialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VipWebActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Extras "id" and "action_from" are read back in onCreate; a babyId of 0 makes the new
         * screen toast and close at once.
         */
        fun launchActivity(context: Context, babyId: Long, from: String) {
            val launchIntent = Intent(context, VipWebActivity::class.java)
            launchIntent.putExtra("id", babyId)
            launchIntent.putExtra("action_from", from)
            context.startActivity(launchIntent)
        }

        /** The web server's page vh5/<locale>/<page>. */
        fun vh5Page(page: String): Uri = Uri.parse(
            StringHelper.joinUrl(
                THNetworkHelper.getWebServerUrl(false),
                "vh5", THNetworkHelper.getServerLocal(), page
            )
        )

        /**
         * Two URLs match only when scheme, host and port all agree; scheme and host ignore case. A
         * missing port reads as -1, so a page giving the port explicitly differs from a server URL
         * that omits it. A null, empty or host-less URL is never a server page.
         */
        fun isWebServerPage(url: String?): Boolean {
            if (url.isNullOrEmpty()) {
                return false
            }
            val page = Uri.parse(url)
            val server = Uri.parse(THNetworkHelper.getWebServerUrl(false))
            val pageHost = page.host ?: return false
            return page.scheme.equals(server.scheme, true) &&
                    pageHost.equals(server.host, true) &&
                    page.port == server.port
        }
    }

    private val mGson = Gson()

    /**
     * Zero means the extra was missing, which onCreate rejects.
     */
    private var babyId: Long = 0
    private var actionFrom: String? = null
    /**
     * Read once in onCreate; sent in the page request header and, on request, handed to the page's
     * script.
     */
    private var authToken: String? = null

    /**
     * Filled by queryVipDetail and then updated in place with prices; the footer and the product
     * buttons read their plans from it.
     */
    private var mServerBean: VipDetailStateBean? = null
    private var mPurchaseHelper: THPurchaseHelper? = null
    private lateinit var binding: VipWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VipWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        babyId = intent.getLongExtra("id", 0)
        actionFrom = intent.getStringExtra("action_from")
        authToken = THNetworkHelper.getAuthToken()

        // Leaves before any view setup, network call or EventBus registration.
        if (babyId == 0L || authToken.isNullOrEmpty()) {
            THToast.show("Invalid params")
            finish()
            return
        }

        initView()
        initBilling()
        loadWeb()
        queryVipDetail()

        // Registered after setup so purchase events find the helper and views ready.
        EventBus.getDefault().register(this)

        THStatisticsUtils.recordEvent(babyId, "vip_page", "status", "no_vip", "source", actionFrom)
        THStatisticsUtils.recordEvent(babyId, "vip_page_h5")
    }

    private fun initView() {
        supportActionBar?.hide()

        binding.pgbLoading.visibility = View.VISIBLE
        binding.icBack.visibility = View.GONE
        binding.icBack.setOnClickListener(this)
        binding.icMusic.visibility = View.GONE
        binding.icMusic.setOnClickListener(this)
        binding.vipProductMulti1.setOnClickListener(this)
        binding.vipProductMulti2.setOnClickListener(this)
        binding.vipProductMulti3.setOnClickListener(this)

        // The WebView serves as a JavaScript bridge: scripts can call invoke through the
        // "AndroidDevice" object, and DOM storage is enabled for the page.
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(this, "AndroidDevice")
        // Any WebViewClient, even one that overrides nothing, keeps link navigation inside this
        // WebView.
        binding.webView.webViewClient = InitViewWebViewClient()
    }

    private var mediaPlayer: MediaPlayer? = null
    private var musicLoaded = false
    private var musicEnabled = false
    private var musicUrl : String? = null
    /**
     * The player is built at most once. musicLoaded is set only after prepareAsync is accepted, so
     * if setDataSource throws, a later call builds a fresh player and tries again. Playback starts
     * in the prepared listener, only while music is on and the screen is resumed, and loops.
     */
    private fun loadMusic() {
        // Also returns when the page asks to load music again, so the first URL stays in use for
        // as long as the player lives.
        if (musicLoaded) {
            return
        }
        try {
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioAttributes(attrs)
            mediaPlayer?.isLooping = true
            mediaPlayer?.setOnPreparedListener {
                if (musicEnabled && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    mediaPlayer?.start()
                }
            }
            mediaPlayer?.setDataSource(musicUrl)
            mediaPlayer?.prepareAsync()
            musicLoaded = true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Safe before loading: a null player gives isPlaying null, which is not true.
     */
    private fun pauseMusic() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    private fun restartMusic() {
        // A null player gives null, not false, so nothing starts before loadMusic has run.
        if (mediaPlayer?.isPlaying==false) {
            mediaPlayer?.start()
        }
    }

    private fun initBilling() {
        mPurchaseHelper = THPurchaseHelper(this, null, InitBillingCallback())
    }

    /**
     * For babyId 42 the request goes to vh5Page("vip") followed by "?babyId=42".
     */
    private fun loadWeb() {
        val webUrl = vh5Page("vip")
        val url = webUrl.toString() + "?babyId=" + babyId
        binding.webView.loadUrl(url, header)
    }

    /**
     * Built fresh on each read; the page request carries the token as "token <value>" plus a
     * 100-second cache hint.
     */
    private val header: Map<String, String>
        get() {
            val map = HashMap<String, String>()
            map["Authorization"] = "token $authToken"
            map["cache-control"] = "max-age=100"
            return map
        }

    // Called by the page's JavaScript through the "AndroidDevice" interface
    @JavascriptInterface
    operator fun invoke(json: String) {
        // WebView calls this on a background thread, so each branch moves view work onto the UI
        // thread. Each handled name returns; any other name falls through to a toast that shows
        // it.
        val info = mGson.fromJson(json, WebActivityBase.InvokeInfo::class.java)
        when (info.name) {
            "hidePrices" -> {
                runOnUiThread {
                    binding.layoutFooter.visibility = View.GONE
                }
                return
            }
            "showPrices" -> {
                runOnUiThread {
                    binding.layoutFooter.visibility = View.VISIBLE
                }
                return
            }
            "getAuthToken" -> {
                runOnUiThread {
                    // Only pages on the web server host receive the token, checked against the URL
                    // loaded at this moment. The back button and spinner change either way, since
                    // this call marks the page as ready.
                    if (isWebServerPage(binding.webView.url)) {
                        val result = WebActivityBase.InvokeResult(info.id, authToken)
                        callJs(info.callback, mGson.toJson(result))
                    }
                    binding.icBack.visibility = View.VISIBLE
                    binding.pgbLoading.visibility = View.GONE
                }
                return
            }
            "loadMusic" -> {
                // The first parameter is the music URL, stored before the UI work so loadMusic can
                // read it.
                musicUrl = info.params[0].toString()
                runOnUiThread {
                    loadMusic()
                    binding.icMusic.visibility = View.VISIBLE
                    // Set in the same UI task as loadMusic; the prepared listener runs later on
                    // this same thread, so it already sees music turned on.
                    musicEnabled = true
                }
                return
            }
            "showFeedback" -> {
                runOnUiThread {
                    val intent = Intent(this, FeedbackActivity::class.java)
                    startActivity(intent)
                }
                return
            }
            "showFAQ" -> {
                runOnUiThread {
                    THStatisticsUtils.recordEvent("VIP_FAQMore_Click")
                    val uri = Uri.parse(
                        StringHelper.joinUrl(
                            THNetworkHelper.getWebServerUrl(false),
                            THNetworkHelper.getServerLocal(),
                            "vips/faqs.html"
                        )
                    )
                    SwitchToUriHelper.switchTo(this, uri, "main_webview")
                }
                return
            }
        }
        THToast.show(info.name)
    }

    private fun callJs(function: String?, param: String?) {
        runOnUiThread {
            // The JSON result is pasted in as the argument, so a callback named cb with result
            // {"id":1} runs "javascript:cb({"id":1});".
            val js = String.format("javascript:%s(%s);", function, param)
            binding.webView.loadUrl(js)
        }
    }

    private fun queryVipDetail() {
        BabyServerFactory.getVIPPromotion(babyId, null, object : THDataCallback<VipDetailStateBean?>() {
            override fun dataLoadSuccess(code: Int, bean: VipDetailStateBean?) {
                mServerBean = bean
                // A subscribed account is sent to the policy screen, and this one finishes; prices
                // are still queried afterwards.
                if (mServerBean != null && mServerBean!!.isSubed) {
                    toVIPDetailPolicyV2()
                }
                queryPrice()
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                // On failure the footer keeps its loading state and no prices are shown.
                THToast.show(R.string.prompt_loading_failed)
            }
        })
    }

    private fun queryPrice() {
        if (mServerBean == null) {
            return
        }

        val ids = ArrayList<String?>()
        // Product ids are collected in the order of the server's plans.
        for (serverPlan in mServerBean!!.plans!!) {
            ids.add(serverPlan.google_product_id)
        }

        mPurchaseHelper?.queryProductInfo(
            false,
            ids,
            object : DataCallback<List<ProductDetailsCompact?>?> {
                override fun dataLoadSuccess(list: List<ProductDetailsCompact?>?, vararg objects: Any?) {
                    // Checked again because the answer arrives later and the bean may no longer be
                    // set.
                    if (mServerBean == null) {
                        return
                    }
                    // Prices and purchase history are merged into the bean off the UI thread; only
                    // drawing is posted to the UI thread.
                    mServerBean!!.updateProductPrice(list, mPurchaseHelper!!.purchaseHisArr)
                    runOnUiThread { loadPrices() }
                    return
                }

                override fun dataLoadFail(vararg objects: Any?) {
                }
            })
    }

    private fun loadPrices() {
        binding.layoutFooterLoading.visibility = View.GONE
        binding.layoutBottomPrice.visibility = View.VISIBLE

        val views = arrayOf(
            binding.vipProductMulti1,
            binding.vipProductMulti2,
            binding.vipProductMulti3
        )
        // Plans map to buttons by index; with two plans, buttons 1 and 2 show them and button 3 is
        // hidden. The button whose plan equals selectProduct is drawn as selected.
        val size = mServerBean!!.serverPlans.size
        for (i in views.indices) {
            if (i < size) {
                val bean = mServerBean!!.serverPlans[i]
                val isSelect = bean == mServerBean!!.selectProduct
                views[i].setData(bean, isSelect)
                views[i].visibility = View.VISIBLE
            } else {
                views[i].visibility = View.GONE
            }
        }
    }

    private fun toVIPDetailPolicyV2() {
        val intent = Intent(this, VIPDetail_PolicyV2_Activity::class.java)
        intent.putExtra("id", babyId)
        intent.putExtra("action_from", "vip_detail_web")
        startActivity(intent)
        // Finishing drops this screen so Back from the policy screen does not return here.
        finish()
    }

    @Subscribe
    fun onEvent(event: PurchaseProcessingEvent?) {
        // A purchase in progress covers the screen with a waiting dialog.
        ActivityDialogHelper.showWaitingUncancelDialog(this)
    }

    @Subscribe
    fun onEvent(event: PurchaseEvent?) {
        // A completed purchase leads to the same switch as an already subscribed account.
        toVIPDetailPolicyV2()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ic_back -> {
                finish()
            }
            R.id.ic_music -> {
                // The icon and flag flip together; onResume reads the flag to decide whether
                // playback resumes.
                if (musicEnabled) {
                    pauseMusic()
                    binding.icMusic.setImageResource(R.drawable.ic_vip_h5_music_off)
                    musicEnabled = false
                } else {
                    restartMusic()
                    binding.icMusic.setImageResource(R.drawable.ic_vip_h5_music_on)
                    musicEnabled = true
                }
            }
            R.id.vip_product_multi1 -> {
                // Each product button buys the plan at its own index in serverPlans, matching the
                // order loadPrices used to draw them.
                buy(mServerBean!!.serverPlans[0])
            }
            R.id.vip_product_multi2 -> {
                buy(mServerBean!!.serverPlans[1])
            }
            R.id.vip_product_multi3 -> {
                buy(mServerBean!!.serverPlans[2])
            }
        }
    }

    private fun buy(serverPlan: VideoPriceModel) {
        // The plan's month count goes into the statistics event.
        THStatisticsUtils.recordEvent(babyId, "vip_product_tap", "type", "${serverPlan.months}")
        mPurchaseHelper?.googlePay(babyId, serverPlan, null)
    }

    override fun onPause() {
        super.onPause()
        // Music pauses whenever the screen leaves the foreground; onResume restarts it only if it
        // is still turned on.
        pauseMusic()
    }

    override fun onResume() {
        super.onResume()
        if (musicEnabled) {
            restartMusic()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player, purchase helper and EventBus subscription are all released so nothing keeps
        // the finished activity alive.
        mediaPlayer?.release()
        mediaPlayer = null
        mPurchaseHelper?.onDestroy()
        mPurchaseHelper = null
        EventBus.getDefault().unregister(this)
    }

    private inner class InitViewWebViewClient : WebViewClient()

    /**
     * Both callbacks do nothing; in this file, purchases get a response only through the EventBus
     * subscribers.
     */
    private inner class InitBillingCallback : OnGoogleConsumedCallback<VideoPriceModel> {
        override fun onGoogleConsumed(babyId: Long, product: VideoPriceModel?, vararg errors: Any?) {
        }

        override fun onPurchaseInitFinish() {
        }
    }
}
