package com.raldevio.shop.beans

import com.raldevio.shop.utils.PMStrUtils

/**
 * A way to ship an order group and its price.
 */
class PMShippingMethod {
    var name: String? = null
    var price: Float = 0f
    var currency: String? = null

    /**
     * e.g. "Express 10" with the price in its currency.
     */
    val nameAndPrice: String
        get() = "${name ?: ""} ${PMStrUtils.formatCurrency(price, currency)}"
}
