/*
 * Declares, for Retrofit, the HTTP endpoints the shop client calls: products and templates,
 * delivery addresses and the province/city/district lookup, order building, submission, payment,
 * discounts and cancellation, creating and updating photo cards, albums and calendars, feedback,
 * the book shelf of works, banners and the shopping cart. Each method only describes a request.
 * Retrofit turns the annotations into a URL, query string, form or body, and the returned Call
 * sends nothing until it is executed or enqueued. The cancel and receipt calls send a single form
 * field named nothing, because Retrofit rejects a form-encoded method that has no @Field.
 */
package com.raldevio.shop.server.service

import com.raldevio.shop.beans.BabyCalendar
import com.raldevio.shop.beans.BookShelfItems
import com.raldevio.shop.beans.CalendarCreateInfo
import com.raldevio.shop.beans.CalendarLayoutInfo
import com.raldevio.shop.beans.OrderBalanceParams
import com.raldevio.shop.beans.OrderShipment
import com.raldevio.shop.beans.PMAddShoppingCartParam
import com.raldevio.shop.beans.PMAlbumTemplates
import com.raldevio.shop.beans.PMAreas
import com.raldevio.shop.beans.PMBaby
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMCalendarMagic
import com.raldevio.shop.beans.PMCalendarTemplate
import com.raldevio.shop.beans.PMCoupon
import com.raldevio.shop.beans.PMCreateOrderParamList
import com.raldevio.shop.beans.PMHello
import com.raldevio.shop.beans.PMOrder
import com.raldevio.shop.beans.PMOrderAddress
import com.raldevio.shop.beans.PMOrderAddressParam
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.beans.PMOrderWithAddresses
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.beans.PMProducts
import com.raldevio.shop.beans.PMShoppingCart
import com.raldevio.shop.beans.PhotoAlbumCreateInfo
import com.raldevio.shop.beans.ShopBanner
import com.raldevio.shop.beans.ShoppingCartItemIds
import com.raldevio.shop.beans.SubmitOrderParamList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL of the Retrofit
 * instance that creates this interface. Replies are mapped to the declared bean types by that
 * instance's converter, while ResponseBody results give back the raw bytes unparsed.
 */
interface ShopService {
    @GET("hello")
    fun hello(): Call<PMHello>

    /**
     * Two product listings exist: products/list maps to a PMProducts wrapper, while products below
     * expects a bare JSON array mapped to Array<PMProduct>.
     */
    @GET("products/list")
    fun getProducts(): Call<PMProducts>

    @GET("products")
    fun getProductListV2(): Call<Array<PMProduct>>

    /**
     * Previews by line item id, which is distinct from works/{id}/preview in
     * getBookShelfItemDetail, although both map to PMBookShelfItemDetail.
     */
    @GET("line_items/{itemId}/preview")
    fun getOrderProduct(@Path("itemId")itemId : Long): Call<PMBookShelfItemDetail>

    @GET("products/{id}")
    fun getProduct(@Path("id")id : Long): Call<PMProduct>

    /**
     * product_id goes into the query string, and as a non-null Long it is always sent.
     */
    @GET("work_templates")
    fun getAlbumTemplates(@Query("product_id") productId: Long): Call<PMAlbumTemplates?>

    //获取地址列表
    @GET("addresses")
    fun getAddresses(): Call<List<PMOrderAddress>>?

    @GET("areas/cn/provinces")
    fun getProvinces(): Call<PMAreas?>

    /**
     * The province id fills the {id} segment. Provinces, cities and districts all reply with
     * PMAreas, so one bean covers every level of the area lookup.
     */
    @GET("areas/cn/provinces/{id}")
    fun getCities(@Path("id") provinceId: Int): Call<PMAreas?>?

    @GET("areas/cn/provinces/{province_id}/cities/{city_id}")
    fun getDistricts(
            @Path("province_id") provinceId: Int,
            @Path("city_id") cityId: Int
    ): Call<PMAreas?>

    /**
     * The same PMOrderAddressParam JSON body serves creation here and the PUT update below, where
     * the address id is added to the path.
     */
    @POST("addresses")
    fun addAddress(@Body address: PMOrderAddressParam): Call<PMOrderAddress?>

