/*
 * Turns links that use the app's own scheme into actions: opening native screens or web pages,
 * fetching products, orders and works from the server, and starting order creation or submission.
 * Each link goes through switchTo, which rewrites the link into an https URL and dispatches on its
 * path. Making a product takes two steps: getProductDetail stores the fetched product in
 * latestWantMakeProduct, and makeProduct then reads it to choose the album maker, the calendar
 * maker or a web page. The calendar path runs beforeMakeCalendar, then chooseCalendarType, then
 * makeCalendar. All state lives in fields of this singleton, so every caller shares it.
 */
package com.raldevio.shop.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.raldevio.shop.R
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.beans.PMCreateOrderParams
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.events.PMFeedbackEvent
import com.raldevio.shop.events.PMLogEvent
import com.raldevio.shop.events.PMSelectBabyEvent
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.bookShelf.PMBookShelfActivity
import com.raldevio.shop.ui.cart.PMCartActivity
import com.raldevio.shop.ui.coupons.PMCouponsActivity
import com.raldevio.shop.ui.orders.PMPayOrderActivity
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.ui.products.calendar.PMCalendarPreviewActivity
import com.raldevio.shop.ui.web.PMWebActivity
import com.raldevio.shop.ui.widgets.CalendarTimeDialog
import com.raldevio.shop.ui.widgets.ShopNewWorkDialog

import java.net.URL
import java.net.URLDecoder
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

import org.greenrobot.eventbus.EventBus

object SwitchToHelper {
    /**
     * Minimum gap in milliseconds between two accepted /orders/new links, and separately between
     * two /orders/submit links.
     */
    private const val WEB_SHAKE_TIME_LIMIT: Long = 3000L
    /**
     * Set when a product fetch succeeds and read by makeProduct. The /open make path clears it
     * before fetching again.
     */
    private var latestWantMakeProduct: PMProduct? = null
    /**
     * Holds an album item whose baby differs from the selected one while a baby-selection event is
     * pending. It is reset at the start of every previewAlbum call.
     */
    private var bookshelfAsyncReqBabyAlbum: PMBookShelfItemDetail? = null
    /**
     * Start at zero, so the first order link always passes the throttle because the current time
     * minus 0 is far above 3000.
     */
    private var lastOrderNewTime: Long = 0
    private var lastOrderSubmitTime: Long = 0

    /**
     * Returns true only when a baby is already selected. Otherwise it posts a selection event that
     * carries the fragment manager and the maker type, and the caller stops the make flow.
     */
    private fun checkTHBaby(context: Context, type: String): Boolean {
        if (RaldeVio.user.thBaby == null) {
            EventBus.getDefault().post((context as? FragmentActivity)?.supportFragmentManager?.let {
                PMSelectBabyEvent(it, type)
            })
            return false
        }
        return true
    }

