package com.raldevio.shop.beans

import java.io.Serializable

/**
 * What a coupon is limited to, in words.
 */
class CouponLimitation : Serializable {
    var description: String? = null
}