    @PUT("addresses/{id}")
    fun updateAddress(
            @Path("id") addressId: Long,
            @Body address: PMOrderAddressParam
    ): Call<PMOrderAddress?>

    /**
     * Returns only the raw body, so the caller gets the HTTP status and bytes but no parsed
     * address.
     */
    @DELETE("addresses/{id}")
    fun deleteAddress(@Path("id") addressId: Long): Call<ResponseBody?>?

    @POST("orders/build")
    fun buildOrder(@Body params: PMCreateOrderParamList): Call<PMOrderWithAddresses>

    /**
     * This call and orderPdf both POST to orders and differ only in the body type, so the server
     * can tell them apart only by the JSON content.
     */
    @POST("orders")
    fun submitOrder(@Body params: SubmitOrderParamList): Call<PMOrder?>

    /**
     * Sends an OrderShipment instead of a SubmitOrderParamList to the same orders path and reads
     * back a PMOrder.
     */
    @POST("orders")
    fun orderPdf(@Body orderShipment: OrderShipment): Call<PMOrder?>

    /**
     * For example, orderId 42 becomes orders/42, with OrderBalanceParams as the JSON body of the
     * PUT.
     */
    @PUT("orders/{id}")
    fun updateOrderBalance(
            @Path("id") orderId: Long,
            @Body params: OrderBalanceParams
    ): Call<PMOrder?>?

    @GET("orders")
    fun getOrders(@Query(value = "type") group: String): Call<List<PMOrder>?>?

    @GET("orders/{id}")
    fun getOrder(@Path("id") orderId: Long): Call<PMOrder>

    /**
     * Like deleteAddress, this returns the raw body rather than a parsed order.
     */
    @DELETE("orders/{id}")
    fun deleteOrder(@Path("id") orderId: Long): Call<ResponseBody?>?

    @FormUrlEncoded
    @POST("orders/{id}/cancel")
    fun refundOrder(
            @Path("id") orderId: Long, @Field("nothing") nothing: String?
    ): Call<PMOrder?>

    @FormUrlEncoded
    @POST("orders/{id}/do_pay")
    fun doPay(
            @Path("id") orderId: Long,
            @Field("pay_type") payType: String?,
            @Field("token") token: String?,
            @Field("PayerID") PayerID: String?
    ): Call<ResponseBody?>?

    @FormUrlEncoded
    @POST("orders/{id}/receipt")
    fun completeOrder(
            @Path("id") orderId: Long, @Field("nothing") nothing: String?
    ): Call<PMOrder?>

    /**
     * Applies a discount chosen by category and identifier and replies with the updated PMOrder.
     * notUseDiscount removes one by its discount id.
     */
    @FormUrlEncoded
    @POST("orders/{id}/discounts")
    fun useDiscount(
            @Path("id") orderId: Long, @Field("category") category: String?, @Field("identifier") identifier: String?
    ): Call<PMOrder?>

    /**
     * Both ids are path segments, so orderId 7 and discountId 3 give orders/7/discounts/3.
     */
    @DELETE("orders/{order_id}/discounts/{discount_id}")
    fun notUseDiscount(
            @Path("order_id") orderId: Long,
            @Path("discount_id") discountId: Long
    ):Call<PMOrder?>

    @GET("coupons")
    fun getCoupons(): Call<List<PMCoupon>>

    /**
     * lomo_cards, albums and calendars each pair a POST that creates with a PUT on {id} that
     * updates, and all of them reply with PMOrderInfo. Photo cards and albums share
     * PhotoAlbumCreateInfo as their body.
     */
    @POST("lomo_cards")
    fun orderPhotoCard(@Body info: PhotoAlbumCreateInfo): Call<PMOrderInfo?>

    /**
     * The reply is typed loosely as a map of string keys to any values, so the caller reads the
     * payment fields by key.
     */
    @FormUrlEncoded
    @POST("orders/{id}/payment")
    fun payOrder(@Path("id") orderId: Long, @Field("pay_type") payType: String?): Call<Map<String, Any?>?>

    @PUT("lomo_cards/{id}")
    fun updatePhotoCard(
            @Path("id") id: Long, @Body info: PhotoAlbumCreateInfo
    ): Call<PMOrderInfo?>

