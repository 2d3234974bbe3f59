/*
 * Shows shop web pages in a WebView and links them to native screens, payments and user data.
 * Pages reach native code in two ways. Navigations to the custom scheme are routed by
 * shouldOverrideUrlLoading to other screens, order calls or payment lookups. JSON calls to invoke
 * are dispatched by name and answered through callJs, which runs the page's callback with an
 * InvokeResult or InvokeError that carries the request id. Baby selection and image picking go
 * through EventBus: a missing baby posts a selection request, and the onEvent handlers later
 * resume the pending product make or image pick.
 */
package com.raldevio.shop.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.google.gson.GsonBuilder
import com.raldevio.shop.R
import com.raldevio.shop.StripeCardHelper
import com.raldevio.shop.base.PMBaseActivity
import com.raldevio.shop.beans.InvokeError
import com.raldevio.shop.beans.InvokeInfo
import com.raldevio.shop.beans.PMAppConfig
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.beans.PMCreateOrderParams
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.beans.PaymentResult
import com.raldevio.shop.databinding.ActivityShopWebBinding
import com.raldevio.shop.events.PMBabySelectedEvent
import com.raldevio.shop.events.PMFeedbackEvent
import com.raldevio.shop.events.PMLogEvent
import com.raldevio.shop.events.PMSelectBabyEvent
import com.raldevio.shop.events.PMSelectImgsCallback
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.events.PMUnknownSchemeEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.bookShelf.PMBookShelfActivity
import com.raldevio.shop.ui.cart.PMCartActivity
import com.raldevio.shop.ui.coupons.PMCouponsActivity
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.ui.products.calendar.PMCalendarPreviewActivity
import com.raldevio.shop.ui.web.widgets.PMProgressWebView
import com.raldevio.shop.ui.widgets.CalendarTimeDialog
import com.raldevio.shop.utils.RaldeVio
import com.raldevio.shop.wxapi.WXPayEntryActivity
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.Serializable
import java.net.URL
import java.net.URLDecoder
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements IWXAPIEventHandler so that WeChat pay responses come back to onResp. EventBus is
 * registered in loadDataOnCreate and unregistered in onDestroy, so the subscriber methods are live
 * only between those two calls.
 */
class PMWebActivity : PMBaseActivity<ActivityShopWebBinding>(ActivityShopWebBinding::inflate), IWXAPIEventHandler {

    /**
     * Filled once in loadDataOnCreate. hasFeatures answers each queried name by checking whether
     * it is in this list.
     */
    private val supportedPay = mutableListOf<String>()

    /**
     * The image pick request waiting to finish. It is held while a baby selection is outstanding,
     * and onEvent(PMSelectImgsCallback) reads its JS callback id. It is cleared when results
     * arrive or when a "/open" link starts a new product make.
     */
    private var mImgPickEvent: PMSelectImgsEvent? = null
    /**
     * Set by the page through updateSwipeBack. While it is false, onBackPressed ignores the back
     * key.
     */
    private var canBack = true

    /**
     * Id and callback of the most recent WeChat payment, which onResp uses to answer. A second
     * payment started before the first one returns overwrites them, so only the later request gets
     * the answer.
     */
    private var mLastWePayId: String? = null
    private var mLastWePayCallback: String? = null
    /**
     * Created on the first weiPay call with that request's appid. Later calls reuse it.
     */
    private var mWxApi: IWXAPI? = null
    /**
     * Holds the album that previewAlbum is waiting to show until a baby is selected. It is reset
     * at the start of every previewAlbum call.
     */
    private var bookshelfAsyncReqBabyAlbum: PMBookShelfItemDetail? = null

    /**
     * Created only for overseas users. Without it, stripePay returns at once and no JS callback is
     * made.
     */
    private var launcher: PaymentLauncher? = null
    /**
     * Id and callback of the pending Stripe payment. The launcher's result lambda reads them, so a
     * newer stripePay call replaces the target of an earlier one.
     */
    private var stripePayId: String? = null
    private var stripePayCallback: String? = null

    private val gson = GsonBuilder().disableHtmlEscaping().create()

