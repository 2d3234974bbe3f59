/*
 * Serializable pricing and purchase options for a product.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMProductConfig : Serializable {

    /**
     * Kept as text, unlike normal_price and vip_price, which are floats defaulting to 0.
     */
    var prefer_price: String? = null

    var normal_price: Float = 0.0f

    var vip_price: Float = 0.0f

    var currency: String? = null

    /**
     * Int here, while PMParam and PMOrderInfo hold variant ids as Long.
     */
    var variant_id: Int = 0

    var virtual: Boolean = false

    var custom_buy: Boolean = false

    var detail_url: String? = null

    var default_variant:String? = null

    var allowAddToShoppingCart:Boolean = false

    var modelList: List<PMProductModel>? = null

    var layout_type: String? = null

    var maker: String? = null
}
