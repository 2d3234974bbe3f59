/*
 * Builds and holds the Retrofit clients that the shop screens use, and turns each shop action into
 * an asynchronous call on the shop service. The singleton's init sets the user agent and then
 * calls resetNetwork, which needs a shop host and a token before it builds the shared client.
 * Until that succeeds, mShopService stays null, so every API method returns null without sending
 * anything or calling its callback. A separate statistics client signs each request. That client
 * is built lazily, and it is rebuilt after some connection errors or when resetNetwork runs again.
 */
package com.raldevio.shop.server

import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.raldevio.shop.R
import com.raldevio.shop.beans.BookShelfItems
import com.raldevio.shop.beans.CalendarCreateInfo
import com.raldevio.shop.beans.OrderShipment
import com.raldevio.shop.beans.PMAddShoppingCartParam
import com.raldevio.shop.beans.PMAlbumTemplates
import com.raldevio.shop.beans.PMAreas
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMCalendarMagic
import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.beans.PMCoupon
import com.raldevio.shop.beans.PMCreateOrderParamList
import com.raldevio.shop.beans.PMCreateOrderParams
import com.raldevio.shop.beans.PMHello
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.beans.PMOrderAddress
import com.raldevio.shop.beans.PMOrderAddressParam
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.beans.PMOrderWithAddresses
import com.raldevio.shop.beans.PMParam
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.beans.PMProducts
import com.raldevio.shop.beans.PMShoppingCart
import com.raldevio.shop.beans.PhotoAlbumCreateInfo
import com.raldevio.shop.beans.ShopBanner
import com.raldevio.shop.beans.ShoppingCartItemIds
import com.raldevio.shop.beans.StatisticsServerBean
import com.raldevio.shop.beans.SubmitOrderParamList
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.service.ShopService
import com.raldevio.shop.server.service.StatisticsService
import com.raldevio.shop.server.service.SoltefenService
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * All state lives in this single object, so every caller shares one shop service, one retrofit
 * instance and one statistics service.
 */
@Suppress("unused")
object PMServerFactory {

    /**
     * The interceptors read this at request time, so a later change reaches requests made after it
     * without rebuilding a client.
     */
    var userAgent: String = ""

    /**
     * Stays null until resetNetwork passes its host and token checks, and the API methods below
     * test it for null on every call.
     */
    private var mShopService: ShopService? = null

    init {
        // When no application is set, both values fall back to 0, so the agent begins "RALDEVIO/0
        // (android ...".
        val versionName = RaldeVio.application?.getString(R.string.version_name) ?: 0
        val versionCode = RaldeVio.application?.getString(R.string.version_code) ?: 0
        val release = Build.VERSION.RELEASE
        val model = Build.MODEL
        userAgent =
            "RALDEVIO/$versionName (android $release, $model) (SOURCE/${RaldeVio.appChannel}, VERSION_CODE/$versionCode)"
        // This runs after userAgent is assigned, because the interceptors built here send that
        // value.
        resetNetwork()
    }

    private fun initInterceptor(token: String): Interceptor {
        // The token is captured when the interceptor is built, so a new token takes effect only
        // after resetNetwork runs again. header() replaces any value a caller has already set for
        // these three names.
        return Interceptor {
            val request = it.request()
                .newBuilder()
                .header("Authorization", "token $token")
                .header("Accept", "application/vnd.soltefen.v7+json")
                .header("User-Agent", userAgent)
                .build()
            it.proceed(request)
        }
    }