    override fun loadDataOnCreate() {
        // Registered before the early finish below. onDestroy still runs after finish, so the
        // unregister always pairs with this call.
        EventBus.getDefault().register(this)

        var url = intent.getStringExtra("URL")
        // Without a shop host or an initialized SDK there is nothing to load, so the screen closes
        // before any setup.
        if(TextUtils.isEmpty(RaldeVio.shopHost) || !RaldeVio.hasInitialized()) {
            finish()
            return
        }

        // A missing or empty URL extra opens the shop root and logs entry to the product list.
        if(TextUtils.isEmpty(url)) {
            url = RaldeVio.shopWebHost
            EventBus.getDefault().post(PMLogEvent("enter_shop_product_list_page"))
        }


        // Only one host package name gets the Alipay and WeChat subscription options; every other
        // host gets Stripe only.
        val supports = if (RaldeVio.hostPackageName == "com.seltanex.soltefen") {
            listOf("alipay_subscribe", "weipay_subscribe", "stripe_subscribe")
        } else listOf("stripe_subscribe")
        supportedPay.addAll(supports)

        if(RaldeVio.isOverseaUser()) {
            val key = RaldeVio.stripeKey
            RaldeVio.e("stripeKey=$key");
            // The key!! throws if an overseas user has no Stripe key configured.
            PaymentConfiguration.init(this, key!!)
            // The lambda runs when a confirm finishes. Only Completed is reported as true; failed
            // or canceled results are reported as false. Nothing is sent unless stripePay has
            // stored both an id and a callback.
            launcher = PaymentLauncher.create(this, key) { result ->
                if (!TextUtils.isEmpty(stripePayId) && !TextUtils.isEmpty(stripePayCallback)) {
                    val jsonResult = result is com.stripe.android.payments.paymentlauncher.PaymentResult.Completed
                    callJs(stripePayCallback, gson.toJson(InvokeResult(stripePayId, jsonResult)))
                }
            }
        }

        // A minimum font size of 1 lets pages render very small text instead of having it enlarged
        // to the WebView default.
        binding.webView.settings.minimumFontSize = 1
        // The page sees this activity as window.AndroidDevice, and only the @JavascriptInterface
        // methods toast and invoke are callable. They run on the WebView's JavaScript thread, not
        // the main thread, which is why handlers that touch views go through runOnUiThread.
        binding.webView.addJavascriptInterface(this, "AndroidDevice")
        binding.webView.setShopWebViewListener(object : PMProgressWebView.ShopWebViewListener{
            // Returning true stops the WebView from loading the URL; returning false lets it load
            // normally.
            override fun shouldOverrideUrlLoading(webView: WebView, inputUrl: String): Boolean {
                var url = inputUrl
                // The whole URL is decoded before the path checks so they compare plain text. A
                // malformed escape sequence leaves the URL as it was.
                url = try { URLDecoder.decode(url, "UTF-8") } catch (e: IllegalArgumentException) { url }
                if (url.startsWith("${RaldeVio.scheme}://")) {
                    // Custom scheme links are parsed as https so that the path can be read
                    val u = URL(url.replace("${RaldeVio.scheme}://", "https://xxx/"))
                    if (u.path == "/works") {
                        val intent = Intent(this@PMWebActivity, PMBookShelfActivity::class.java)
                        startActivityForResult(intent, 0)
                    } else if (u.path == "/orders") {
                        val intent = Intent(this@PMWebActivity, PMWebActivity::class.java)
                        intent.putExtra("URL", "${RaldeVio.shopWebHost}orders")
                        startActivityForResult(intent, 0)
                    } else if (u.path == "/coupons") {
                        val intent = Intent(this@PMWebActivity, PMCouponsActivity::class.java)
                        startActivityForResult(intent, 0)
                    } else if (u.path == "/cart") {
                        val intent = Intent(this@PMWebActivity, PMCartActivity::class.java)
                        startActivityForResult(intent, 0)
                    } else if (u.path == "/help") {
                        EventBus.getDefault().post(PMFeedbackEvent(PMWebActivity::class.java.name))
                    } else if (u.path == "/open") {
                        // The raw inputUrl is searched here, so that the url parameter's own
                        // encoded & and = are not split apart before this single decode. Without a
                        // url parameter, false lets the WebView load the link itself.
                        val openUrl = getQueryParam(inputUrl, "url")?.let { try { URLDecoder.decode(it, "UTF-8") } catch (e: IllegalArgumentException) { it } } ?: return false
                        val realURL = URL(openUrl)
                        // For example, the path "/app/product/42/make" yields 42. A non-numeric id
                        // gives null, and the link opens as a normal web page instead.
                        val regex = "/app/product/(.*?)/make".toRegex()
                        val productId = regex.find(realURL.path)?.groups?.get(1)?.value?.toLongOrNull()
                        if (productId != null) {
                            // Stale pick and product state is cleared first. Outside debug builds
                            // the selected baby is also cleared, so makeProduct's checkTHBaby asks
                            // for a baby again.
                            mImgPickEvent = null
                            latestWantMakeProduct = null
                            if(!RaldeVio.IS_DEBUG) {
                                RaldeVio.user.thBaby = null
                            }
                            getProductDetail(productId, openUrl)
                        } else {
                            openWebView(InvokeInfo(openUrl))
                        }
                    } else if (u.path.startsWith("/products/")) {
                        // For example, "/products/17" takes the last segment "17" and opens that
                        // product page in a new instance of this activity.
                        val productId = u.path.split("/").last()
                        val info = InvokeInfo()
                        info.params = arrayOf<Any?>("${RaldeVio.shopWebHost}product/${productId}")
                        openWebView(info)
                        EventBus.getDefault().post(PMLogEvent("click_shop_product_item", productId))
                    } else if (u.path == "/orders/new") {
                        // Expects parallel comma lists, for example
                        // variant_id=1,2&customizable_id=5,6&quantity=1,3. A missing parameter or
                        // a non-numeric entry returns false, which lets the WebView load the link.
                        val variants = getQueryParam(url, "variant_id")
                            ?: return false
                        val variant_ids = variants.split(",")

                        val customizes = getQueryParam(url, "customizable_id")
                            ?: return false
                        val customizable_ids = customizes.split(",")

                        val quantities = getQueryParam(url, "quantity")
                            ?: return false
                        val quantity = quantities.split(",")
                        try {
                            val variant_id = variant_ids.map { it.toLong() }.toTypedArray()
                            val customizable_id = customizable_ids.map { it.toLong() }.toTypedArray()
                            val qty = quantity.map { it.toInt() }.toTypedArray()
                            createOrder("web", variant_id, customizable_id, qty)
                        } catch (e: Exception) {
                            return false
                        }
                    } else if (u.path == "/orders/submit") {
                        val variants = getQueryParam(url, "variant_id")
                            ?: return false
                        val variant_ids = variants.split(",")

                        val customizes = getQueryParam(url, "customizable_id")
                            ?: return false
                        val customizable_ids = customizes.split(",")

                        val quantities = getQueryParam(url, "quantity")
                            ?: return false
                        val quantity = quantities.split(",")

                        // The shopping cart ids are optional. Entries that are not numbers are
                        // dropped later by mapNotNull.
                        val scs = getQueryParam(url, "shopping_cart_ids")
                        val shopping_cart_ids = scs?.split(",")

                        val addId = getQueryParam(url, "address_id")
                            ?: return false

                        // The loop follows the quantity list and indexes the other lists by
                        // position. A shorter variant or customizable list throws, and the catch
                        // consumes the link without submitting. Every line uses the same address
                        // id. For example, quantity=0,0 gives totalQ 0, so a toast is shown and
                        // nothing is submitted.
                        var totalQ = 0
                        val orders = ArrayList<PMCreateOrderParams>()
                        try {
                            quantity.forEachIndexed { index, qty ->
                                val variantId = variant_ids[index].toLong()
                                val customizableId = customizable_ids[index].toLong()
                                val quantity = qty.toInt()
                                val addrId = addId.toLong()
                                orders.add(PMCreateOrderParams(variantId, customizableId, quantity, addrId))
                                totalQ += qty.toInt()
                            }

                            if(totalQ < 1) {
                                RaldeVio.toast(getString(R.string.shopping_cart_prompt_none))
                            } else {
                                PMServerFactory.submitOrder(orders, shopping_cart_ids?.mapNotNull { it.toLongOrNull() }, PayOrderCallback(this@PMWebActivity))
                            }
                        } catch (e: Exception) {
                            return true
                        }
                    } else if (!(u.path.startsWith("/orders/line_items/") && u.path.endsWith("/preview"))) {
                        if (u.path.startsWith("/orders/") && u.path.endsWith("/payment")) {
                            val orderId = u.path.replace("/payment", "").split("/").last().toLong()
                            PMServerFactory.getOrder(orderId, PayOrderCallbackFinish(this@PMWebActivity))
                        }
                    } else {
                        // For example, "/orders/line_items/55/preview" becomes
                        // "/orders/line_items/55", so order product 55 is fetched for preview.
                        val orderProductId = u.path.replace("/preview", "").split("/").last().toLong()
                        PMServerFactory.getOrderProduct(orderProductId, PreviewItemCallback(this@PMWebActivity, orderProductId))
                    }
                } else if (url.startsWith("http")) {
                    val u = URL(url)
                    // http(s) links are intercepted only when this screen was opened with the
                    // PAYPAL extra and the link is an "orders" path on the API host. Every other
                    // web link loads normally.
                    if(intent.getBooleanExtra("PAYPAL", false)
                            && URL(RaldeVio.shopAPIHost).host == u.host
                            && u.path.contains("orders")) {
                        if (u.path.endsWith("callback")) {
                            // The query is split by hand. For example, "token=EC1&PayerID=P9"
                            // returns token "EC1" and payer_id "P9" to the caller. The matching
                            // uses contains, so any parameter whose name includes "token" also
                            // sets token.
                            val data = u.query.split("&")
                            var token: String? = null
                            var payerID: String? = null
                            data.forEach {
                                if (it.contains("token")) {
                                    token = it.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                                } else if (it.contains("PayerID")) {
                                    payerID = it.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                                }
                            }

                            val returnOK = Intent()
                            returnOK.putExtra("token", token)
                            returnOK.putExtra("payer_id", payerID)
                            setResult(Activity.RESULT_OK, returnOK)
                            finish()
                        } else {
                            // Any other order page reached during the PAYPAL flow ends the screen
                            // as canceled.
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                    } else {
                        return false
                    }
                } else {
                    // Links with other schemes are handed off through PMUnknownSchemeEvent, and
                    // the WebView does not try to load them.
                    EventBus.getDefault().post(PMUnknownSchemeEvent(url))
                }
                return true
            }
        })

        intent.getBooleanExtra("PAYPAL", false)
        // Pages on the recognized shop hosts are loaded with the app's user agent and the
        // Authorization header from getSoltefenHeader. All other pages load without them.
        if(Uri.parse(url!!).host?.endsWith(".shop-cn.example") == true
            || Uri.parse(url!!).host?.let { it == "shop-global.example" || it.endsWith(".shop-global.example") } == true
            || Uri.parse(url!!).host?.let { it == "shop-us.example" || it.endsWith(".shop-us.example") } == true
            || Uri.parse(url!!).host?.startsWith(RaldeVio.shopHost ?: "https://shop.shop-global.example") == true
            || Uri.parse(url!!).host?.startsWith("https://api.shop-cn.example") == true
            || Uri.parse(url!!).host?.startsWith("https://api.shop-us.example") == true
            || Uri.parse(url!!).host == "192.168.2.43"
            || Uri.parse(url!!).host?.startsWith("https://api.shop-global.example") == true) {
            binding.webView.settings.userAgentString = PMServerFactory.userAgent
            binding.webView.loadUrl(url!!, getSoltefenHeader())
        } else {
            binding.webView.loadUrl(url!!)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * These headers go only with the loadUrl call that passes them.
     */
    private fun getSoltefenHeader(): Map<String, String> {
        val header = HashMap<String, String>()
        header["Authorization"] = "token ${RaldeVio.soltefenToken}"
        header["cache-control"] = "max-age=100"
        header["User-Agent"] = PMServerFactory.userAgent

        return header
    }

    private fun getAuthToken(info: InvokeInfo) {
        // invoke arrives on the JavaScript thread, and webView.url must be read on the UI thread.
        // The token is returned only if the page shown at the moment of the call passes
        // isTrustedAuthHost; otherwise the page gets a 403 error.
        runOnUiThread {
            if (!isTrustedAuthHost(Uri.parse(binding.webView.url ?: "").host)) {
                onInvokeError(info.id, info.callback, "Invoke name [getAuthToken] NOT allowed!", "403")
                return@runOnUiThread
            }
            callJs(info.callback, gson.toJson(InvokeResult(info.id, RaldeVio.soltefenToken)))
        }
    }

    private fun getAppConfig(info: InvokeInfo) {
        runOnUiThread {
            if (!isTrustedAuthHost(Uri.parse(binding.webView.url ?: "").host)) {
                onInvokeError(info.id, info.callback, "Invoke name [getAppConfig] NOT allowed!", "403")
                return@runOnUiThread
            }
            // When no SDK token is set, the first field falls back to soltefenToken, so both
            // fields then hold the same value.
            val appConfig = PMAppConfig(RaldeVio.getSDKToken() ?: RaldeVio.soltefenToken, RaldeVio.soltefenToken)
            callJs(info.callback, gson.toJson(InvokeResult(info.id, appConfig)))
        }
    }

    // The user's tokens and saved card go only to the shop's own pages: the shop host, and the hosts that loadUrl sends the Authorization header to.
    private fun isTrustedAuthHost(host: String?): Boolean {
        // A null host, such as before any page has loaded, is refused. The check uses the host of
        // the page open now, not the host of the first URL loaded.
        if (host == null) return false
        return host == Uri.parse(RaldeVio.shopHost ?: "").host || host.endsWith(".shop-cn.example") ||
            host == "shop-global.example" || host.endsWith(".shop-global.example") ||
            host == "shop-us.example" || host.endsWith(".shop-us.example") || host == "192.168.2.43"
    }

    /**
     * "quit" closes the screen. "back" goes through onBackPressed, so canBack still applies. Any
     * other value, including missing params, is answered with an error that has a null code.
     */
    private fun applyActivity(info: InvokeInfo) {
        if("quit" == info.params?.get(0))
            runOnUiThread {
                finish()
            }
        else if("back" == info.params?.get(0))
            runOnUiThread {
                onBackPressed()
            }
        else
            onInvokeError(info.id, info.callback, String.format("Parameter [%s] in [applyActivity] NOT exists!", info.params?.get(0)), null)
    }

    /**
     * Both invoke and the scheme handler use this method. params[0] must be a String URL, and it
     * opens in a new instance of this activity.
     */
    private fun openWebView(info: InvokeInfo) {
        val url = info.params!![0] as String
        try {
            info.params?.get(1)
        } catch (_: Exception) {
        }

        val intent = Intent(this, PMWebActivity::class.java)
        intent.putExtra("URL", url)
        startActivityForResult(intent, 0)
    }

    /**
     * The pattern is not anchored and the value is not decoded, and the first match wins. For
     * example, looking up "id" in "?address_id=3" returns "3", and a value runs up to the next &
     * or the end of the string.
     */
    fun getQueryParam(url: String, paramName: String): String? {
        val regex = "$paramName=([^&]+)".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    /**
     * The URL is handed to any app that handles ACTION_VIEW. If starting the activity throws, for
     * example because no app can open the link, the error is ignored and the page gets no answer.
     */
    private fun openBrowser(info: InvokeInfo) {
        val url = info.params!![0] as String
        if (!TextUtils.isEmpty(url)) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun updateDeviceOrientation(info: InvokeInfo) {
        // Only the first character of the parameter's text counts. For example, 3 or "30" switch
        // to landscape and full screen, 0 switches to portrait, and any other value, including a
        // missing one (text "null"), changes nothing.
        if(info.params?.get(0).toString().startsWith("3")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setFullScreen(true)
        } else if(info.params?.get(0).toString().startsWith("0")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setFullScreen(false)
        }
    }

    private fun setFullScreen(fullscreen: Boolean) {
        // API 30 and later use WindowInsetsController, where a swipe shows the hidden bars for a
        // moment. Older versions use the system UI visibility flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            if(controller != null) {
                if (fullscreen) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            }
        } else {
            val decorView = window.decorView
            if (fullscreen) {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    /**
     * Expects JSON such as {"name":"x","keys":["a","b"],"value":{"a":"1","b":"2"}}, which posts
     * PMLogEvent("x","1","2"). Without keys or value both extras stay null. A parse error, a key
     * missing from value, or more than two keys throws, and the event is dropped.
     */
    private fun logEvent(info: InvokeInfo) {
        try {
            val params = arrayOfNulls<String>(2)
            val json = JSONObject(info.params?.get(0).toString())
            if(json.has("keys") && json.has("value")) {
                val value = json.getJSONObject("value")
                val keys = json.getJSONArray("keys")
                for (i in 0 until keys.length()) {
                    val key = keys.getString(i)
                    params[i] = value.getString(key)
                }
            }

            val event = gson.fromJson(info.params?.get(0).toString(), LogEvent::class.java)
            val name = event?.name
            if(name != null) {
                EventBus.getDefault().post(PMLogEvent(name, params[0], params[1]))
            }
        }
        catch(_: Exception) { }
    }

    private fun setCanBack(info: InvokeInfo) {
        try {
            // A parameter that is not a Boolean throws a cast error, which is ignored, so canBack
            // keeps its old value.
            canBack = info.params?.get(0) as Boolean
        }
        catch (_ : Exception) {}
    }

    override fun onBackPressed() {
        if (canBack) {
            super.onBackPressed()
        }
    }

    private fun imagePicker(data: PMSelectImgsEvent?) {
        if (data == null) return

        // The request is stored before the baby check so that onEvent(PMBabySelectedEvent) can
        // resume it. The posted event is then stamped with the current baby id, and its results
        // come back as PMSelectImgsCallback.
        mImgPickEvent = data
        if(!checkTHBaby(latestWantMakeProduct?.config?.maker))
            return

        if (mImgPickEvent != null) {
            mImgPickEvent!!.thBabyId = RaldeVio.user.thBaby?.id
        }
        EventBus.getDefault().post(mImgPickEvent)
    }

    private fun getAppInfo(info: InvokeInfo) {
        try {
            // If building or serializing the app info throws, the page receives no callback.
            callJs(info.callback, gson.toJson(InvokeResult(info.id, AppInfo(RaldeVio.appInfo))))
        }
        catch (_: java.lang.Exception) {
        }
    }

    private fun getCurrentUser(info: InvokeInfo) {
        callJs(info.callback, gson.toJson(InvokeResult(info.id, RaldeVio.user)))
    }

    private fun getCurrentBaby(info: InvokeInfo) {
        // With no baby selected, the result's data is null.
        callJs(info.callback, gson.toJson(InvokeResult(info.id, RaldeVio.user.thBaby)))
    }

    /**
     * When no baby is selected, this posts a selection request and returns false. Callers then
     * stop and wait for onEvent(PMBabySelectedEvent) to try again.
     */
    private fun checkTHBaby(type: String?): Boolean {
        if(RaldeVio.user.thBaby == null)
        {
            EventBus.getDefault().post(PMSelectBabyEvent(supportFragmentManager, type))
            return false
        }

        return true
    }

    private fun getProductDetail(productId: Long, defaultProductUrl: String? = null) {
        // On success the product is stored in the shared companion field and makeProduct runs. On
        // failure only a toast is shown, and nothing goes back to the page.
        PMServerFactory.getProduct(productId, object :PMNetworkCallback<PMProduct>() {
            override fun dataLoadSuccess(code: Int, bean: PMProduct?) {
                latestWantMakeProduct = bean
                makeProduct(defaultProductUrl)
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                if(err != null)
                    RaldeVio.toast(err.toString())
            }
        })
    }

    /**
     * The product's maker field picks the flow: "calendarMaker" goes to beforeMakeCalendar,
     * "bookMaker" goes to makeAlbum, and anything else opens defaultProductUrl if one was given.
     * The preview type defaults to 0 when config.variant_id is missing. A missing baby returns
     * before the log event is posted.
     */
    private fun makeProduct(defaultProductUrl: String? = null) {
        val type = latestWantMakeProduct?.config?.variant_id ?: 0
        val variant_id = latestWantMakeProduct?.config?.default_variant?.toLong() ?: 0
        val isVirtual = latestWantMakeProduct?.config?.virtual ?: false
        if(latestWantMakeProduct?.config?.maker == "calendarMaker") {
            if (!checkTHBaby(latestWantMakeProduct?.config?.maker))
                return
            beforeMakeCalendar(RaldeVio.user.thBaby?.id?.toString() ?: return, latestWantMakeProduct!!.id, variant_id)
        } else if (latestWantMakeProduct?.config?.maker == "bookMaker") {
            if (!checkTHBaby(latestWantMakeProduct?.config?.maker))
                return
            makeAlbum(RaldeVio.user.thBaby?.id?.toString() ?: return, type, latestWantMakeProduct!!.id, variant_id, isVirtual)
        } else if(defaultProductUrl != null){
                openWebView(InvokeInfo(defaultProductUrl))
        }
        EventBus.getDefault().post(PMLogEvent("pod_detail_page_make_action", latestWantMakeProduct!!.id.toString(), latestWantMakeProduct?.config?.maker))
    }

    private fun beforeMakeCalendar(babyId: String, productId: Long, variantId: Long) {
        // Runs on an IO-dispatcher coroutine in lifecycleScope, which is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            beforeMakeCalendarBlock(babyId, productId, variantId)
        }
    }

    internal fun chooseCalendarType(babyId: String, productId: Long, variantId: Long) {
        PMServerFactory.getCalendarTemplates(productId, object:PMNetworkCallback<Array<PMCalendarTemplate>>(){
            override fun dataLoadSuccess(code: Int, bean: Array<PMCalendarTemplate>?) {
                // Only the first template is used. A null or empty list does nothing.
                val template = bean?.firstOrNull() ?: return

                val c = Calendar.getInstance()
                // Calendar.MONTH counts from 0, so 0 is January and 11 is December. In those two
                // months the start date is picked automatically; in any other month the user
                // chooses it in a dialog.
                when (c[Calendar.MONTH]) {
                    0, 11 -> {
                        // In December the calendar starts with January of the next year
                        if (c[Calendar.MONTH] == 11) {
                            c.add(Calendar.MONTH, 1)
                        }
                        c[Calendar.DATE] = 1
                        // In January this gives the first of the current month. In December, after
                        // the add, it gives the first of January of the next year, formatted as
                        // yyyy-MM-dd.
                        val fromDate = String.format("%tF", c)

                        // The template_name!! throws if the server sends a template without a
                        // name.
                        makeCalendar(babyId, productId, variantId, template.template_id, template.template_name!!, fromDate)
                    }
                    else -> {
                        val dialog = CalendarTimeDialog(this@PMWebActivity)
                        dialog.setOnSelectCalendarTimeListener(PMWebActivityCalendarTimeListener(this@PMWebActivity, babyId, productId, variantId, template))
                        dialog.show()
                    }
                }
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                if(err != null)
                    RaldeVio.toast(err.toString())
            }
        })
    }

    internal fun makeCalendar(babyId: String, productIdLong: Long, variantIdLong: Long, template_id: Int, type: String, fromDate: String) {
        // Closes this screen right after launching the preview, so going back from the preview
        // skips this page.
        val preview = Intent(this, PMCalendarPreviewActivity::class.java)
        preview.putExtra("baby_id", babyId)
        preview.putExtra("product_id", productIdLong)
        preview.putExtra("variant_id", variantIdLong)
        preview.putExtra("work_template_id", template_id)
        preview.putExtra("type", type)
        preview.putExtra("from_date", fromDate)
        startActivityForResult(preview, 0)
        finish()
    }

    private fun makeAlbum(babyId: String, type: Int, productId: Long, variantId: Long, isVirtual: Boolean) {
        // Like makeCalendar, this closes the shop page as soon as the album preview starts.
        val preview = Intent(this@PMWebActivity, PMAlbumPreviewActivity::class.java)
        preview.putExtra("baby_id", babyId)
        preview.putExtra("preview_type", type)
        preview.putExtra("product_id", productId)
        preview.putExtra("variant_id", variantId)
        preview.putExtra("virtual", isVirtual)
        startActivityForResult(preview, 0)
        finish()
    }

    @JavascriptInterface
    fun toast(message: String?) {
        // Called directly by the page. A null or empty message is ignored.
        if(!TextUtils.isEmpty(message))
            RaldeVio.toast(message!!)
    }

    @JavascriptInterface
    fun invoke(json: String) {
        // Dispatches by name, and each handler answers through the callback and id carried in the
        // request. "updateNavBar" is accepted but does nothing, and unknown names get a 404 error.
        val info = gson.fromJson(json, InvokeInfo::class.java)
        RaldeVio.e("WebInvoke:${info.name}")
        when (info.name) {
            "hasFeatures" -> hasFeatures(info)
            "updateNavBar" -> {}
            "applyActivity" -> applyActivity(info)
            "updateDeviceOrientation" -> updateDeviceOrientation(info)
            "updateSwipeBack" -> setCanBack(info)
            "getAppInfo" -> getAppInfo(info)
            "getCurrentUser" -> getCurrentUser(info)
            "getCurrentBaby" -> getCurrentBaby(info)
            "imagePicker" -> {
                try {
                    val pick = gson.fromJson(info.params?.get(0).toString(), ImgPick::class.java)
                    // When the page omits min or max, each defaults to 1.
                    imagePicker(PMSelectImgsEvent(PMWebActivity::class.java.name, pick.identifiers, pick.min ?: 1, pick.max ?: 1, RaldeVio.user.thBaby?.id, info.id, info.callback))
                }
                catch (_: java.lang.Exception) {
                }
            }
            "getAppConfig" -> getAppConfig(info)
            "logEvent" -> logEvent(info)
            "getAuthToken" -> getAuthToken(info)
            "openBrowser" -> openBrowser(info)
            "openWebView" -> openWebView(info)
            "applyPayment" -> applyPayment(info)
            "getCachedCardInfo" -> getCachedCardInfo(info)
            "setCachedCardInfo" -> setCachedCardInfo(info)
            else -> onInvokeError(info.id, info.callback, String.format("Invoke name [%s] NOT exists!", info.name), "404")
        }
    }

    private fun getCachedCardInfo(info: InvokeInfo?) {
        if (info == null) return
        runOnUiThread {
            // Card data is returned only to pages whose current host passes isTrustedAuthHost;
            // other pages get a 403 error.
            if (!isTrustedAuthHost(Uri.parse(binding.webView.url ?: "").host)) {
                onInvokeError(info.id, info.callback, "Invoke name [getCachedCardInfo] NOT allowed!", "403")
                return@runOnUiThread
            }
            val jsonResult = InvokeResult(info.id, CardInfo(shopOCN, shopOCD))
            callJs(info.callback, gson.toJson(jsonResult))
        }
    }

    private fun setCachedCardInfo(info: InvokeInfo?) {
        // Gson turns a JSON object in an untyped params slot into a map, which is why this cast
        // works. A params list that is null or empty throws here.
        val params = info?.params!![0] as Map<String, String>
        val cardNum = params["card_no"]
        val expDate = params["exp_date"]
        StripeCardHelper.saveCardInfo(cardNum, expDate)
    }

    private val shopOCN:String?
        get() {
            return StripeCardHelper.getCardNum()
        }

    private val shopOCD:String?
        get() {
            return StripeCardHelper.getExpDate()
        }

    private fun hasFeatures(info: InvokeInfo?) {
        RaldeVio.e("hasFeatures: info=$info")
        if(info == null) return

        // Each feature name maps to true or false in order. For example, on a Stripe-only host,
        // ["stripe_subscribe","alipay_subscribe"] returns [true,false]. When params is null, no
        // callback is made.
        var list = info.params?.map {
            supportedPay.contains(it as String)
        }
        list?.let {
            val jsonResult = InvokeResult(info.id, list)
            callJs(info.callback, gson.toJson(jsonResult))
        }
    }

    private fun applyPayment(info: InvokeInfo) {
        val params = info.params!!
        // params[0] names the payment method and params[1] holds its fields as a map. "alipay_wap"
        // is accepted but does nothing.
        when {
            "alipay_secure" == params[0] -> aliPay(params[1] as Map<String, String>, info.id, info.callback)
            "alipay_wap" == params[0] -> {}
            "weipay_app" == params[0] -> weiPay(params[1] as Map<String, String>, info.id, info.callback)
            "stripe" == params[0] -> stripePay(params[1] as Map<String, String>, info.id, info.callback)
            else -> onInvokeError(info.id, info.callback, String.format("Parameter [%s] in [applyPayment] NOT exists", params[0]), null)
        }
    }

    private fun stripePay(data: Map<String, String>, id: String?, callback: String?) {
        if(launcher == null)
            return

        // The id and callback are stored before the fields are checked. A request missing any
        // field returns without any JS callback.
        stripePayId = id
        stripePayCallback = callback

        val client_secret = data["client_secret"] ?: return
        val cardNum = data["card_no"] ?: return
        val expDate = data["exp_date"] ?: return
        val cvcCode = data["cvc"] ?: return

        runOnUiThread {
            // For example, "4242 4242" is entered without its spaces, and an expiry in MM/YY form
            // becomes MMYY before it goes into the card widget.
            setCardInputInfo(cardNum.replace(" ", ""), expDate.replace("/", ""), cvcCode)
            payWithStripe(client_secret)
        }
    }

    private fun payWithStripe(clientSecret: String) {
        // The widget returns null params when the card fields are invalid. In that case only a
        // toast is shown, and the page gets no payment result.
        val params = binding.cardInput.paymentMethodCreateParams
        if(params == null || launcher == null || TextUtils.isEmpty(clientSecret)) {
            RaldeVio.toast(getString(R.string.toast_stripe_params_error))
            return
        }

        launcher?.confirm(ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
            params,
            clientSecret
        ))
    }

    private fun setCardInputInfo(cardNumber: String, cardDate: String, cvcCode: String) {
        RaldeVio.e("setCardInputInfo: cardNumber=****${cardNumber.takeLast(4)}")
        binding.cardInput.setCardNumber(cardNumber)

        if(!TextUtils.isEmpty(cardDate))
            // The expiry is read as MMYY: characters 0 to 1 are the month and 2 to 3 the year. An
            // empty expiry is skipped.
            binding.cardInput.setExpiryDate(cardDate.substring(0, 2).toInt(), cardDate.substring(2, 4).toInt())
        binding.cardInput.setCvcCode(cvcCode)
    }

    private fun weiPay(data: Map<String, String>, id: String?, callback: String?) {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, data["appid"])
        }
        // Passing this activity to WXPayEntryActivity lets the WeChat response reach onResp.
        WXPayEntryActivity.registerWXAPIEventHandler(this, mWxApi)

        mLastWePayId = id
        mLastWePayCallback = callback

        // A request with pre_entrustweb_id opens the business web view request; otherwise an app
        // pay request is built from the fields the server supplied. Both kinds of response end in
        // onResp.
        if(data.containsKey("pre_entrustweb_id")) {
            val businessReq = WXOpenBusinessWebview.Req()
            businessReq.businessType = 12
            businessReq.queryInfo = hashMapOf("appId" to data["appid"], "pre_entrustweb_id" to data["pre_entrustweb_id"])
            mWxApi?.sendReq(businessReq)
        } else {
            val req = PayReq()
            req.appId = data["appid"]
            req.partnerId = data["partnerid"]
            req.prepayId = data["prepayid"]
            req.nonceStr = data["noncestr"]
            req.timeStamp = data["timestamp"]
            req.packageValue = data["package"]
            req.sign = data["sign"]
            mWxApi?.sendReq(req)
        }
    }

    private fun aliPay(data: Map<String, String>, id: String?, callback: String?) {
        val orderInfo = data["alipay_secure_params"]
        val url = data["url"]

        RaldeVio.e("aliPay: orderInfo=$orderInfo, id=$id, url=$url")
        // When a url is given, it opens in an external app and this method returns without any JS
        // callback.
        if(!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            startActivity(intent)
            return
        }

        val aliPay = PayTask(this)

        // 调用支付接口，获取支付结果
        val result = aliPay.pay(orderInfo, true)
        RaldeVio.e("aliPay: result=$result")

        val r = PaymentResult()
        // A result containing "{9000}" is reported as success. Anything else, including null, is
        // reported as fail.
        if(result != null && result.contains("{9000}")) {
            r.status = "success"
        } else {
            r.status = "fail"
        }

        val jsonResult = InvokeResult(id, r)
        callJs(callback, gson.toJson(jsonResult))
    }

    private fun callJs(function: String?, param: String?) {
        runOnUiThread {
            // For example, function "onPay" with param {"id":"7"} runs
            // javascript:onPay({"id":"7"}); on the UI thread, as the WebView requires. A null
            // function name is written as "null".
            val url = String.format("javascript:%s(%s);", function, param)
            RaldeVio.e("Call javascript:$url")
            binding.webView.loadUrl(url)
        }
    }

    /**
     * The error object itself is passed as the callback argument. The codes used are "403" for
     * refused hosts and "404" for unknown names; parameter errors send null.
     */
    private fun onInvokeError(id: String?, callback: String?, error: String?, errorCode: String?) {
        val e = InvokeError()
        e.id = id
        e.error = error
        e.errorCode = errorCode
        callJs(callback, gson.toJson(e))
    }

    fun previewAlbum(bookShelfItemDetail: PMBookShelfItemDetail?) {
        bookshelfAsyncReqBabyAlbum = null
        if (isDestroyed)
            return

        if(bookShelfItemDetail != null) {
            // Outside debug builds, the album must belong to the selected baby. Otherwise it is
            // stored and a selection request is posted with the album's baby_id.
            if(!RaldeVio.IS_DEBUG
                && (RaldeVio.user.thBaby == null || bookShelfItemDetail.baby_id != RaldeVio.user.thBaby!!.id) ) {
                bookshelfAsyncReqBabyAlbum = bookShelfItemDetail
                EventBus.getDefault().post(PMSelectBabyEvent(supportFragmentManager, "bookshelf", bookShelfItemDetail.baby_id))
                return
            }

            val preview = Intent(this, PMAlbumPreviewActivity::class.java)
            preview.putExtra("detail", bookShelfItemDetail as Serializable)
            // The layout type "small" selects preview type 9; every other layout selects 4.
            preview.putExtra("preview_type", if("small" == bookShelfItemDetail.layout_type) 9 else 4)
            startActivityForResult(preview, 0)
        }
    }

    fun previewCalendar(bookShelfItemDetail: PMBookShelfItemDetail?) {
        if (isDestroyed)
            return

        if(bookShelfItemDetail != null) {
            val preview = Intent(this, PMCalendarPreviewActivity::class.java)
            preview.putExtra("detail", bookShelfItemDetail as Serializable)
            startActivityForResult(preview, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMBabySelectedEvent) {
        // Ignored unless isResuming is true.
        if(!isResuming) return

        RaldeVio.user.thBaby = event.baby
        val maker = latestWantMakeProduct?.config?.maker
        // A pending calendar or book make resumes first. Only when no such product is stored does
        // a waiting image pick continue.
        if(maker == "calendarMaker" || maker == "bookMaker") {
            makeProduct()
        } else {
            if (mImgPickEvent != null)
                imagePicker(mImgPickEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMSelectImgsCallback) {
        val js = mImgPickEvent?.jsCallbackId
        val jsImgPickCallback = mImgPickEvent?.jsCallback
        // The request is cleared before the result is checked, so a second callback finds no
        // request and sends nothing. An empty image list also sends nothing.
        mImgPickEvent = null

        if(!TextUtils.isEmpty(jsImgPickCallback) && event.images.isNotEmpty()) {
            val callback = ImgPickCallback()


            // 加入当前baby信息
            RaldeVio.user.thBaby?.also {
                // Birthdays and taken_at_gmt are converted from milliseconds to seconds. A missing
                // or non-positive birthday is sent as null.
                val birthday = (it.getBirthday_2()?.time ?: 0L) / 1000
                var baby = ImgPickCallback.ImgPickCallbackUser(it.id, it.name, if (birthday > 0) birthday else null)
                callback.userInfo = baby
            }

            val allImages = mutableListOf<ImgPickCallback.ImgPickCallbackImg>()
            event.images.forEach {
                val img = ImgPickCallback.ImgPickCallbackImg(it.id.toString(), it.picture, it.picture_width, it.picture_height, it.taken_at_gmt / 1000)
                allImages.add(img)
            }
            callback.images = allImages.toTypedArray()

            callJs(jsImgPickCallback, gson.toJson(InvokeResult(js, callback)))
        }
    }

    override fun onResp(baseResp: BaseResp) {
        // Any code other than ERR_OK, such as canceled, is reported as fail. Responses of other
        // types are ignored.
        val result = baseResp.errCode == BaseResp.ErrCode.ERR_OK

        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX || baseResp.type == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            val jsonResult = PaymentResult()
            if (result) {
                jsonResult.status = "success"
            } else {
                jsonResult.status = "fail"
            }
            callJs(mLastWePayCallback, gson.toJson(InvokeResult(mLastWePayId, jsonResult)))
        }
    }

    /**
     * Required by IWXAPIEventHandler; incoming requests are not handled.
     */
    override fun onReq(baseReq: BaseReq?) {}

    companion object {
        /**
         * Stored in the companion object, so every instance of this activity shares it and it
         * outlives finish. getProductDetail sets it, a "/open" link clears it, and makeProduct and
         * onEvent read it.
         */
        private var latestWantMakeProduct: PMProduct? = null

        /**
         * Opens the shop page at url.
         */
        fun start(context: Context, url: String?) {
            // A null url leaves the extra empty, so loadDataOnCreate opens the shop root instead.
            context.startActivity(Intent(context, PMWebActivity::class.java).putExtra("URL", url))
        }
    }
}
