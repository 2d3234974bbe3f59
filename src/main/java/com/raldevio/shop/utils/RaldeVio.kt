package com.raldevio.shop.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.raldevio.shop.beans.PMUser
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.ui.widgets.PMLayoutParams
import com.raldevio.shop.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * ================================================
 * The shop's entry point: the host app hands it the application (init) and, once the shop is
 * enabled for the user, the hosts and tokens (init4Soltefen).
 *
 * Shop code reads the values as properties; the host app and the web pages read them through the
 * get functions.
 * ================================================
 */
object RaldeVio {

    private const val TAG = "RaldeVio"
    private const val CACHE_NAME = "raldevio_shop_cache"

    /** Debug mode fakes a selected baby and skips the baby checks; the shop runs as release. */
    internal val IS_DEBUG: Boolean = false

    /** Scheme of the shop's own links, e.g. soltefen-shop://open?url=... */
    internal val scheme: String = "soltefen-shop"

    @JvmStatic
    var application: Application? = null
        private set

    private var initialized = false

    /** Host app API server (with its locale path), and the user's token there. */
    internal var soltefenHost: String? = null
    internal var soltefenToken: String? = null

    /** Shop host, e.g. https://shop.example/ : the web pages live under it, the API under api/. */
    internal var shopHost: String? = null
    internal val shopWebHost: String?
        get() = shopHost
    internal val shopAPIHost: String
        get() = "${shopHost ?: ""}api/"

    private var sdkToken: String? = null
    private var cdnHost: String? = null
    internal var appChannel: String? = null

    /** Stripe's publishable key, answered by the shop server's hello. */
    internal var stripeKey: String? = null

    internal val user: PMUser
        get() = PMUser

    internal val hostPackageName: String?
        get() = application?.packageName

    /** Version name of the host app. */
    internal val appInfo: String?
        get() = application?.let {
            try {
                it.packageManager.getPackageInfo(it.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
        }

    internal val statusBarHeight: Int
        get() {
            val res = application?.resources ?: return 0
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }

    internal val actionBarHeight: Int
        get() {
            val app = application ?: return 0
            val tv = TypedValue()
            return if (app.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, app.resources.displayMetrics)
            } else 0
        }

    private var webWxApi: IWXAPI? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val cache: SharedPreferences?
        get() = application?.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)

    /**
     * Called once from the host application's start.
     */
    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    /**
     * Called by the host app when its server allows the shop for the user: the shop is usable from
     * here on. A null or empty customUserAgent keeps the shop's own user agent.
     */
    @JvmStatic
    fun init4Soltefen(
        soltefenHost: String?,
        soltefenToken: String?,
        shopHost: String?,
        sdkToken: String?,
        cdnHost: String?,
        appChannel: String?,
        customUserAgent: String?
    ) {
        this.soltefenHost = soltefenHost
        this.soltefenToken = soltefenToken
        this.shopHost = shopHost?.let { PMStrUtils.endHost(it) }
        this.sdkToken = sdkToken
        this.cdnHost = cdnHost
        this.appChannel = appChannel
        initialized = PMServerFactory.resetNetwork(customUserAgent)
    }

    @JvmStatic
    fun hasInitialized(): Boolean = initialized

    @JvmStatic
    fun getShopHost(): String? = shopHost

    @JvmStatic
    fun getShopWebHost(): String? = shopWebHost

    @JvmStatic
    fun getShopAPIHost(): String = shopAPIHost

    @JvmStatic
    fun getSDKToken(): String? = sdkToken

    @JvmStatic
    fun getSoltefenToken(): String? = soltefenToken

    @JvmStatic
    fun getStripeKey(): String? = stripeKey

    fun setStripeKey(key: String?) {
        stripeKey = key
    }

    @JvmStatic
    fun getScheme(): String = scheme

    @JvmStatic
    fun getIS_DEBUG(): Boolean = IS_DEBUG

    @JvmStatic
    fun getUser(): PMUser = user

    @JvmStatic
    fun getAppInfo(): String? = appInfo

    @JvmStatic
    fun getHostPackageName(): String? = hostPackageName

    /**
     * Whether a photo upload is going on. The shop uploads nothing itself, so this is false.
     */
    fun isUploading(): Boolean = false

    fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language

    /**
     * Users outside mainland China pay by card (Stripe), the others by Alipay or WeChat Pay.
     */
    fun isOverseaUser(): Boolean = Locale.getDefault().country != Locale.CHINA.country

    fun toast(msg: String?) {
        val app = application ?: return
        mainHandler.post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
    }

    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }

    fun d(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    fun <T : ViewBinding> createViewBinding(context: Context, resId: Int, parent: ViewGroup?, bindView: (View) -> T): T {
        return bindView(LayoutInflater.from(context).inflate(resId, parent, false))
    }

    fun resetLayoutParams(view: View?): PMLayoutParams {
        return PMLayoutParams(view, view?.layoutParams as? ViewGroup.MarginLayoutParams)
    }

    /**
     * Full URL of a picture in the given style (sthumb, large...): a path is put under the CDN
     * host, and the style follows "!" before any query, e.g. a.jpg?x=1 -> https://cdn/a.jpg!large?x=1.
     */
    fun getUrl(url: String, style: String): String {
        val full = if (url.startsWith("http")) url else joinUrl(cdnHost, url)
        if (full.contains("!") || full.contains(".mp4") || full.contains(".gif")) return full
        val arr = full.split("?", limit = 2)
        return if (arr.size == 1) "${arr[0]}!$style" else "${arr[0]}!$style?${arr[1]}"
    }

    /**
     * A picture path of a storage service becomes a URL under the CDN host; URLs stay as they are.
     */
    fun getPictureWithService(service: String?, picture: String?): String? {
        if (service.isNullOrEmpty() || picture.isNullOrEmpty() || picture.startsWith("http")) return picture
        return joinUrl(cdnHost, picture)
    }

    private fun joinUrl(host: String?, path: String): String {
        if (host.isNullOrEmpty()) return path
        val base = if (host.startsWith("http")) host else "https://$host"
        return base.trimEnd('/') + "/" + path.trimStart('/')
    }

    fun saveCacheStr(key: String, value: String?) {
        val editor = cache?.edit() ?: return
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }

    fun getCacheStr(key: String): Flow<String?>? {
        val prefs = cache ?: return null
        return flow { emit(prefs.getString(key, null)) }
    }

    fun getCacheStrSync(key: String): String? = cache?.getString(key, null)

    fun saveCacheBool(key: String, value: Boolean) {
        cache?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getCacheBool(key: String): Flow<Boolean?>? {
        val prefs = cache ?: return null
        return flow { emit(if (prefs.contains(key)) prefs.getBoolean(key, false) else null) }
    }

    /**
     * WeChat Pay from the web page: the api that sent the request and the listener for its answer,
     * which WXPayEntryActivity hands on.
     */
    fun setWebWxApi(api: IWXAPI?) {
        webWxApi = api
    }

    fun setWebWePayResultListener(listener: IWXAPIEventHandler?) {
        WXPayEntryActivity.registerWXAPIEventHandler(listener, webWxApi)
    }
}
