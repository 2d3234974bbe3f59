/*
 * Stores a card number and expiry date as cached strings under two fixed keys, and reads each back
 * synchronously by that key.
 */
package com.raldevio.shop

import com.raldevio.shop.utils.RaldeVio

internal object StripeCardHelper {
    fun saveCardInfo(cardNum: String?, expDate: String?) {
        RaldeVio.saveCacheStr("shop_o_c_n", cardNum)
        RaldeVio.saveCacheStr("shop_o_c_d", expDate)
    }

    fun getCardNum(): String? = RaldeVio.getCacheStrSync("shop_o_c_n")
    fun getExpDate(): String? = RaldeVio.getCacheStrSync("shop_o_c_d")
}
