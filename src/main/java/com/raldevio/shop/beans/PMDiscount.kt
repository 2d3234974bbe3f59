package com.raldevio.shop.beans

import java.io.Serializable

/**
 * A discount applied to an order; category tells its kind, e.g. coupon.
 */
class PMDiscount : Serializable {
    var id: Long = 0
    var category: String? = null
    var amount: Float = 0f
}