    /**
     * Checks whether this baby has an unfinished calendar cached under "Calendar_cache_<babyId>",
     * so the user can resume it or start over.
     */
    private fun beforeMakeCalendar(
        context: Context,
        babyId: String,
        productId: Long,
        variantId: Long
    ) {
        // The cache read runs on the IO dispatcher; the result is handed to the UI thread because
        // the dialog and the activity launch need it.
        GlobalScope.launch(Dispatchers.IO) {
            val cacheStr = "Calendar_cache_$babyId"
            // Takes the first value the cache read emits, or null, which the empty check below
            // treats like an empty string.
            val dateStr = RaldeVio.getCacheStr(cacheStr)?.firstOrNull()

            (context as? Activity?)?.runOnUiThread {
                if (TextUtils.isEmpty(dateStr)) {
                    chooseCalendarType(context, babyId, productId, variantId)
                } else {
                    (context as? Activity?)?.run {
                        val dialog = ShopNewWorkDialog(this)
                        dialog.setListener(object : ShopNewWorkDialog.OnItemClickListener {
                            override fun newWork() {
                                // Starting a new work clears the cached calendar before
                                // continuing. Continuing keeps the cache as it is.
                                RaldeVio.saveCacheStr(cacheStr, null)
                                chooseCalendarType(context, babyId, productId, variantId)
                            }

                            override fun continueWork() {
                                chooseCalendarType(context, babyId, productId, variantId)
                            }
                        })
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * Fetches the calendar templates for the product and uses only the first one returned. An
     * empty or null result does nothing.
     */
    private fun chooseCalendarType(
        context: Context,
        babyId: String,
        productId: Long,
        variantId: Long
    ) {
        PMServerFactory.getCalendarTemplates(productId, object : PMNetworkCallback<Array<PMCalendarTemplate>>() {
            override fun dataLoadSuccess(code: Int, t: Array<PMCalendarTemplate>?) {
                t?.firstOrNull()?.run {
                    val calendar = Calendar.getInstance()
                    val month = calendar.get(Calendar.MONTH)
                    // Calendar.MONTH is zero-based. In December (11) the start date moves to the
                    // 1st of next January, and adding one month also rolls the year. In January
                    // (0) it is the 1st of the current month. Any other month asks the user
                    // through CalendarTimeDialog.
                    if (month == 0 || month == 11) {
                        if (month == 11) {
                            calendar.add(Calendar.MONTH, 1)
                        }
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        // %tF formats the calendar as yyyy-MM-dd.
                        val fromDate = String.format("%tF", calendar)
                        makeCalendar(context, babyId, productId, variantId, template_id, template_name!!, fromDate)
                    } else {
                        (context as? Activity?)?.run {
                            val builder = CalendarTimeDialog(this)
                            builder.setOnSelectCalendarTimeListener(object :
                                CalendarTimeDialog.OnSelectCalendarTimeListener {
                                override fun onSelect(fromDate: String?) {
                                    // A null selection from the dialog is passed on as an empty
                                    // from_date.
                                    makeCalendar(context, babyId, productId, variantId, template_id, template_name!!, fromDate ?: "")
                                }
                            })
                            builder.show()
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
     * Opens the calendar preview. The extra names here are what PMCalendarPreviewActivity reads,
     * so renaming one breaks the handoff.
     */
    private fun makeCalendar(
        context: Context,
        babyId: String,
        productId: Long,
        variantId: Long,
        work_template_id: Int,
        type: String,
        fromDate: String
    ) {
        context.startActivity(Intent(context, PMCalendarPreviewActivity::class.java).apply {
            putExtra("baby_id", babyId)
            putExtra("product_id", productId)
            putExtra("variant_id", variantId)
            putExtra("work_template_id", work_template_id)
            putExtra("type", type)
            putExtra("from_date", fromDate)
        })
    }

    /**
     * Opens the album preview for a new work. makeProduct passes config.variant_id as the
     * preview_type extra and config.default_variant as variant_id.
     */
    private fun makeAlbum(
        context: Context,
        babyId: String,
        type: Int,
        productId: Long,
        variantId: Long,
        isVirtual: Boolean,
        templateIdFromWeb: Int
    ) {
        context.startActivity(Intent(context, PMAlbumPreviewActivity::class.java).apply {
            putExtra("baby_id", babyId)
            putExtra("preview_type", type)
            putExtra("product_id", productId)
            putExtra("variant_id", variantId)
            putExtra("virtual", isVirtual)
            putExtra("template_id", templateIdFromWeb)
        })
    }

    /**
     * A null string is not a link, so it returns false without parsing.
     */
    fun switchTo(context: Context, url: String?): Boolean {
        if (url == null) {
            return false
        }

        return switchTo(context, Uri.parse(url))
    }

    /**
     * defaultProductUrl is the web page used when the product's maker has no native flow, and
     * templateIdFromWeb is -1 when the link gave no template. A failed fetch only shows the error
     * as a toast.
     */
    private fun getProductDetail(
        context: Context,
        productId: Long,
        defaultProductUrl: String? = null,
        templateIdFromWeb: Int = -1
    ) {
        PMServerFactory.getProduct(productId, object : PMNetworkCallback<PMProduct>() {
            override fun dataLoadSuccess(code: Int, product: PMProduct?) {
                latestWantMakeProduct = product
                makeProduct(context, defaultProductUrl, templateIdFromWeb)
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                err?.toString()?.let { RaldeVio.toast(it) }
            }
        })
    }

    /**
     * Returns false for any scheme other than RaldeVio.scheme. For links it handles, true usually
     * means this helper took the action, and false means the link was throttled or could not be
     * parsed.
     */
    fun switchTo(context: Context, uri: Uri): Boolean {
        val uriString = uri.toString()
        if(RaldeVio.scheme == uri.scheme){
//            https://xxx/path/n/m/x?y=z
            val fakeUriStr = uriString.replace(RaldeVio.scheme + "://", "https://xxx/")
            val url = URL(fakeUriStr)

            // The arms are tried in order. Exact paths and "/orders/new" must stay above the
            // catch-all "/orders/" prefix arm, or it would treat them as order codes.
            when {
                url.path == "/works" -> {
                    context.startActivity(
                        Intent(
                            context,
                            PMBookShelfActivity::class.java
                        ))
                    return true
                }
                url.path == "/orders" -> {
                    context.startActivity(
                        Intent(
                            context,
                            PMWebActivity::class.java
                        ).apply { putExtra("URL", RaldeVio.shopWebHost + "orders") })
                    return true
                }
                url.path == "/coupons" -> {
                    context.startActivity(
                        Intent(
                            context,
                            PMCouponsActivity::class.java
                        ))
                    return true
                }
                url.path == "/cart" -> {
                    context.startActivity(
                        Intent(
                            context,
                            PMCartActivity::class.java
                        ))
                    return true
                }
                url.path == "/help" -> {
                    // Help is not opened here; it is posted as an event tagged with the web
                    // activity's class name.
                    EventBus.getDefault().post(PMFeedbackEvent(PMWebActivity::class.java.name))
                    return true
                }
                url.path == "/open" -> {
                    // open?url=<url-encoded page>; product make pages are handled natively
                    Regex("url=(\\S+)").find(uriString)?.groups?.get(1)?.value?.let { encodeUrl ->
                        val jumpToUrl = URLDecoder.decode(encodeUrl, "utf-8")
                        val matcher = URL(jumpToUrl)
                        val regex = Regex("/app/product/(.*?)/make")
                        // For example, a decoded path of "/app/product/12/make" yields product 12
                        // and the native make flow. A missing or non-numeric id falls to the web
                        // page branch below.
                        regex.find(matcher.path)?.groups?.get(1)?.value?.toLongOrNull()?.let {
                            // 下单商品
                            mImgPickEvent = null
                            latestWantMakeProduct = null
                            // Outside debug builds the selected baby is cleared, so checkTHBaby
                            // asks the user to choose one before making.
                            if (!RaldeVio.IS_DEBUG) {
                                RaldeVio.user.thBaby = null
                            }
                            // The decoded page is passed as the fallback, so makers without a
                            // native flow still open it in the web view.
                            getProductDetail(context, it, jumpToUrl)
                            return false
                        } ?: run {
                            PMWebActivity.start(context, jumpToUrl)
                            return true
                        }
                    }
                }
                url.path.startsWith("/products/") -> {
                    // For "/products/12/make", splitting gives ["", "products", "12", "make"]: the
                    // last item selects the branch, and index 2 is the product id.
                    val productName = url.path.split("/").last()
                    if (productName == "make") {
                        // products/{productId}/make?baby_id=...&template_id=...
                        val productId = url.path.split("/").getOrNull(2)
                        val makeUri = Uri.parse(url.toString())
                        val babyId = makeUri.getQueryParameter("baby_id")
                        val templateIdFromWeb = makeUri.getQueryParameter("template_id")?.toIntOrNull() ?: -1
                        // Both the product id and baby_id must be present, but only the product id
                        // and template_id are passed on. Here no fallback URL is given, so makers
                        // without a native flow open nothing.
                        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(babyId)) {
                            getProductDetail(context, productId!!.toLong(), templateIdFromWeb = templateIdFromWeb)
                        }
                    } else {
                        val shopProductUrl = RaldeVio.shopWebHost + "product/" + productName
                        PMWebActivity.start(context, shopProductUrl)
                        EventBus.getDefault().post(PMLogEvent("click_shop_product_item", productName))
                    }
                    return true
                }
                url.path == "/orders/new" -> {
                    // Throttle: if one link is accepted at 1000 ms, a second at 2500 ms (1500
                    // apart) returns false, and one at 4100 ms goes through. The timestamp is
                    // saved before parsing, so a link that fails to parse also blocks repeats.
                    if (System.currentTimeMillis() - lastOrderNewTime < WEB_SHAKE_TIME_LIMIT) {
                        return false
                    }

                    lastOrderNewTime = System.currentTimeMillis()

                    RaldeVio.d("orders/new")
                    try {
                        // All three lists are required. If any is missing, or a number fails to
                        // parse, the arm ends without a result and the method returns false at the
                        // end.
                        getQueryParam(uriString,"variant_id")?.split(",")?.let { variantIds ->
                            getQueryParam(uriString,"customizable_id")?.split(",")?.let { customizableIds ->
                                getQueryParam(uriString,"quantity")?.split(",")?.let { quantities ->
                                    createOrder(context, "web",
                                        variantIds.map { it.toLong() }.toTypedArray(),
                                        customizableIds.map { it.toLong() }.toTypedArray(),
                                        quantities.map { it.toInt() }.toTypedArray()
                                    )
                                    return true
                                }
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }
                url.path == "/orders/submit" -> {
                    if (System.currentTimeMillis() - lastOrderSubmitTime < WEB_SHAKE_TIME_LIMIT) {
                        return false
                    }

                    lastOrderSubmitTime = System.currentTimeMillis()

                    RaldeVio.d("orders/submit")
                    try {
                        // Each missing required parameter returns false at once. The cart ids are
                        // optional.
                        val variantIds = getQueryParam(uriString,"variant_id")?.split(",") ?: return false
                        val customizableIds = getQueryParam(uriString,"customizable_id")?.split(",") ?: return false
                        val quantities = getQueryParam(uriString,"quantity")?.split(",") ?: return false
                        val shoppingCartIds = getQueryParam(uriString,"shopping_cart_ids")?.split(",")
                        val addressId = getQueryParam(uriString,"address_id") ?: return false
                        val params = ArrayList<PMCreateOrderParams>()
                        var quantityTotal = 0
                        var idx = 0
                        // The quantities drive the loop, and each index is paired with the same
                        // index in the variant and customizable lists. A shorter list throws, and
                        // the catch below ends with false. Every line gets the same address.
                        quantities.forEach {
                            val variantId = variantIds[idx].toLong()
                            val customizableId = customizableIds[idx].toLong()
                            val quantityInt = it.toInt()
                            val addressIdLong = addressId.toLong()
                            params.add(
                                PMCreateOrderParams(
                                    variantId,
                                    customizableId,
                                    quantityInt,
                                    addressIdLong
                                )
                            )
                            quantityTotal += it.toInt()
                            idx += 1
                        }
                        // For example, quantity=1,0 gives two lines with a total of 1 and is
                        // submitted, while quantity=0 shows the empty-cart toast and returns
                        // false.
                        if (quantityTotal < 1) {
                            RaldeVio.toast(context.getString(R.string.shopping_cart_prompt_none))
                            return false
                        }

                        // Cart ids that are not numbers are dropped rather than failing the
                        // submission.
                        val shoppingCartIdsLong = shoppingCartIds?.mapNotNull { it.toLongOrNull() }

                        // The current activity is finished on success, after the payment screen is
                        // opened, and also on failure, after the toast.
                        PMServerFactory.submitOrder(params, shoppingCartIdsLong, object : PMNetworkCallback<PMOrder>() {
                            override fun dataLoadSuccess(code: Int, data: PMOrder?) {
                                context.startActivity(Intent(
                                    context,
                                    PMPayOrderActivity::class.java
                                ).apply { putExtra("DATA", data) })
                                (context as? Activity)?.finish()
                            }

                            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                                RaldeVio.toast(err.toString())
                                (context as? Activity)?.finish()
                            }
                        })
                        return true
                    } catch (ignore: Exception) {
                    }
                }
                url.path.startsWith("/orders/line_items/") && url.path.endsWith("/preview") -> {
                    // orders/line_items/{itemId}/preview
                    val id =
                        url.path.replace("/preview", "").split("/").last().toLong()
                    PMServerFactory.getOrderProduct(id, object : PMNetworkCallback<PMBookShelfItemDetail>() {
                        override fun dataLoadSuccess(code: Int, detail: PMBookShelfItemDetail?) {
                            // Album and calendar items open native previews. Any other type,
                            // including a null detail, opens the web preview for the same id.
                            when (detail?.type) {
                                "album" -> previewAlbum(context, detail)
                                "calendar" -> previewCalendar(context, detail)
                                else -> {
                                    context.startActivity(Intent(
                                        context,
                                        PMWebActivity::class.java
                                    ).apply {
                                        putExtra(
                                            "URL",
                                            RaldeVio.shopWebHost + "work/preview?workId=" + id
                                        )
                                    })
                                }
                            }
                        }

                        override fun dataLoadFail(code: Int, err: PMServerErr?) {
                            RaldeVio.toast(err.toString())
                        }
                    })
                    return true
                }
                url.path.startsWith("/orders/") && url.path.endsWith("/payment") -> {
                    // orders/{orderId}/payment
                    val id =
                        url.path.replace("/payment", "").split("/").last().toLong()
                    PMServerFactory.getOrder(id, object : PMNetworkCallback<PMOrder>() {
                        override fun dataLoadSuccess(code: Int, order: PMOrder?) {
                            context.startActivity(Intent(
                                context,
                                PMPayOrderActivity::class.java
                            ).apply { putExtra("DATA", order) })
                            (context as? Activity)?.finish()
                        }

                        override fun dataLoadFail(code: Int, err: PMServerErr?) {
                            RaldeVio.toast(err.toString())
                        }
                    })
                    return true
                }
                url.path.startsWith("/works/") && url.path.endsWith("/preview") -> {
                    // works/{workId}/preview
                    val id = url.path.split("/").getOrNull(2)
                    if (!TextUtils.isEmpty(id)) {
                        PMServerFactory.getBookShelfItemDetail(
                            id!!.toLong(),
                            object : PMNetworkCallback<PMBookShelfItemDetail>() {

                            override fun dataLoadSuccess(code: Int, detail: PMBookShelfItemDetail?) {
                                when (detail?.type) {
                                    "album" -> previewAlbum(context, detail)
                                    "calendar" -> previewCalendar(context, detail)
                                }
                            }

                            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                                RaldeVio.toast(err.toString())
                                (context as? Activity)?.finish()
                            }
                        })
                    }
                    return true
                }
                url.path.startsWith("/orders/") -> {
                    // orders/{orderCode}
                    val orderCode = url.path.split("/").getOrNull(2)
                    val queryString = if (url.query != null && url.query.isNotEmpty()) "?" + url.query else ""
                    val shopOrderUrl = RaldeVio.shopWebHost + "orders/" + orderCode + queryString
                    context.startActivity(Intent(
                        context,
                        PMWebActivity::class.java
                    ).apply { putExtra("URL", shopOrderUrl) })
                    return true
                }
            }
        }
        return false
    }

    /**
     * Cleared together with latestWantMakeProduct before a native make starts from an /open link.
     */
    private var mImgPickEvent: PMSelectImgsEvent? = null

    private fun makeProduct(
        context: Context,
        defaultProductUrl: String? = null,
        templateIdFromWeb: Int
    ) {
        // If there is no product config, all three values fall back: the ids to 0 and virtual to
        // false.
        val variant_id = latestWantMakeProduct?.config?.variant_id ?: 0
        val default_variant = latestWantMakeProduct?.config?.default_variant?.toLong() ?: 0L
        val virtual = latestWantMakeProduct?.config?.virtual == true

        // The maker name picks the flow. Each native maker first needs a selected baby. When
        // checkTHBaby fails, the method returns before the log event, so only attempts that get
        // past the check are logged.
        when(latestWantMakeProduct?.config?.maker){
            "bookMaker" -> {
                if (!checkTHBaby(context, "bookMaker")) {
                    return
                }
                val babyId = RaldeVio.user.thBaby?.id ?: return
                makeAlbum(context, babyId.toString(), variant_id, latestWantMakeProduct!!.id, default_variant, virtual, templateIdFromWeb)
            }
            "calendarMaker" -> {
                if (!checkTHBaby(context, "calendarMaker")) {
                    return
                }
                val babyId = RaldeVio.user.thBaby?.id ?: return
                beforeMakeCalendar(context, babyId.toString(), latestWantMakeProduct!!.id, default_variant)
            }
            else -> {
                // 其他的商品制作维持原样，直接打开h5
                defaultProductUrl?.let {
                    PMWebActivity.start(context, defaultProductUrl)
                }
            }
        }

        EventBus.getDefault().post(PMLogEvent("pod_detail_page_make_action", latestWantMakeProduct!!.id.toString(), latestWantMakeProduct?.config?.maker))
    }

    /**
     * Matches the first "name=value" anywhere in the string and returns the raw, undecoded value
     * up to the next '&'. For example, "quantity" in "...?variant_id=5,6&quantity=1,2" gives
     * "1,2".
     */
    private fun getQueryParam(url: String, paramName: String): String? {
        val regex = Regex("$paramName=([^&]+)")
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    /**
     * Sends the order to the shop web page instead of creating it here. Variant ids [5,6],
     * customizable ids [1,2] and quantities [1,3] produce
     * "orders/new?variant_id=5,6&customizable_id=1,2&quantity=1,3". cart_id is added only when
     * cartIds is given.
     */
    private fun createOrder(
        context: Context,
        fromWhere: String,
        variantIds: Array<Long>,
        customizableIds: Array<Long>,
        quantities: Array<Int> = arrayOf(1),
        cartIds: Array<Long>? = null
    ) {
        val url = RaldeVio.shopWebHost + "orders/new?" +
                "variant_id=" + variantIds.joinToString(",") +
                "&customizable_id=" + customizableIds.joinToString(",") +
                "&quantity=" + quantities.joinToString(",") +
                (if (cartIds != null) "&cart_id=" + cartIds.joinToString(",") else "")

        context.startActivity(Intent(context, PMWebActivity::class.java).apply {
            putExtra("URL", url)
        })

        EventBus.getDefault().post(PMLogEvent("click_shop_product_create_order", fromWhere))
    }

    fun previewAlbum(
        context: Context,
        bookShelfItemDetail: PMBookShelfItemDetail?
    ) {
        // Clears any pending item first, so only the latest request can be waiting for a baby
        // selection.
        bookshelfAsyncReqBabyAlbum = null
        if ((context as? Activity)?.isDestroyed == true) {
            return
        }

        if (bookShelfItemDetail != null) {
            // The preview opens in debug builds or when the item's baby is the selected one.
            // Otherwise the item is kept, and a selection event is posted with its baby id.
            if (RaldeVio.IS_DEBUG || RaldeVio.user.thBaby != null && bookShelfItemDetail.baby_id == RaldeVio.user.thBaby!!.id) {
                context.run {
                    startActivity(Intent(context, PMAlbumPreviewActivity::class.java).apply {
                        putExtra("detail", bookShelfItemDetail)
                        // A "small" layout opens with preview_type 9, and any other layout with 4.
                        putExtra("preview_type", if ("small" == bookShelfItemDetail.layout_type) 9 else 4)
                    })
                }
            } else {
                bookshelfAsyncReqBabyAlbum = bookShelfItemDetail
                EventBus.getDefault().post((context as? FragmentActivity)?.supportFragmentManager?.let {
                    PMSelectBabyEvent(
                        it,
                        "bookshelf",
                        bookShelfItemDetail.baby_id
                    )
                })
            }
        }
    }

    /**
     * Unlike previewAlbum, this needs no check against the selected baby; it only skips destroyed
     * activities and null details.
     */
    fun previewCalendar(context: Context, bookShelfItemDetail: PMBookShelfItemDetail?) {
        if ((context as? Activity)?.isDestroyed == true) {
            return
        }

        if (bookShelfItemDetail != null) {
            context.run {
                startActivity(Intent(context, PMCalendarPreviewActivity::class.java).apply {
                    putExtra("detail", bookShelfItemDetail)
                })
            }
        }
    }
}
