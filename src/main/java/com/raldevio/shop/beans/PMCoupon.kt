/*
 * Holds one coupon's amounts, validity window, state and optional limitation, and derives a
 * display description and a validity flag.
 */
package com.raldevio.shop.beans

import android.content.Context
import com.raldevio.shop.R
import java.io.Serializable
import java.util.Date

class PMCoupon: Serializable {
    var id : Long = 0
    var currency: String? = null
    var max_discount : Float = 0f
    var min_consumption : Float = 0f
    var valid_from : Date? = null
    var valid_to : Date? = null
    var state : String? = null

    var limitation : CouponLimitation? = null

    fun getDescription(context: Context): String {
        // Uses the limitation's description; if limitation or its description is null, falls back
        // to the localized coupons_no_limit string.
        return limitation?.description ?: context.getString(R.string.coupons_no_limit)
    }

    val isValid :Boolean
        get() {
            // True only for the exact state "valid"; a null or differently cased state gives
            // false.
            return "valid" == state
        }

}