    fun resetNetwork(customUserAgent: String? = null): Boolean {
        // A null or empty argument keeps the current agent. A non-empty one is applied before the
        // checks below, so it stays even when the method returns false.
        if (!customUserAgent.isNullOrEmpty()) {
            userAgent = customUserAgent
        }
        // The SDK token takes precedence, and soltefenToken is only used when it is null.
        val sdkToken = RaldeVio.getSDKToken() ?: RaldeVio.soltefenToken
        // On false, nothing is rebuilt and the previous mShopService is kept, which is null on the
        // first run.
        if (TextUtils.isEmpty(RaldeVio.shopHost) || sdkToken.isNullOrEmpty()) {
            return false
        }
        val tokenInterceptor = initInterceptor(sdkToken)
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
        // Logs full bodies in debuggable builds only. Only the Authorization header is redacted.
        val loggingInterceptor = HttpLoggingInterceptor()
        // This is false when the application or its info is missing, so logging then stays at
        // NONE.
        val debuggable = RaldeVio.application?.applicationInfo?.let { (it.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } == true
        loggingInterceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // keep the auth token out of the request log
        loggingInterceptor.redactHeader("Authorization")
        okHttpClientBuilder.addInterceptor(loggingInterceptor)

        // This runs only with an application context. Both interceptors added here forward each
        // request unchanged, one at network level and one at application level.
        if (RaldeVio.application != null) {
            val cacheDirectory = File(RaldeVio.application!!.cacheDir, "responses")
            okHttpClientBuilder.addNetworkInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
            okHttpClientBuilder.addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
        }

        val okHttpClient = okHttpClientBuilder.build()
        // This raises the number of concurrent calls the dispatcher allows to one host to 15
        // across every service that shares this client.
        okHttpClient.dispatcher.maxRequestsPerHost = 15
        // The base URL comes from shopAPIHost, while the guard above checks shopHost.
        retrofit = Retrofit.Builder()
            .baseUrl(RaldeVio.shopAPIHost)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        mShopService = retrofit.create(ShopService::class.java)
        // The statistics service is rebuilt only when one already exists. Otherwise it is left for
        // getStatisticsService to build on first use.
        if (statisticsService != null) {
            initStatisticsService()
        }
        // With no stripe key yet, this sends the hello request from an IO coroutine that is not
        // tied to any lifecycle.
        if (TextUtils.isEmpty(RaldeVio.stripeKey)) {
            GlobalScope.launch(Dispatchers.IO) {
                requestStripKey()
            }
        }
        return true
    }

    private fun initStatisticsService(host: String? = null): StatisticsService {
        // The statistics client does not retry on connection failure, and it keeps at most 5 idle
        // connections for 10 seconds each.
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectionPool(ConnectionPool(5, 10, TimeUnit.SECONDS))
            .addInterceptor { chain ->
                val request = chain.request()
                try {
                    val builder = request.newBuilder()
                    // Seconds since the epoch as text; for example, 12345678 ms gives "12345". The
                    // same string is sent as the timestamp and is part of the signed input.
                    val ts = "${(System.currentTimeMillis() / 1000)}"
                    builder.header("User-Agent", userAgent)
                    builder.header("timestamp", ts)
                    builder.header(
                        "signature",
                        PMStrUtils.md5("STATISTICS_SIGNATURE_SECRET:$ts:$userAgent")
                    )
                    // This keeps the original method and body, so only the headers change.
                    builder.method(request.method, request.body)
                    chain.proceed(builder.build())
                } catch (e: IOException) {
                    RaldeVio.e("Statistics init Error:$e")
                    // After UnknownHostException or ConnectException, the service is kept as it
                    // is.
                    when (e) {
                        // drop the service so that it is built again on the next use
                        is SSLHandshakeException, is SocketTimeoutException, is UnknownServiceException -> statisticsService = null
                        is UnknownHostException, is ConnectException -> {
                        }
                    }
                    // Rethrowing makes the failure reach the Retrofit call, so its callback's
                    // onFailure runs.
                    throw e
                }
            }
        // An explicit host wins. Otherwise the dc_host string resource is used, and both pass
        // through PMStrUtils.endHost.
        statisticsService = Retrofit.Builder()
            .baseUrl(
                (host?.let { PMStrUtils.endHost(it) }
                    ?: RaldeVio.application?.getString(R.string.dc_host)?.let { PMStrUtils.endHost(it) }).toString()
            )
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(StatisticsService::class.java)

        // This returns the instance assigned just above.
        return statisticsService!!
    }

    private fun getStatisticsService(): StatisticsService? {
        // This builds the service on first use, and again after the interceptor has cleared it.
        statisticsService = statisticsService ?: initStatisticsService()
        return statisticsService
    }

    internal fun requestStripKey() {
        // The callback overrides nothing, so how the response is handled is left to
        // PMNetworkCallback's own behaviour.
        hello(object : PMNetworkCallback<PMHello>() {})
    }

    /**
     * Hello
     */
    fun hello(
        callback: PMNetworkCallback<PMHello>
    ) = mShopService?.hello()?.enqueue(callback)


    /**
     * Banner
     */
    fun getShopBanner(callback: PMNetworkCallback<List<ShopBanner?>?>) =
        mShopService?.getShopBanners()?.enqueue(callback)

    /**
     * 商品
     */
    fun getProducts(callback: PMNetworkCallback<PMProducts>) =
        mShopService?.getProducts()?.enqueue(callback)

    /**
     * Like every method below, this returns null and never calls the callback when resetNetwork
     * has not built the shop service.
     */
    fun getProduct(productId: Long, callback: PMNetworkCallback<PMProduct>) =
        mShopService?.getProduct(productId)?.enqueue(callback)

    // 优惠券
    fun getCoupons(callback: PMNetworkCallback<List<PMCoupon>>) =
        mShopService?.getCoupons()?.enqueue(callback)

    /**
     * The discount type is fixed to "coupon", and the id is sent as text, for example 42 becomes
     * "42".
     */
    fun useCoupon(orderId: Long, couponId: Long, callback: PMNetworkCallback<PMOrder>) =
        mShopService?.useDiscount(orderId, "coupon", "$couponId")?.enqueue(callback)

    /**
     * other
     */
    fun feedback(content: String?, callback: PMNetworkCallback<ResponseBody>) =
        mShopService?.feedback(null, content, null, null, -1, null)?.enqueue(callback)

    /**
     * 购物车
     */
    fun getShoppingCart(callback: PMNetworkCallback<PMShoppingCart>) =
        mShopService?.getShoppingCart()?.enqueue(callback)

    fun deleteItemsFromShoppingCart(ids: ShoppingCartItemIds, callback: PMNetworkCallback<ResponseBody>) =
        mShopService?.deleteItemsFromShoppingCart(ids)?.enqueue(callback)

    /**
     * 订单状态
     */
    fun getOrders(type: String, callback: PMNetworkCallback<List<PMOrder>>) =
        mShopService?.getOrders(type)?.enqueue(callback)

    fun getOrder(id: Long, callback: PMNetworkCallback<PMOrder>) =
        mShopService?.getOrder(id)?.enqueue(callback)

    fun deleteOrder(id: Long, callback: PMNetworkCallback<ResponseBody>) =
        mShopService?.deleteOrder(id)?.enqueue(callback)

    /**
     * The optional text is passed through unchanged and defaults to null, as it also does in
     * completeOrder.
     */
    fun refundOrder(id: Long, nothing: String? = null, callback: PMNetworkCallback<PMOrder>) =
        mShopService?.refundOrder(id, nothing)?.enqueue(callback)

    fun completeOrder(id: Long, nothing: String? = null, callback: PMNetworkCallback<PMOrder>) =
        mShopService?.completeOrder(id, nothing)?.enqueue(callback)

    /**
     * This wraps the list in PMCreateOrderParamList, so the body carries one list object rather
     * than a bare array.
     */
    fun buildOrder(paramList: MutableList<PMCreateOrderParams>, callback: PMNetworkCallback<PMOrderWithAddresses>) =
        mShopService?.buildOrder(PMCreateOrderParamList(paramList))?.enqueue(callback)

    fun getOrderProduct(itemId: Long, callback: PMNetworkCallback<PMBookShelfItemDetail>) =
        mShopService?.getOrderProduct(itemId)?.enqueue(callback)

    /**
     * 收货地址
     */
    fun getAddresses(callback: PMNetworkCallback<List<PMOrderAddress>>) =
        mShopService?.getAddresses()?.enqueue(callback)

    fun getProvinces(callback: PMNetworkCallback<PMAreas>) =
        mShopService?.getProvinces()?.enqueue(callback)

    fun getCities(provinceId: Int, callback: PMNetworkCallback<PMAreas>) =
        mShopService?.getCities(provinceId)?.enqueue(callback)

    fun getDistricts(provinceId: Int, cityId: Int, callback: PMNetworkCallback<PMAreas>) =
        mShopService?.getDistricts(provinceId, cityId)?.enqueue(callback)

    fun addAddress(data: PMOrderAddress, callback: PMNetworkCallback<PMOrderAddress>) =
        mShopService?.addAddress(PMOrderAddressParam(data))?.enqueue(callback)

    /**
     * The path id is taken from data.id, so the address passed in must already carry its server
     * id.
     */
    fun updateAddress(data: PMOrderAddress, callback: PMNetworkCallback<PMOrderAddress>) =
        mShopService?.updateAddress(data.id, PMOrderAddressParam(data))?.enqueue(callback)

    fun deleteAddress(id: Long, callback: PMNetworkCallback<ResponseBody>) =
        mShopService?.deleteAddress(id)?.enqueue(callback)

    /**
     * 订单提交、优惠券、支付
     */
    fun submitOrder(shipments: List<PMCreateOrderParams>?, shopping_cart_ids: List<Long>?, callback: PMNetworkCallback<PMOrder>) =
        mShopService?.submitOrder(SubmitOrderParamList(shipments, shopping_cart_ids))?.enqueue(callback)

    fun notUseDiscount(orderId: Long, discountId: Long, callback: PMNetworkCallback<PMOrder>) =
        mShopService?.notUseDiscount(orderId, discountId)?.enqueue(callback)

    /**
     * The payment result comes back as an untyped map whose keys are decided by the server.
     */
    fun payOrder(orderId: Long, payType: String, callback: PMNetworkCallback<Map<String, Any?>?>) =
        mShopService?.payOrder(orderId, payType)?.enqueue(callback)

    /**
     * 模板
     */
    fun getCalendarTemplates(productId: Long, callback: PMNetworkCallback<Array<PMCalendarTemplate>>) =
        mShopService?.getCalendarTemplates(productId)?.enqueue(callback)

    /**
     * A null fromDate is sent as an empty string. The other two trailing arguments are fixed for
     * every call.
     */
    fun getCalendar(babyId: String?, fromDate: String?, type: String?, callback: PMNetworkCallback<PMCalendarMagic>) =
        mShopService?.getCalendar(babyId, fromDate ?: "", type, 3, "false")?.enqueue(callback)

    /**
     * All three nullable values are sent inside PMParam, which is wrapped in
     * PMAddShoppingCartParam.
     */
    fun addItemToShoppingCart(variantId: Long?, customizableId: Long?, quantity: Int?, callback: PMNetworkCallback<ResponseBody>) =
        mShopService?.addItemToShoppingCart(PMAddShoppingCartParam(PMParam(variantId, customizableId, quantity)))?.enqueue(callback)

    fun orderCalendar(data: CalendarCreateInfo, callback: PMNetworkCallback<PMOrderInfo>) =
        mShopService?.orderCalendar(data)?.enqueue(callback)

    fun updateCalendar(id: Long, data: CalendarCreateInfo, callback: PMNetworkCallback<PMOrderInfo>) =
        mShopService?.updateCalendar(id, data)?.enqueue(callback)

    /**
     * The last argument is always false, so callers choose only the baby id and the page.
     */
    fun getBookShelfInfo(babyId: String?, page: Int, callback: PMNetworkCallback<BookShelfItems>) =
        mShopService?.getBookShelfInfo(babyId, page, false)?.enqueue(callback)

    /**
     * The body is empty, so calling this changes no state; rebuilding the clients happens only in
     * resetNetwork.
     */
    fun reset(){

    }

    fun deleteBookShelfItem(id: Long, callback: PMNetworkCallback<ResponseBody>) =
        mShopService?.deleteBookShelfItem(id)?.enqueue(callback)

    fun getBookShelfItemDetail(id: Long, callback: PMNetworkCallback<PMBookShelfItemDetail>) =
        mShopService?.getBookShelfItemDetail(id)?.enqueue(callback)

    fun getAlbumTemplates(id: Long, callback: PMNetworkCallback<PMAlbumTemplates>) =
        mShopService?.getAlbumTemplates(id)?.enqueue(callback)

    /**
     * The payment type is fixed to "paypal_wap", and the token and payer id are passed through as
     * given.
     */
    fun doPayPal(orderId: Long, token: String, payerId: String, callback: PMNetworkCallback<ResponseBody>) =
        mShopService?.doPay(orderId, "paypal_wap", token, payerId)?.enqueue(callback)

    fun orderPdf(data: OrderShipment, callback: PMNetworkCallback<PMOrder>) =
        mShopService?.orderPdf(data)?.enqueue(callback)

    fun savePhotoAlbum(data: PhotoAlbumCreateInfo, callback: PMNetworkCallback<PMOrderInfo>) =
        mShopService?.savePhotoAlbum(data)?.enqueue(callback)

    fun updatePhotoAlbum(id: Long, data: PhotoAlbumCreateInfo, callback: PMNetworkCallback<PMOrderInfo>) =
        mShopService?.updatePhotoAlbum(id, data)?.enqueue(callback)

    /**
     * 统计
     * key 统计关键字
     * value1 统计值1（可选）
     * value2 统计值2（可选）
     */
    fun postStatistics(key: String, value1: String? = null, value2: String? = null) {
        (getStatisticsService())?.postStatistics(StatisticsServerBean(StatisticsServerBean.StatisticsData(key, value1, value2)))?.enqueue(object : Callback<ResponseBody> {
            // Both callbacks are empty, so statistics are sent without waiting for a result, and a
            // failed post is neither retried nor reported here.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    private var mSoltefenService: SoltefenService? = null

    /**
     * Assigned only inside resetNetwork after its checks pass. Reading it earlier throws, because
     * it is lateinit.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private lateinit var retrofit: Retrofit

    /**
     * Cleared by the statistics interceptor on some IO errors, and rebuilt by getStatisticsService
     * or by resetNetwork.
     */
    private var statisticsService: StatisticsService? = null
}
