/*
 * Hosts a shop web page in a WebView and acts as its native bridge. The page calls invoke with a
 * JSON command, dispatchInvoke routes it by name to a handler, and answers go back by running the
 * page's named callback through callJs. Page loading is tracked by a small state machine
 * (hasPageFinished, hasLoadFailed, pendingWebViewReady) that ShopWebViewListener and the page's
 * webviewReady command feed; it decides between revealing content and showing a lazily inflated
 * error view after a timeout. Payments go through the Alipay, WeChat or Stripe SDKs, and Stripe
 * results arrive in onActivityResult. Baby selection, image picking and tab updates travel over
 * EventBus, and a pending action resumes when a selection event arrives.
 */
package com.raldevio.shop.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.raldevio.shop.R
import com.raldevio.shop.beans.AppInfo
import com.raldevio.shop.beans.CardInfo
import com.raldevio.shop.beans.ImgPick
import com.raldevio.shop.beans.ImgPickCallback
import com.raldevio.shop.beans.InvokeError
import com.raldevio.shop.beans.InvokeInfo
import com.raldevio.shop.beans.InvokeResult
import com.raldevio.shop.beans.PMAppConfig
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.beans.PaymentResult
import com.raldevio.shop.beans.TabAnimationInfo
import com.raldevio.shop.beans.UpdateTimelineBanner
import com.raldevio.shop.databinding.FragmentShopBinding
import com.raldevio.shop.events.PMBabySelectedEvent
import com.raldevio.shop.events.PMFeedbackEvent
import com.raldevio.shop.events.PMLogEvent
import com.raldevio.shop.events.PMSelectBabyEvent
import com.raldevio.shop.events.PMSelectImgsCallback
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.events.PMShowBabyListEvent
import com.raldevio.shop.events.PMUnknownSchemeEvent
import com.raldevio.shop.events.PMUpdateTabAnimationEvent
import com.raldevio.shop.events.PMUpdateTabBadgeEvent
import com.raldevio.shop.events.PMUpdateTabRedEvent
import com.raldevio.shop.events.PMUpdateTimelineBannerEvent
import com.raldevio.shop.helper.StripeCardHelper
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.ui.products.calendar.PMCalendarPreviewActivity
import com.raldevio.shop.ui.web.widgets.PMProgressWebView
import com.raldevio.shop.ui.widgets.CalendarTimeDialog
import com.raldevio.shop.utils.RaldeVio
import com.raldevio.shop.utils.SwitchToHelper
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.URL
import java.net.URLDecoder
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PMWebFragment : Fragment() {
    companion object {
        /**
         * Request code that onActivityResult treats as a file-chooser result for
         * mFilePathCallback; any other request code falls through to the Stripe result handling.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 2508
        /**
         * Milliseconds to wait after onPageFinished for the page's webviewReady command before the
         * error view is shown.
         */
        private const val WEBVIEW_READY_TIMEOUT = 7000L
        /**
         * Progress value set at onPageFinished; from there webViewReadyProgressRunnable adds 1 per
         * step, so reaching 100 takes 10 steps of 500 ms, about 5 seconds, which is still inside
         * the 7 second timeout.
         */
        private const val WEBVIEW_READY_PROGRESS_START = 90
        private const val WEBVIEW_READY_PROGRESS_END = 100
        private const val WEBVIEW_READY_PROGRESS_STEP_DELAY = 500L
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        private const val KEY_FIT_STATUS_BAR = "fit_status_bar"
        private const val KEY_URL = "url"

        /**
         * Builds the fragment with its start URL and a top padding in pixels. A null URL is stored
         * as is and read back as empty in onViewCreated, so no page loads until open is called
         * with a real URL.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(url: String? = null, fitStatusBar: Int = 0): PMWebFragment {
            val fragment = PMWebFragment()
            val args = Bundle()
            args.putString(KEY_URL, url)
            args.putInt(KEY_FIT_STATUS_BAR, fitStatusBar)
            fragment.arguments = args
            return fragment
        }

        /**
         * Minimum gap between two applyPayment calls; a call within 3000 ms of the previous
         * accepted one is dropped without any answer to the page.
         */
        private const val WEB_SHAKE_TIME_LIMIT = 3000L
        /**
         * Held in the companion, so the product chosen for making is shared by every instance of
         * this fragment and outlives each one; getProductDetail sets it, and makeProduct and the
         * baby-selection handler read it.
         */
        private var latestWantMakeProduct: PMProduct? = null
    }

    /**
     * Re-hides or re-shows the system bars when the window regains focus, because dialogs or other
     * windows can restore them; it does nothing until the page has picked a mode through
     * updateDeviceOrientation.
     */
    private val windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        if (hasFocus) {
            isFullScreen?.let {
                applyFullScreen()
            }
        }
    }

    /**
     * Fires WEBVIEW_READY_TIMEOUT after onPageFinished. showWebContent and showWebLoadError both
     * cancel it, so reaching the error here means the page finished but never reported readiness.
     */
    private val webViewReadyTimeoutRunnable = Runnable {
        if (!isAdded) {
            return@Runnable
        }
        if (hasPageFinished && !hasLoadFailed) {
            showWebLoadError()
        }
    }

    /**
     * Moves the progress bar forward one point per step after onPageFinished so the user sees
     * activity while waiting for webviewReady. It stops on detach, on failure, on a new load
     * (hasPageFinished reset) or once readiness is true, and it stops rescheduling at 100.
     */
    private val webViewReadyProgressRunnable = object : Runnable {
        override fun run() {
            if (!isAdded || hasLoadFailed || !hasPageFinished || pendingWebViewReady == true) {
                return
            }
            val nextProgress = (binding.webView.progressValue + 1).coerceAtMost(WEBVIEW_READY_PROGRESS_END)
            binding.webView.setProgress(nextProgress)
            if (nextProgress < WEBVIEW_READY_PROGRESS_END) {
                binding.root.postDelayed(this, WEBVIEW_READY_PROGRESS_STEP_DELAY)
            }
        }
    }

    /**
     * Bound in onViewCreated. Methods reachable before that check isInitialized; the others assume
     * the view exists.
     */
    private lateinit var binding: FragmentShopBinding
    /**
     * HTML escaping is off so characters such as < or = reach the page's JavaScript literally
     * inside the callback arguments built by callJs.
     */
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Created per Stripe payment in stripePay. stripePayId and stripePayCallback hold the page's
     * invoke id and callback, so callbackJs and the result handlers can answer after the SDK
     * returns.
     */
    private var stripe: Stripe? = null
    private var stripePayId: String? = null
    private var stripePayCallback: String? = null
    /**
     * Pending image-pick request. It is kept while a baby is being chosen so that
     * onEvent(PMBabySelectedEvent) can resend it, and it is cleared when the picked images come
     * back.
     */
    private var mImgPickEvent: PMSelectImgsEvent? = null

    /**
     * File-chooser callback that onActivityResult completes and nulls for REQUEST_CODE_PICK_IMAGE;
     * it is answered with null on cancel, so the chooser request is not left open.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Error view inflated once from the ViewStub in showWebLoadError and reused afterwards; null
     * until the first failure.
     */
    private var webTimeoutView: View? = null
    /**
     * Album detail waiting for the user to pick the matching baby, set by previewAlbum.
     */
    private var bookshelfAsyncReqBabyAlbum: PMBookShelfItemDetail? = null

    /**
     * 网页标题回调
     */
    var onReceiveTitle: ((title: String) -> Unit)? = null

    /**
     * Capability names answered by the hasFeatures command; filled in onViewCreated, with the two
     * subscription entries present only for one host package name.
     */
    private val features = mutableListOf<String>()

    /**
     * Readiness reported by the page for the current load: null while unknown, true or false once
     * webviewReady arrives. startPageLoadAttempt resets it.
     */
    private var pendingWebViewReady: Boolean? = null
    /**
     * Set after the first true readiness and never reset; reload uses it to skip the loading mask
     * when refreshing a page that already worked.
     */
    private var hasReceivedWebViewReady = false
    /**
     * Limits the load-failure log event to one per load attempt.
     */
    private var hasReportedWebLoadFail = false
    /**
     * Whether the current load shows the progress bar and mask. onPageStarted reuses it for
     * in-page navigations, and both success and failure reset it to true for the next load.
     */
    private var showLoadingProgressForCurrentLoad = true
    /**
     * hasPageFinished stops readiness from being acted on before onPageFinished. hasLoadFailed
     * makes the error path run once per attempt and makes later page events of that attempt
     * ignored.
     */
    private var hasPageFinished = false
    private var hasLoadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy rather than the view's life, so the @Subscribe
        // handlers can fire while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_shop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentShopBinding.bind(view)
        binding.root.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
        // Applied as top padding in pixels so the content can sit below the status bar; an absent
        // value means 0.
        val fitStatusBar = arguments?.getInt(KEY_FIT_STATUS_BAR) ?: 0
        binding.root.setPadding(0, fitStatusBar, 0, 0)

        // Empty when no URL argument was given or the argument was null; open then returns without
        // loading.
        this.url = arguments?.getString(KEY_URL, "") ?: ""

        // Subscription payment features are advertised only for one specific host package name;
        // the other three are always advertised.
        if (RaldeVio.getHostPackageName() == "com.seltanex.soltefen") {
            features += "alipay_subscribe"
            features += "weipay_subscribe"
        }
        features += "stripe_subscribe"
        features += "make_and_preview_works"
        features += "stripe_setup_intent"

        binding.webView.apply {
            // A minimum of 1 lets the page render any small font size it sets.
            settings.minimumFontSize = 1
            settings.javaScriptEnabled = true
            // Exposes this fragment's @JavascriptInterface methods, invoke and toast, to the page
            // as window.AndroidDevice. WebView calls them on its own background thread, not on the
            // main thread.
            addJavascriptInterface(this@PMWebFragment, "AndroidDevice")
            setShopWebViewListener(ShopWebViewListener())
            webChromeClient = webChromeClient(this@PMWebFragment, this)
        }
        // Loads the start URL now that the binding exists; open ignores an empty URL.
        open(url)
    }

    /**
     * Runs page script only when the string carries the pix_matrix_js: prefix, which is rewritten
     * to javascript: before evaluateJavascript; for example, pix_matrix_js:refresh() runs
     * javascript:refresh(). Strings without the prefix, and calls made before the view exists, are
     * dropped without invoking callback.
     */
    fun loadJS(js: String, callback: ValueCallback<String>? = null) {
        if (TextUtils.isEmpty(js)) {
            return
        }

        if (js.startsWith("pix_matrix_js:") && this::binding.isInitialized) {
            // 处理JS相关逻辑
            val jsStr = js.replace("pix_matrix_js:", "javascript:")
            binding.webView.evaluateJavascript(jsStr, callback)
        }
    }
    /**
     * Swipe-back permission from the page's updateSwipeBack command. Only onBack reads it, and it
     * is separate from canBack(), which asks the WebView history.
     */
    private var canBack = true

    /**
     * Last URL given to open or read from the arguments; it is written even when the load is
     * skipped.
     */
    var url = ""
        private set

    /**
     * Shows the loading mask unless the page has already reported ready once. In that case the
     * mask appears only when the error view is visible, so a quiet refresh of a working page keeps
     * the current content on screen.
     */
    fun reload() {
        if (!this::binding.isInitialized) {
            return
        }
        startPageLoadAttempt(if (hasReceivedWebViewReady) webTimeoutView?.isVisible == true else true)
        binding.webView.reload()
    }

    /**
     * Stores the URL, then loads it only when it is non-empty and the view exists, resetting the
     * load state first.
     */
    fun open(url: String) {
        this.url = url

        if (url.isEmpty()) {
            return
        }
        if (!this::binding.isInitialized) {
            return
        }
        startPageLoadAttempt(true)

        val host: String?
        val u = Uri.parse(url)
        host = u.host
        // A URL without a host, or whose host matches none of the listed first-party patterns,
        // loads with WebView defaults. Matching hosts get the app user agent and the token headers
        // from getSoltefenHeader.
        if ((host == null || (!host.endsWith(".alpha-host.example") && host != "beta-host.example" && !host.endsWith(".beta-host.example") && host != "gamma-host.example" && !host.endsWith(".gamma-host.example"))) &&
            (host == null || !host.startsWith(RaldeVio.getShopHost() ?: "https://shop.beta-host.example")) &&
            (host == null || (!host.startsWith("https://api.alpha-host.example") && !host.startsWith("https://api.gamma-host.example") && host != "192.168.2.43" && !host.startsWith("https://api.beta-host.example") && !host.endsWith(".delta-host.example")))){
            binding.webView.loadUrl(url)
        } else {
            // The user agent is set on the settings, so later navigations from this page keep it;
            // the extra headers apply only to this request.
            binding.webView.settings.userAgentString = PMServerFactory.getUserAgent()
            binding.webView.loadUrl(url, getSoltefenHeader())
        }
    }

    fun setReceivedTitleListener(listener: ((title: String) -> Unit)?) {
        onReceiveTitle = listener
    }

    /**
     * Whether the WebView has history to go back to; needs the view to exist.
     */
    fun canBack(): Boolean {
        return binding.webView.canGoBack()
    }

    fun back() {
        binding.webView.goBack()
    }

    /**
     * Resets the load state machine for a new attempt. It clears the finish, failure, readiness
     * and reporting flags, cancels both timers, shows or hides the mask, passes 90 as the
     * auto-progress maximum and hides any error view.
     */
    private fun startPageLoadAttempt(showLoadingProgress: Boolean) {
        if (!this::binding.isInitialized) {
            return
        }
        showLoadingProgressForCurrentLoad = showLoadingProgress
        hasPageFinished = false
        hasLoadFailed = false
        pendingWebViewReady = null
        hasReportedWebLoadFail = false
        cancelWebViewReadyTimeout()
        cancelWebViewReadyProgress()
        if (showLoadingProgress) {
            binding.webView.showProgress()
            binding.webView.showLoadingMask()
        } else {
            binding.webView.hideProgress()
            binding.webView.hideLoadingMask()
        }
        binding.webView.setAutoProgressMax(WEBVIEW_READY_PROGRESS_START)
        webTimeoutView?.visibility = View.GONE
    }

    /**
     * Restarts rather than stacks: the previous timeout is removed before a new 7000 ms one is
     * posted on the root view.
     */
    private fun scheduleWebViewReadyTimeout() {
        cancelWebViewReadyTimeout()
        binding.root.postDelayed(webViewReadyTimeoutRunnable, WEBVIEW_READY_TIMEOUT)
    }

    /**
     * Jumps the bar to 90 and takes the first +1 step 500 ms later.
     */
    private fun scheduleWebViewReadyProgress() {
        cancelWebViewReadyProgress()
        binding.webView.setProgress(WEBVIEW_READY_PROGRESS_START)
        binding.root.postDelayed(webViewReadyProgressRunnable, WEBVIEW_READY_PROGRESS_STEP_DELAY)
    }

    /**
     * Returns quietly when the view was never created, because both runnables are posted on the
     * root view.
     */
    private fun cancelWebViewReadyTimeout() {
        if (!this::binding.isInitialized) {
            return
        }
        binding.root.removeCallbacks(webViewReadyTimeoutRunnable)
    }

    private fun cancelWebViewReadyProgress() {
        if (!this::binding.isInitialized) {
            return
        }
        binding.root.removeCallbacks(webViewReadyProgressRunnable)
    }

    /**
     * Success path of the state machine. It stops both timers, fills the bar, removes the mask and
     * hides the error view; the flag goes back to true so the next navigation shows progress
     * again.
     */
    private fun showWebContent() {
        if (!this::binding.isInitialized) {
            return
        }
        hasLoadFailed = false
        cancelWebViewReadyTimeout()
        cancelWebViewReadyProgress()
        binding.webView.completeProgress()
        binding.webView.hideLoadingMask()
        webTimeoutView?.visibility = View.GONE
        showLoadingProgressForCurrentLoad = true
    }

    /**
     * Failure path. The hasLoadFailed guard makes repeated errors within one attempt (main-frame
     * error, timeout, false readiness) show the view and log only once.
     */
    private fun showWebLoadError() {
        if (!this::binding.isInitialized || hasLoadFailed) {
            return
        }
        hasLoadFailed = true
        cancelWebViewReadyTimeout()
        cancelWebViewReadyProgress()
        binding.webView.hideProgress()
        binding.webView.hideLoadingMask()
        showLoadingProgressForCurrentLoad = true

        var timeoutView = webTimeoutView
        if (timeoutView == null) {
            // A ViewStub can be inflated only once, so the result is cached in webTimeoutView and
            // reused on later failures.
            timeoutView = binding.webTimeoutVS.inflate()

            // bbmemo 相关样式处理
            if (RaldeVio.getHostPackageName() == "com.seltanex.soltefen.bbmemo") {
                timeoutView.findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.bb_prints)
                timeoutView.findViewById<ImageView>(R.id.iv_reload)?.setImageResource(R.drawable.ic_store_load_fail_bb)
                timeoutView.findViewById<TextView>(R.id.web_reload)?.setBackgroundResource(R.drawable.bg_store_reload_button_bb)
                timeoutView.findViewById<TextView>(R.id.web_reload)?.setTextColor(ContextCompat.getColor(timeoutView.context, R.color.white))
            }

            timeoutView.findViewById<View>(R.id.web_reload)?.setOnClickListener {
                reload()
            }
            // The switch-baby button posts the same event as the page's showBabyList command.
            timeoutView.findViewById<View>(R.id.btnSwitchBaby)?.setOnClickListener { showBabyList(null) }
            webTimeoutView = timeoutView
        }
        timeoutView.visibility = View.VISIBLE
        // Logged after the view is shown; reportWebLoadFailIfNeeded keeps it to one event per
        // attempt.
        reportWebLoadFailIfNeeded()
    }

    private fun reportWebLoadFailIfNeeded() {
        if (hasReportedWebLoadFail) {
            return
        }
        hasReportedWebLoadFail = true
        EventBus.getDefault().post(PMLogEvent("timelinebook_load_fail"))
    }

    /**
     * Receives the page's webviewReady answer on the main thread. The answer is always stored so
     * onPageFinished can apply it later, and it is acted on now only if the page has finished and
     * no failure was shown. For example, readiness true arriving before onPageFinished is stored,
     * and onPageFinished then calls showWebContent directly.
     */
    private fun handleWebViewReady(isReady: Boolean) {
        if (isReady) {
            hasReceivedWebViewReady = true
        }
        pendingWebViewReady = isReady
        if (hasLoadFailed || !hasPageFinished) {
            return
        }
        if (isReady) {
            showWebContent()
        } else {
            showWebLoadError()
        }
    }

    /**
     * Time of the last accepted applyPayment call, used for the WEB_SHAKE_TIME_LIMIT debounce.
     */
    private var lastPayTime = 0L

    /**
     * Answers the pending Stripe invoke with a success flag, using the id and callback saved by
     * stripePay.
     */
    fun callbackJs(isSuccess: Boolean) {
        val r = InvokeResult(stripePayId, isSuccess)
        val s = gson.toJson(r)
        callJs(stripePayCallback, s)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Timers are cancelled before the WebView is destroyed so that no posted runnable touches it
     * afterwards, and the JavaScript interface is removed so the page can no longer reach this
     * fragment.
     */
    override fun onDestroyView() {
        cancelWebViewReadyTimeout()
        cancelWebViewReadyProgress()
        if (binding.root.viewTreeObserver.isAlive) {
            binding.root.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
        }
        binding.webView.removeJavascriptInterface("AndroidDevice")
        binding.webView.destroy()
        super.onDestroyView()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.post {
            applyFullScreen()
        }
    }

    /**
     * Headers sent with first-party page loads: the user token as a token Authorization value, a
     * 100 second cache max-age and the app user agent.
     */
    private fun getSoltefenHeader(): Map<String, String?> {
        return HashMap<String, String?>().apply {
            put("Authorization", "token " + RaldeVio.getSoltefenToken())
            put("cache-control", "max-age=100")
            put("User-Agent", PMServerFactory.getUserAgent())
        }
    }

    /**
     * Hands the user token to the page only when the WebView's current URL host passes
     * isTrustedAuthHost; otherwise the page receives a 403 error. Runs on the UI thread because
     * the WebView's URL has to be read there.
     */
    private fun getAuthToken(info: InvokeInfo) {
        activity?.runOnUiThread {
            if (!isTrustedAuthHost(Uri.parse(binding.webView.url ?: "").host)) {
                onInvokeError(info.id, info.callback, "Invoke name [getAuthToken] NOT allowed!", "403")
                return@runOnUiThread
            }
            val data = InvokeResult(info.id, RaldeVio.getSoltefenToken())
            val dataStr = gson.toJson(data)
            callJs(info.callback, dataStr)
        }
    }

    /**
     * Accepts the shop host's own host, a fixed set of exact names, and suffix matches that
     * include the leading dot, so a name that merely ends in the same letters without the dot is
     * refused. A null host, as for an about: or data: URL, is refused.
     */
    private fun isTrustedAuthHost(host: String?): Boolean {
        if (host == null) return false
        return host == Uri.parse(RaldeVio.getShopHost() ?: "").host ||
            host.endsWith(".alpha-host.example") || host == "beta-host.example" || host.endsWith(".beta-host.example") ||
            host == "gamma-host.example" || host.endsWith(".gamma-host.example") || host.endsWith(".delta-host.example") || host == "192.168.2.43"
    }

    /**
     * Uses the same host gate as getAuthToken. The config carries the SDK token, falling back to
     * the user token when there is none, and then the user token.
     */
    private fun getAppConfig(info: InvokeInfo) {
        activity?.runOnUiThread {
            if (!isTrustedAuthHost(Uri.parse(binding.webView.url ?: "").host)) {
                onInvokeError(info.id, info.callback, "Invoke name [getAppConfig] NOT allowed!", "403")
                return@runOnUiThread
            }
            val data = InvokeResult(info.id, PMAppConfig(RaldeVio.getSDKToken()
                ?: RaldeVio.getSoltefenToken(), RaldeVio.getSoltefenToken()))
            val dataStr = gson.toJson(data)
            callJs(info.callback, dataStr)
        }
    }

    /**
     * quit always finishes the activity; back finishes it only when the page allowed swipe back;
     * any other value answers with an error that has no code.
     */
    private fun applyActivity(info: InvokeInfo) {
        when (info.params?.get(0)) {
            "quit" -> {
                activity?.runOnUiThread {
                    activity?.finish()
                }
            }

            "back" -> {
                activity?.runOnUiThread {
                    onBack()
                }
            }

            else -> {
                onInvokeError(
                    info.id, info.callback,
                    java.lang.String.format(
                        "Parameter [%s] in [applyActivity] NOT exists!",
                        info.params?.get(0)
                    ), null
                )
            }
        }
    }

    /**
     * Opens params[0] in a new PMWebActivity. A missing or non-string first param throws, and
     * invoke reports that as a 500 error.
     */
    private fun openWebView(info: InvokeInfo) {
        val url = info.params!![0] as String

        try {
            info.params?.get(1) as? Boolean
        } catch (e: Exception) {

        }

        context?.let {
            it.startActivity(Intent(it, PMWebActivity::class.java).apply {
                putExtra("URL", url)
            })
        }
    }

    /**
     * Returns the characters after name= up to the next &; for example, b in a=1&b=2 gives 2.
     */
    private fun getQueryParam(url: String, paramName: String): String? {
        return Regex("$paramName=([^&]+)").find(url)?.groups?.get(1)?.value
    }

    /**
     * Open url
     */
    private fun openBrowser(info: InvokeInfo) {
        val url = info.params!![0] as String
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Failures such as no app being able to view the URI are swallowed, and the page gets no
        // answer either way.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun updateDeviceOrientation(info: InvokeInfo) {
        // 3 横屏 0 竖屏
        val orientation = info.params?.getOrNull(0).toString()
        activity?.runOnUiThread {
            if (orientation.startsWith("3")) {
                isFullScreen = true
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                view?.post {
                    applyFullScreen()
                }
            } else if (orientation.startsWith("0")) {
                isFullScreen = false
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                view?.post {
                    applyFullScreen()
                }
            }
        }
    }

    /**
     * null until the page first picks an orientation; the focus listener and
     * onConfigurationChanged do nothing while it is null.
     */
    private var isFullScreen: Boolean? = null

    /**
     * Hides or shows the status and navigation bars together; while hidden, a swipe brings them
     * back briefly.
     */
    private fun applyFullScreen() {
        if (isFullScreen == null) {
            return
        }
        val fullScreen = isFullScreen!!
        activity?.apply {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (fullScreen) {
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * Forward a log event sent by the page
     */
    private fun logEvent(info: InvokeInfo) {
        // The first param is turned back into JSON and read in one of two shapes. With keys and
        // value, at most the first two keys are looked up: name open, keys [a, b, c] and value {a:
        // 1, c: 3} post open with params 1 and null, and c lies past the limit. With only value,
        // param[0] ends as the last entry visited. No event is posted without a non-empty name.
        try {
            val params = info.params?.getOrNull(0)
            if (params != null) {
                var event: String? = null
                val param = arrayOfNulls<String>(2)
                val infoStr = gson.toJson(params)
                val infoObj = JSONObject(infoStr)
                if (infoObj.has("keys") && infoObj.has("value")) {
                    val valueMap = infoObj.getJSONObject("value")
                    val keysArray = infoObj.getJSONArray("keys")
                    val maxCount = 2
                    val count = if (keysArray.length() > maxCount) {
                        maxCount
                    } else {
                        keysArray.length()
                    }
                    for (i in 0 until count) {
                        val key = keysArray.getString(i)
                        param[i] = if (valueMap.has(key) && !valueMap.isNull(key)) {
                            valueMap.getString(key)
                        } else {
                            null
                        }
                    }
                } else if (infoObj.has("value")) {
                    val valueMap = infoObj.getJSONObject("value")
                    val iterator = valueMap.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        param[0] = if (valueMap.has(key) && !valueMap.isNull(key)) {
                            valueMap.getString(key)
                        } else {
                            null
                        }
                    }
                }

                if (infoObj.optString("name").isNotEmpty()) {
                    event = infoObj.optString("name")
                }

                if (event != null) {
                    EventBus.getDefault().post(PMLogEvent(event, param[0], param[1]))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set page can be swiped back
     */
    private fun setCanBack(info: InvokeInfo?) {
        // A missing or non-boolean param makes the cast throw; the exception is swallowed and
        // canBack stays unchanged.
        try {
            canBack = info?.params?.getOrNull(0) as Boolean
        } catch (e: Exception) {
        }
    }

    private fun onBack() {
        if (canBack) {
            activity?.finish()
        }
    }

    /**
     * Keeps the request, then posts it with the selected baby's id. Without a selected baby,
     * checkTHBaby asks for one instead, and onEvent(PMBabySelectedEvent) later calls this again
     * with the kept request.
     */
    private fun imagePicker(data: PMSelectImgsEvent?) {
        data?.let {
            mImgPickEvent = it

            if (checkTHBaby(latestWantMakeProduct?.config?.maker)) {
                mImgPickEvent?.thBabyId = RaldeVio.getUser().thBaby?.id
                EventBus.getDefault().post(mImgPickEvent)
            }
        }
    }

    /**
     * Errors while building or serializing the app info are swallowed, so the page then gets no
     * answer.
     */
    private fun getAppInfo(info: InvokeInfo) {
        try {
            val result = InvokeResult(info.id, AppInfo(RaldeVio.getAppInfo()))
            val resultStr = gson.toJson(result)
            callJs(info.callback, resultStr)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the user object, and getCurrentBaby its selected baby, as serialized by Gson; the
     * baby may be null.
     */
    private fun getCurrentUser(info: InvokeInfo) {
        val data = InvokeResult(info.id, RaldeVio.getUser())
        val dataStr = gson.toJson(data)
        callJs(info.callback, dataStr)
    }

    private fun getCurrentBaby(info: InvokeInfo) {
        val data = InvokeResult(info.id, RaldeVio.getUser().thBaby)
        val dataStr = gson.toJson(data)
        callJs(info.callback, dataStr)
    }

    /**
     * Returns true when a baby is selected. Otherwise it posts a select-baby request carrying type
     * and returns false, and the caller resumes after the selection event.
     */
    private fun checkTHBaby(type: String?): Boolean {
        val user = RaldeVio.getUser()
        if (user.thBaby == null) {
            // 没有宝宝信息
            EventBus.getDefault().post(PMSelectBabyEvent(childFragmentManager, type))
            return false
        }
        return true
    }

    /**
     * Load the product detail and start making it
     * @param productId
     * @param defaultProductUrl
     */
    private fun getProductDetail(productId: Long, defaultProductUrl: String? = null) {
        // On success the product is stored, even when null, and making continues in makeProduct;
        // on failure only the error text is shown.
        PMServerFactory.getProduct(productId, object : PMNetworkCallback<PMProduct>() {
            override fun dataLoadSuccess(code: Int, t: PMProduct?) {
                latestWantMakeProduct = t
                this@PMWebFragment.makeProduct(defaultProductUrl)
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                if (err != null) {
                    RaldeVio.toast(err.toString())
                }
            }
        })
    }

    /**
     * Acts on latestWantMakeProduct by its maker. calendarMaker and bookMaker need a selected baby
     * and stop early without one; the selection event later calls back here. Any other maker opens
     * defaultProductUrl in a new web page when one was given. The log event is posted only when no
     * early return happened, and missing config values default to 0 or false.
     */
    private fun makeProduct(defaultProductUrl: String? = null) {
        val variantId = latestWantMakeProduct?.config?.variant_id ?: 0
        val defaultVariantId = latestWantMakeProduct?.config?.default_variant?.toLong() ?: 0L
        val virtual = latestWantMakeProduct?.config?.virtual ?: false
        val maker = latestWantMakeProduct?.config?.maker
        when (maker) {
            "calendarMaker" -> {
                if (!checkTHBaby(maker)) {
                    return
                }
                val babyId = RaldeVio.getUser().thBaby?.id?.toString() ?: return
                this.beforeMakeCalendar(babyId, latestWantMakeProduct!!.id, defaultVariantId)
            }

            "bookMaker" -> {
                if (!checkTHBaby(maker)) {
                    return
                }
                val babyId = RaldeVio.getUser().thBaby?.id?.toString() ?: return
                // The product's variant_id is passed as the album preview type, and
                // default_variant is passed as the variant id.
                this.makeAlbum(babyId, variantId, latestWantMakeProduct!!.id, defaultVariantId, virtual)
            }

            else -> {
                defaultProductUrl?.let {
                    openWebView(InvokeInfo(it))
                }
            }
        }
        EventBus.getDefault().post(PMLogEvent("pod_detail_page_make_action", latestWantMakeProduct!!.id.toString(), maker))
    }

    private fun beforeMakeCalendar(
        babyId: String,
        productId: Long,
        variantId: Long,
    ) {
        // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            beforeMakeCalendarInBackground(babyId, this@PMWebFragment, productId, variantId)
        }
    }

    /**
     * Uses only the first template returned. In December or January no dialog appears: December
     * moves ahead to January of the next year, the day is set to 1, and %tF formats the date as
     * year-month-day, so the calendar starts at the coming or current January. In other months the
     * user picks a start in CalendarTimeDialog. An empty list shows nothing, and a failure shows
     * only a toast.
     */
    internal fun chooseCalendarType(
        babyId: String,
        productId: Long,
        variantId: Long
    ) {
        PMServerFactory.getCalendarTemplates(productId, object : PMNetworkCallback<Array<PMCalendarTemplate>>() {
            override fun dataLoadSuccess(code: Int, t: Array<PMCalendarTemplate>?) {
                val template = t?.firstOrNull() ?: return
                val now = Calendar.getInstance()
                val currentMonth = now.get(Calendar.MONTH)
                if (currentMonth == Calendar.JANUARY || currentMonth == Calendar.DECEMBER) {
                    if (currentMonth == Calendar.DECEMBER) {
                        now.add(Calendar.MONTH, 1)
                    }
                    now.set(Calendar.DAY_OF_MONTH, 1)
                    val calendarMonth = String.format("%tF", now)
                    makeCalendar(babyId, productId, variantId, template.template_id, template.template_name!!, calendarMonth)
                } else {
                    activity?.let {
                        CalendarTimeDialog(it).apply {
                            setOnSelectCalendarTimeListener(calendarTimeListener(this@PMWebFragment, babyId, productId, variantId, template))
                            show()
                        }
                    }
                }
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                err?.toString()?.let { RaldeVio.toast(it) }
            }
        })
    }

    /**
     * Starts the calendar preview with the chosen template, the template name as type, and the
     * start date string.
     */
    internal fun makeCalendar(
        babyId: String,
        productId: Long,
        variantId: Long,
        templateId: Int,
        type: String,
        fromDate: String
    ) {
        context?.let {
            it.startActivity(Intent(it, PMCalendarPreviewActivity::class.java).apply {
                putExtra("baby_id", babyId)
                putExtra("product_id", productId)
                putExtra("variant_id", variantId)
                putExtra("work_template_id", templateId)
                putExtra("type", type)
                putExtra("from_date", fromDate)
            })
        }
    }

    /**
     * Starts the album preview; type is sent as preview_type.
     */
    private fun makeAlbum(
        babyId: String,
        type: Int,
        productId: Long,
        variantId: Long,
        virtual: Boolean
    ) {
        context?.let {
            it.startActivity(Intent(it, PMAlbumPreviewActivity::class.java).apply {
                putExtra("baby_id", babyId)
                putExtra("preview_type", type)
                putExtra("product_id", productId)
                putExtra("variant_id", variantId)
                putExtra("virtual", virtual)
            })
        }
    }

    /**
     * Called directly by the page as AndroidDevice.toast on the bridge thread; empty or null text
     * is ignored.
     */
    @JavascriptInterface
    fun toast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            RaldeVio.toast(message!!)
        }
    }

    /**
     * Joins prefix and detail with a full-width colon, falling back to the exception class name
     * when the message is blank; an IllegalStateException without a message gives
     * prefix：IllegalStateException.
     */
    private fun invokeErrorMessage(prefix: String, throwable: Throwable): String {
        val detail = throwable.message?.takeIf { it.isNotBlank() } ?: throwable.javaClass.simpleName
        return "${prefix}：$detail"
    }

    /**
     * Logs the failure and answers the page with a 500 error that names the command.
     */
    private fun handleInvokeException(info: InvokeInfo, throwable: Throwable) {
        val tag = info.name ?: "unknown"
        val message = invokeErrorMessage("invoke[$tag]执行异常", throwable)
        RaldeVio.e(message)
        onInvokeError(info.id, info.callback, message, "500")
    }

    @JavascriptInterface
    fun invoke(json: String) {
        RaldeVio.e("invoke")
        val info = try {
            gson.fromJson(json, InvokeInfo::class.java)
        } catch (e: Exception) {
            notifyInvokeParseError(json, e)
            return
        }
        if (info == null) {
            notifyInvokeParseError(json, IllegalStateException("info is null"))
            return
        }
        try {
            dispatchInvoke(info)
        } catch (e: Exception) {
            handleInvokeException(info, e)
        }
    }

    /**
     * Routes by the name field. The page can receive 404 for an unknown name or route, 403 from
     * the host gate, 500 for a thrown exception, and no code for an unknown sub-parameter. Several
     * handlers act only by side effect and never call back.
     */
    private fun dispatchInvoke(info: InvokeInfo) {
        when (info.name) {
            "getAppInfo" -> {
                getAppInfo(info)
            }

            "setCachedCardInfo" -> {
                setCachedCardInfo(info)
            }

            "getCachedCardInfo" -> {
                getCachedCardInfo(info)
            }

            "logEvent" -> {
                logEvent(info)
            }

            "applyActivity" -> {
                applyActivity(info)
            }

            "openWebView" -> {
                openWebView(info)
            }

            "updateSwipeBack" -> {
                setCanBack(info)
            }

            "updateDeviceOrientation" -> {
                updateDeviceOrientation(info)
            }

            "imagePicker" -> {
                try {
                    // The first param is turned into a string and parsed again as ImgPick; min and
                    // max default to 1.
                    val imgPick = gson.fromJson(info.params?.getOrNull(0).toString(), ImgPick::class.java)
                    val event = PMSelectImgsEvent(
                        PMWebActivity::class.java.name, imgPick.identifiers,
                        imgPick.min ?: 1,
                        imgPick.max ?: 1,
                        imgPick.landscape,
                        imgPick.date,
                        imgPick.video,
                        RaldeVio.getUser().thBaby?.id, info.id, info.callback
                    )
                    imagePicker(event)
                } catch (e: Exception) {
                    handleInvokeException(info, e)
                }
            }

            "getCurrentUser" -> {
                getCurrentUser(info)
            }

            "getCurrentBaby" -> {
                getCurrentBaby(info)
            }

            "applyPayment" -> {
                applyPayment(info)
            }

            "updateTimelineBanner" -> {
                updateTimelineBanner(info)
            }

            "getUploadStatus" -> {
                getUploadStatus(info)
            }

            "updateTabAnimation" -> {
                updateTabAnimation(info)
            }

            "updateNavBar" -> {
                // Nothing to do on this side
            }

            "hasFeatures" -> {
                hasFeatures(info)
            }

            "openBrowser" -> {
                openBrowser(info)
            }

            "getAppConfig" -> {
                getAppConfig(info)
            }

            "showBabyList" -> {
                showBabyList(info)
            }

            "updateTabRedPoint" -> {
                updateTabRedPoint(info)
            }

            "getAuthToken" -> {
                getAuthToken(info)
            }

            "routeTo" -> {
                routeTo(info)
            }
            "webviewReady" -> {
                // Anything but a boolean true, including a missing param, counts as not ready and
                // leads to the error view once the page has finished.
                val isReady = info.params?.getOrNull(0) as? Boolean
                activity?.runOnUiThread {
                    handleWebViewReady(isReady == true)
                }
            }
            "updateTabBadge" -> {
                updateTabBadge(info)
            }

            else -> {
                onInvokeError(
                    info.id,
                    info.callback,
                    String.format("Invoke name [%s] NOT exists!", info.name),
                    "404"
                )
            }
        }
    }

    /**
     * Parse failures still try to answer: id and callback are pulled from the raw JSON, with empty
     * values becoming null. If the text is not a JSON object at all, the page gets no answer.
     */
    private fun notifyInvokeParseError(rawJson: String, throwable: Throwable) {
        val message = invokeErrorMessage("invoke json解析失败", throwable)
        RaldeVio.e(message)
        var invokeId: String? = null
        var callbackId: String? = null
        try {
            JSONObject(rawJson).apply {
                invokeId = optString("id").ifEmpty { null }
                callbackId = optString("callback").ifEmpty { null }
            }
            onInvokeError(invokeId, callbackId, message, "400")
        } catch (_: Exception) {
        }
    }

    /**
     * Only one fixed scheme and host pair is handled, by posting a feedback event. Any other
     * parsed URI is answered with 404, while empty or host-less input returns silently, and a
     * missing param makes the String cast throw, which is reported as 500.
     */
    private fun routeTo(info: InvokeInfo) {
        val url = info.params?.getOrNull(0) as String

        if (TextUtils.isEmpty(url)) {
            return
        }
        val uri: Uri
        try {
            uri = Uri.parse(url)
        } catch (e: Exception) {
            return
        }
        val scheme = uri.scheme
        val host = uri.host
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return
        }
        if ("soltefen" == scheme && "feedbacks" == host) {
            EventBus.getDefault().post(PMFeedbackEvent(PMWebActivity::class.java.name))
        } else {
            onInvokeError(
                info.id,
                info.callback,
                String.format("Invoke name [%s] NOT exists!", info.name),
                "404"
            )
        }
    }

    /**
     * A first param that is not a map posts the event with a null banner. A map with missing or
     * mistyped fields throws on the casts, and invoke reports 500. Numbers are cast as Double,
     * matching how Gson parses JSON numbers into untyped values.
     */
    private fun updateTimelineBanner(info: InvokeInfo?) {
        val map = info?.params?.get(0) as? Map<String, Any>
        EventBus.getDefault().post(PMUpdateTimelineBannerEvent(map?.let {
            UpdateTimelineBanner(
                id = map["id"] as Double,
                web = map["web"] as String,
                open_url = map["open_url"] as String,
                width = map["width"] as Double,
                height = map["height"] as Double
            )
        }))
    }

    /**
     * Answers with the boolean from RaldeVio.isUploading.
     */
    private fun getUploadStatus(info: InvokeInfo?) {
        if(info == null) return
        val data = InvokeResult(info.id, RaldeVio.isUploading())
        val dataStr = gson.toJson(data)
        callJs(info.callback, dataStr)
    }

    /**
     * Follows the same pattern as updateTimelineBanner: a param that is not a map posts a null
     * animation.
     */
    private fun updateTabAnimation(info: InvokeInfo?) {
        val map = info?.params?.get(0) as? Map<String, Any>
        EventBus.getDefault().post(PMUpdateTabAnimationEvent(map?.let {
            TabAnimationInfo(
                url = map["url"] as String,
                width = map["width"] as Double,
                height = map["height"] as Double,
                type = map["type"] as String,
            )
        }))
    }

    /**
     * Anything but true, including a non-boolean param, posts false.
     */
    private fun updateTabRedPoint(info: InvokeInfo?) {
        val show = info?.params?.get(0) as? Boolean
        EventBus.getDefault().post(PMUpdateTabRedEvent(show == true))
    }

    private fun updateTabBadge(info: InvokeInfo?) {
        val text = info?.params?.get(0) as? String
        EventBus.getDefault().post(PMUpdateTabBadgeEvent(text))
    }

    /**
     * The info argument is not read, and the event carries no data.
     */
    private fun showBabyList(info: InvokeInfo?) {
        EventBus.getDefault().post(PMShowBabyListEvent())
    }

    /**
     * Uses the same host gate as getAuthToken and answers with the stored card number and expiry
     * from StripeCardHelper.
     */
    private fun getCachedCardInfo(info: InvokeInfo?) {
        info?.let {
            activity?.runOnUiThread {
                if (!isTrustedAuthHost(Uri.parse(binding.webView.url ?: "").host)) {
                    onInvokeError(info.id, info.callback, "Invoke name [getCachedCardInfo] NOT allowed!", "403")
                    return@runOnUiThread
                }
                val data = InvokeResult(info.id, CardInfo(getShopOCN(), getShopOCD()))
                val dataStr = gson.toJson(data)
                callJs(info.callback, dataStr)
            }
        }
    }

    /**
     * Stores card_no and exp_date from the first param map, passing absent keys as null; no answer
     * is sent to the page.
     */
    private fun setCachedCardInfo(info: InvokeInfo?) {
        val infoObj = info?.params!![0] as Map<String, String>

        StripeCardHelper.saveCardInfo(
            infoObj["card_no"], infoObj["exp_date"]
        )
    }

    private fun getShopOCN(): String {
        return StripeCardHelper.getCardNum()
    }

    private fun getShopOCD(): String {
        return StripeCardHelper.getExpDate()
    }

    /**
     * Answers with one boolean per requested name, in order; asking for stripe_subscribe and other
     * gives true, false. A non-string entry throws and is reported as 500, and a null params list
     * sends no answer.
     */
    private fun hasFeatures(info: InvokeInfo?) {
        info?.let {
            info.params?.let { params ->
                val paramList = mutableListOf<Boolean>()
                params.forEach {
                    val str = it as String
                    paramList.add(features.contains(str))
                }
                val data = InvokeResult(info.id, paramList)
                val dataStr = gson.toJson(data)
                callJs(info.callback, dataStr)
            }
        }
    }

    /**
     * Debounced: a call within 3000 ms of the last accepted one returns without an answer.
     * params[0] picks the channel and params[1] carries its map; alipay_wap is accepted and does
     * nothing, and an unknown channel is answered with an error that has no code.
     */
    private fun applyPayment(info: InvokeInfo) {
        if (System.currentTimeMillis() - lastPayTime < WEB_SHAKE_TIME_LIMIT) {
            return
        }
        lastPayTime = System.currentTimeMillis()

        val params = info.params!!

        when {
            "alipay_secure" == params[0] -> {
                val map2 = params[1] as Map<String, String>
                aliPay(map2, info.id, info.callback)
            }

            "alipay_wap" == params[0] -> {

            }

            "weipay_app" == params[0] -> {
                val map3 = params[1] as Map<String, String>
                weiPay(map3, info.id, info.callback)
            }

            "stripe" == params[0] -> {
                val map4 = params[1] as Map<String, String>
                stripePay(map4, info.id, info.callback)
            }

            else -> onInvokeError(
                info.id, info.callback,
                java.lang.String.format("Parameter [%s] in [applyPayment] NOT exists", params[0]), null
            )
        }
    }

    /**
     * For overseas users with a Stripe key, a new client is made and the SDK configured; otherwise
     * any earlier client stays. The page's id and callback are saved before the fields are
     * checked, and a missing client_secret, card_no, exp_date or cvc returns without answering.
     * The card is then entered into the card widget on the UI thread and confirmed, and any
     * exception answers false.
     */
    private fun stripePay(data: Map<String, String>, stripePayId: String?, callback: String?) {
        if(RaldeVio.isOverseaUser()) {
            val stripeKey = RaldeVio.getStripeKey()
            if(!TextUtils.isEmpty(stripeKey)) {
                stripe = context?.let { Stripe(it, stripeKey) }
                context?.let { PaymentConfiguration.init(it, stripeKey) }
            }
        }
        this.stripePayId = stripePayId
        this.stripePayCallback = callback

        val clientSecret = data["client_secret"] ?: return
        val card = data["card_no"] ?: return
        val date = data["exp_date"] ?: return
        val cvc = data["cvc"] ?: return
        val action = data["action"]

        activity?.runOnUiThread {
            try {
                // Spaces are stripped from the number and the slash from the expiry, so 12/34
                // becomes 1234 for setCardInputInfo.
                setCardInputInfo(card.replace(" ", ""), date.replace("/", ""), cvc)
                payWithStripe(action, clientSecret)
            } catch (e: Exception) {
                callbackJs(false)
            }
        }
    }

    /**
     * Reads the card widget's parameters, which are null when its input does not form a valid
     * card. Without them, or without a client or secret, the page is told false. The action
     * SetupIntent confirms a setup intent and any other value confirms a payment; the outcome
     * comes back through onActivityResult.
     */
    private fun payWithStripe(action: String?, clientSecret: String) {
        val params = binding.cardInput.paymentMethodCreateParams
        if (params != null && stripe != null && !TextUtils.isEmpty(clientSecret)) {
            if ("SetupIntent" == action) {
                val confirmParams = ConfirmSetupIntentParams.create(params, clientSecret)
                stripe?.confirmSetupIntent(this@PMWebFragment, confirmParams)
            } else {
                val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(params, clientSecret)
                stripe?.confirmPayment(this@PMWebFragment, confirmParams)
            }
        } else {
            RaldeVio.toast(getString(R.string.toast_stripe_params_error))
            callbackJs(false)
        }
    }

    /**
     * Image-chooser results always complete and clear mFilePathCallback, with the picked Uri on
     * success and with null on cancel or empty data. Other request codes go to Stripe only while a
     * payment id and callback are pending, and the matching confirm function runs in
     * lifecycleScope.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            var result: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let {
                    result = arrayOf(it)
                    mFilePathCallback?.onReceiveValue(result)
                    mFilePathCallback = null
                    return
                }
            }
            mFilePathCallback?.onReceiveValue(result)
            mFilePathCallback = null
            return
        }

        if (stripe != null && !TextUtils.isEmpty(stripePayId) && !TextUtils.isEmpty(stripePayCallback)) {
            stripe?.apply {
                if (isPaymentResult(requestCode, data)) {
                    lifecycleScope.launch {
                        confirmStripePaymentResult(
                            this@apply, requestCode, data, this@PMWebFragment
                        )
                    }
                } else if (isSetupResult(requestCode, data)) {
                    lifecycleScope.launch {
                        confirmStripeSetupResult(
                            this@apply, requestCode, data, this@PMWebFragment
                        )
                    }
                }
            }
        }
    }

    /**
     * Expects the expiry as four digits, month then two-digit year, so 1234 sets month 12 and year
     * 34. An empty string skips the expiry; a shorter non-empty string throws, and stripePay turns
     * that into a false answer.
     */
    private fun setCardInputInfo(cardNumber: String, cardDate: String, cvcCode: String) {
        binding.cardInput.setCardNumber(cardNumber)

        if (!TextUtils.isEmpty(cardDate)) {
            binding.cardInput.setExpiryDate(cardDate.substring(0, 2).toInt(), cardDate.substring(2, 4).toInt())
        }
        binding.cardInput.setCvcCode(cvcCode)
    }

    /**
     * Builds a WeChat API for the given appid and registers both it and a result listener in
     * RaldeVio, so the payment result can be routed back to this page's callback. A
     * pre_entrustweb_id key sends an open-business webview request with the app id and that id;
     * otherwise a PayReq is filled from the server-provided fields and sent.
     */
    private fun weiPay(data: Map<String, String>, id: String?, callback: String?) {
        val msgApi: IWXAPI? = WXAPIFactory.createWXAPI(context, data["appid"])
        RaldeVio.setWebWxApi(msgApi)
        RaldeVio.setWebWePayResultListener(weiPayResultHandler(id, callback, this))
        if (data.containsKey("pre_entrustweb_id")) {
            val req = WXOpenBusinessWebview.Req()
            req.businessType = 12
            req.queryInfo = hashMapOf(
                "appId" to data["appid"],
                "pre_entrustweb_id" to data["pre_entrustweb_id"]
            )
            msgApi?.sendReq(req)
        } else {
            val request = PayReq()
            request.appId = data["appid"]
            request.partnerId = data["partnerid"]
            request.prepayId = data["prepayid"]
            request.nonceStr = data["noncestr"]
            request.timeStamp = data["timestamp"]
            request.packageValue = data["package"]
            request.sign = data["sign"]
            msgApi?.sendReq(request)
        }
    }

    /**
     * A non-empty url is opened in an outside app, and the call returns without an answer.
     * Otherwise PayTask.pay blocks until the Alipay flow ends; here it runs on the thread that
     * called invoke, not the main thread. A result containing {9000} is reported as success, and
     * anything else, or null, as fail.
     */
    private fun aliPay(data: Map<String, String>, id: String?, callback: String?) {
        val alipay_secure_params = data["alipay_secure_params"]
        val url = data["url"]

        if (!TextUtils.isEmpty(url)) { // wap支付
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
            return
        }
        val alipay = PayTask(activity)
        val result: String? = alipay.pay(alipay_secure_params, true)
        val payResult = PaymentResult()
        if (result != null) {
            payResult.status =
                if (result.contains("{9000}")) "success" else "fail"
        } else {
            payResult.status = "fail"
        }
        val data2 = InvokeResult(id, payResult)
        val dataStr = gson.toJson(data2)
        callJs(callback, dataStr)
    }

    /**
     * Calls the page's function by loading a javascript: URL on the UI thread; callback cb with
     * data {"id":"7"} becomes javascript:cb({"id":"7"});. The param is inserted raw, so it must
     * already be valid JavaScript such as Gson output. Nothing happens while the fragment has no
     * activity.
     */
    private fun callJs(function: String?, param: String?) {
        activity?.runOnUiThread {
            val url = String.format("javascript:%s(%s);", function, param)
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Serializes the id, the message and the optional code into an InvokeError and passes it to
     * the page's callback.
     */
    private fun onInvokeError(id: String?, callback: String?, error: String, errorCode: String?) {
        InvokeError().apply {
            this.id = id
            this.error = error
            this.errorCode = errorCode
            val data = gson.toJson(this)
            callJs(callback, data)
        }
    }

    /**
     * Clears any pending request and returns if the activity is destroyed. When
     * RaldeVio.getIS_DEBUG() is false, the detail must belong to the selected baby; if not, the
     * detail is kept in bookshelfAsyncReqBabyAlbum and a baby selection is requested for it.
     * preview_type is 9 for layout small and 4 otherwise.
     */
    private fun previewAlbum(
        bookShelfItemDetail: PMBookShelfItemDetail?
    ) {
        bookshelfAsyncReqBabyAlbum = null
        if (getActivity() != null && getActivity()!!.isDestroyed) {
            return
        }
        val detail = bookShelfItemDetail ?: return
        if (!RaldeVio.getIS_DEBUG()) {
            val user = RaldeVio.getUser().thBaby
            if (user == null || detail.baby_id != user.id) {
                bookshelfAsyncReqBabyAlbum = detail
                EventBus.getDefault()
                    .post(PMSelectBabyEvent(childFragmentManager, "bookshelf", detail.baby_id))
                return
            }
        }
        context?.let {
            it.startActivity(Intent(it, PMAlbumPreviewActivity::class.java).apply {
                putExtra("detail", detail)
                putExtra(
                    "preview_type",
                    if ("small" == detail.layout_type) 9 else 4
                )
            })
        }
    }

    /**
     * Starts the calendar preview for the bookshelf item with no baby check, unless the activity
     * is destroyed or the detail is null.
     */
    private fun previewCalendar(
        bookShelfItemDetail: PMBookShelfItemDetail?
    ) {
        if (getActivity() != null && getActivity()!!.isDestroyed) {
            return
        }
        val detail = bookShelfItemDetail ?: return
        context?.let {
            it.startActivity(Intent(it, PMCalendarPreviewActivity::class.java).apply {
                putExtra("detail", detail)
            })
        }
    }

    /**
     * Handled only while this fragment is resumed. Stores the chosen baby, then resumes a pending
     * calendar or album build, or otherwise resends a kept image-pick request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMBabySelectedEvent) {
        if (isResumed) {
            RaldeVio.getUser().thBaby = event.baby
            when (latestWantMakeProduct?.config?.maker) {
                null -> {
                    // no product maker pending
                    if (mImgPickEvent != null) {
                        imagePicker(mImgPickEvent)
                    }
                }

                "calendarMaker", "bookMaker" -> {
                    makeProduct()
                }

                else -> {
                    if (mImgPickEvent != null) {
                        imagePicker(mImgPickEvent)
                    }
                }
            }
        }
    }

    /**
     * Completes the pending image pick. The request is cleared first, and nothing is sent if it
     * had no callback or no images came back. The baby's birthday and the taken times are divided
     * by 1000, milliseconds to seconds, so 5000 becomes 5; a birthday of 0 or less is sent as
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PMSelectImgsCallback) {
        val callbackId = mImgPickEvent?.jsCallbackId
        val jsCallback = mImgPickEvent?.jsCallback
        mImgPickEvent = null
        if (!TextUtils.isEmpty(jsCallback)) {
            if (event.images.isEmpty()) {
                return
            }
            ImgPickCallback().also {
                RaldeVio.getUser().thBaby?.also { baby ->
                    val birthDay = baby.birthday_2?.time?.div(1000) ?: 0L
                    it.userInfo = ImgPickCallback.ImgPickCallbackUser(baby.id, baby.name, birthDay.takeIf { birthDay > 0L })
                }
                it.images = event.images.map { img ->
                    ImgPickCallback.ImgPickCallbackImg(img.id.toString(), img.picture, img.picture_width, img.picture_height, img.taken_at_gmt / 1000)
                }.toTypedArray()
                val data = InvokeResult(callbackId, it)
                val dataStr = gson.toJson(data)
                callJs(jsCallback, dataStr)
            }
        }
    }

    /**
     * Builds the new-order page URL from comma-joined lists and opens it in PMWebActivity. Variant
     * ids 1 and 2 with customizable id 3 and the default quantity give
     * orders/new?variant_id=1,2&customizable_id=3&quantity=1 after the shop web host, and cart_id
     * is appended only when cartIds is not null. The host string is used as a plain prefix, so it
     * needs its trailing slash.
     */
    private fun createOrder(fromWhere: String, variantIds: Array<Long>, customizableIds: Array<Long>, quantities: Array<Int> = arrayOf(1), cartIds: Array<Long>? = null) {
        val params = "${RaldeVio.getShopWebHost()}orders/new?variant_id=${variantIds.joinToString(",")}&customizable_id=${customizableIds.joinToString(",")}&quantity=${quantities.joinToString(",")}${if (cartIds != null) "&cart_id=${cartIds.joinToString(",")}" else ""}"
        context?.let {
            it.startActivity(Intent(it, PMWebActivity::class.java).apply {
                putExtra("URL", params)
            })
        }
        EventBus.getDefault().post(PMLogEvent("click_shop_product_create_order", fromWhere))
    }

    fun clearWebViewHistory() {
        binding.webView.clearHistory()
    }

    fun clearWebViewCache() {
        binding.webView.clearCache(true)
    }

    /**
     * Clears both the back history and the cache, disk files included; all three clear methods
     * need the view to exist.
     */
    fun clearWebView() {
        clearWebViewHistory()
        clearWebViewCache()
    }

    /**
     * Answers a WeChat payment with success or fail in the same PaymentResult form that aliPay
     * uses.
     */
    fun callJSWePayResult(
            wePayId: String?,
            wePayCallback: String?,
            isPaySuccess: Boolean
    ) {
        val payResult = PaymentResult()
        if (isPaySuccess) {
            payResult.status = "success"
        } else {
            payResult.status = "fail"
        }
        val data = InvokeResult(wePayId, payResult)
        val dataStr = gson.toJson(data)
        callJs(wePayCallback, dataStr)
    }

    /**
     * Feeds WebView load events into the load state machine and filters navigations.
     */
    inner class ShopWebViewListener : PMProgressWebView.ShopWebViewListener {
        override fun onPageStarted(webView: WebView, url: String?) {
            // Each main navigation, including links inside the page, starts a fresh attempt with
            // the current progress setting.
            startPageLoadAttempt(showLoadingProgressForCurrentLoad)
        }

        /**
         * Finishes that come after a failure in the same attempt are ignored. Otherwise readiness
         * already received decides at once; if readiness is still unknown, the bar moves toward
         * 100 when progress is shown, and the 7000 ms timeout starts.
         */
        override fun onPageFinished(webView: WebView, url: String?) {
            if (hasLoadFailed) {
                return
            }
            hasPageFinished = true
            when (pendingWebViewReady) {
                true -> showWebContent()
                false -> showWebLoadError()
                null -> {
                    if (showLoadingProgressForCurrentLoad) {
                        scheduleWebViewReadyProgress()
                    }
                    scheduleWebViewReadyTimeout()
                }
            }
        }

        override fun onReceivedError(webView: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            // Sub-resource errors, such as a missing image, are ignored; a null request is treated
            // as the main frame.
            if (request != null && !request.isForMainFrame) {
                return
            }
            showWebLoadError()
        }

        override fun shouldOverrideUrlLoading(webView: WebView, inputUrl: String): Boolean {
            val rawUrl = inputUrl
            // App-scheme links are URL-decoded, falling back to the raw text on a bad escape, and
            // handed to SwitchToHelper, whose result decides whether the WebView skips the load;
            // with no context the WebView loads it.
            if (rawUrl.startsWith("${RaldeVio.getScheme()}://")) {
                val decodedUrl = try {
                    URLDecoder.decode(rawUrl, "UTF-8")
                } catch (e: IllegalArgumentException) {
                    rawUrl
                }
                return context?.let {
                    SwitchToHelper.switchTo(it, decodedUrl)
                } ?: false
            }
            // For http and https the WebView loads normally unless the PAYPAL argument is true. In
            // that case any URL on the shop API host whose path contains orders is consumed and
            // ends the activity.
            if (rawUrl.startsWith("http")) {
                val reqUrl = URL(rawUrl)
                var billingResult = arguments?.getBoolean("PAYPAL", false) ?: false
                if (billingResult) {
                    if (URL(RaldeVio.getShopAPIHost()).host == reqUrl.host) {
                        if (reqUrl.path.contains("orders")) {
                            // A path ending in callback returns the token and PayerID query values
                            // with RESULT_OK; for token=AB&PayerID=CD the extras are AB and CD.
                            // Any other orders path returns RESULT_CANCELED.
                            if (reqUrl.path.endsWith("callback")) {
                                val params = reqUrl.query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                var token: String? = null
                                var payerID: String? = null
                                for (p in params) {
                                    if (p.contains("token")) {
                                        val token_param = p.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        token = token_param[1]
                                    } else if (p.contains("PayerID")) {
                                        val payer_ID_param = p.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        payerID = payer_ID_param[1]
                                    }
                                }
                                val intent = Intent()
                                intent.putExtra("token", token)
                                intent.putExtra("payer_id", payerID)
                                activity?.setResult(Activity.RESULT_OK, intent)
                                activity?.finish()
                            } else {
                                activity?.setResult(Activity.RESULT_CANCELED)
                                activity?.finish()
                            }
                            return true
                        }
                        return false
                    }
                    return false
                }
            } else {
                // Any other scheme is handed to the app through PMUnknownSchemeEvent and is never
                // loaded by the WebView.
                EventBus.getDefault().post(PMUnknownSchemeEvent(rawUrl))
                return true
            }
            return false
        }
    }

    /**
     * Runs the script with no result callback, so the script's result is discarded.
     */
    fun loadJS(js: String) {
       loadJS(js, null)
    }
}
