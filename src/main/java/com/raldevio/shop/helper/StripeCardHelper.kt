/*
 * Stores the card number and expiry date as strings in the RaldeVio cache under fixed keys, then
 * reads them back synchronously.
 */
package com.raldevio.shop.helper

import com.raldevio.shop.utils.RaldeVio

object StripeCardHelper {

    fun saveCardInfo(cardNum: String, expDate: String) {
        RaldeVio.saveCacheStr("shop_o_c_n", cardNum)
        RaldeVio.saveCacheStr("shop_o_c_d", expDate)
    }

    fun getCardNum() = RaldeVio.getCacheStrSync("shop_o_c_n")

    fun getExpDate() = RaldeVio.getCacheStrSync("shop_o_c_d")

}