    @POST("albums")
    fun savePhotoAlbum(@Body album: PhotoAlbumCreateInfo): Call<PMOrderInfo?>

    @PUT("albums/{id}")
    fun updatePhotoAlbum(
            @Path("id") id: Long, @Body album: PhotoAlbumCreateInfo
    ): Call<PMOrderInfo?>

    @POST("calendars")
    fun orderCalendar(@Body calendar: CalendarCreateInfo): Call<PMOrderInfo?>

    @PUT("calendars/{id}")
    fun updateCalendar(
            @Path("id") id: Long, @Body calendar: CalendarCreateInfo
    ): Call<PMOrderInfo?>

    /**
     * Retrofit drops a null babyId, type or v from the query string. from_date and
     * supports_preview are non-null, so they are always present.
     */
    @GET("calendars/magic")
    fun getCalendar(
            @Query("baby_id") babyId: String?, @Query("from_date") ts: String, @Query("type") type: String?,
            @Query("v") v: Int?,
            @Query("supports_preview") supports_preview: String
    ): Call<PMCalendarMagic?>

    /**
     * All three query values are non-null strings, so baby_id, from and photos are always sent.
     */
    @GET("calendars/layout")
    fun getLayout(
            @Query("baby_id") babyId: String,
            @Query("from") ts: String,
            @Query("photos") photos: String
    ): Call<Array<CalendarLayoutInfo?>?>?

    @GET("products/{id}/variants")
    fun getCalendarTemplates(@Path("id") productId: Long): Call<Array<PMCalendarTemplate>>?

    @FormUrlEncoded
    @POST("baby_contents")
    fun create(
            @Field("baby_id") baby_id: Int,
            @Field("moment[client_id]") client_id: String ,
            @Field("moment[type]") type: String,
            @Field("moment[taken_at_gmt]") taken_at_gmt: Long,
            @Field("moment[content]") content: String,
            @Field("moment[picture]") picture: String,
            @Field("moment[picture_width]") picture_width: Int,
            @Field("moment[picture_height]") picture_height: Int
    ): Call<BabyCalendar?>

    /**
     * Multipart: the attachments list becomes one part per string, each under the same name
     * feedback[attachments][]. Retrofit skips a null list or a null string part.
     */
    @POST("feedbacks")
    @Multipart
    fun feedback(
            @Part("feedback[device_id]") deviceId: String?,
            @Part("feedback[content]") content: String?,
            @Part("feedback[reply_to]") reply_to: String?,
            @Part("feedback[category]") category: String?,
            @Part("feedback[baby_id]") babyId: Long,
            @Part("feedback[attachments][]") paths: MutableList<String>?
    ): Call<ResponseBody>

    /**
     * Adds a single item with a JSON body. deleteItemsFromShoppingCart removes several items in
     * one POST to batch_destroy.
     */
    @POST("shopping_carts")
    fun addItemToShoppingCart(@Body param: PMAddShoppingCartParam): Call<ResponseBody>

    /**
     * Paged listing: page selects the page, generated is always sent as true or false, and a null
     * babyId leaves baby_id out.
     */
    @GET("works")
    fun getBookShelfInfo(@Query("baby_id") babyId: String?,
                         @Query("page") page:Int,
                         @Query("generated") generated :Boolean) : Call<BookShelfItems>

    @GET("works/{id}/preview")
    fun getBookShelfItemDetail(@Path("id")id : Long): Call<PMBookShelfItemDetail>

    @DELETE("works/{id}")
    fun deleteBookShelfItem(@Path("id")id : Long): Call<ResponseBody>

    @GET("my_babies")
    fun getShopBabies(): Call<List<PMBaby?>?>

    /**
     * Both the list and its elements may be null, so the caller must handle a null reply as well
     * as null entries.
     */
    @GET("banners")
    fun getShopBanners(): Call<List<ShopBanner?>?>

    @GET("shopping_carts")
    fun getShoppingCart(): Call<PMShoppingCart?>

    @POST("shopping_carts/batch_destroy")
    fun deleteItemsFromShoppingCart(@Body ids: ShoppingCartItemIds): Call<ResponseBody>

}
