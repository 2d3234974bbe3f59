/*
 * Stateless companion helpers for shop display strings and hashing. The currency functions treat
 * TWD specially as "NT$" before falling back to java.util.Currency, and they log through
 * RaldeVio.e instead of throwing when a code is unknown.
 */
package com.raldevio.shop.utils

import android.text.TextUtils
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Currency

class PMStrUtils {
    companion object {
        
        /**
         * @return if currency is null return pure float value, otherwise return format currency with symbol
         * */
        fun formatCurrency(price: Float?, currency: String? = null): String {
            // Going through toString keeps the float's short decimal form: 12.50f becomes "12.5",
            // and 100.0f becomes "100" because toPlainString avoids "1E+2". A null price shows as
            // 999.
            val priceTxt = BigDecimal((price ?: 999.0f).toString())
                .stripTrailingZeros()
                .toPlainString()
            if (currency == null) return priceTxt
            if (TextUtils.equals(currency, "TWD")) return "NT$ $priceTxt"
            var res = ""
            // If the currency code or formatting is rejected, the error is logged and an empty
            // string is returned.
            try {
                val format = NumberFormat.getCurrencyInstance()
                format.currency = Currency.getInstance(currency)
                // These are set after the currency, allowing up to two decimals with none forced,
                // so 12.5 keeps one decimal and 12 shows none.
                format.maximumFractionDigits = 2
                format.minimumFractionDigits = 0
                res = format.format(price)
            } catch (e: Exception) {
                RaldeVio.e("Currency format failed: ${e.message}")
            }
            return res
        }
        
        fun formatCurrencySymbol(currency: String?): String {
            if (currency == null) return ""
            if (TextUtils.equals(currency, "TWD")) return "NT$"
            // For an unrecognised code, the raw code itself is returned as the symbol.
            return try {
                Currency.getInstance(currency).symbol
            } catch (e: Exception) {
                RaldeVio.e("Server currency not support")
                currency
            }
        }
        
        fun startsWithHttp(s: String): Boolean {
            return s.startsWith("http")
        }
        
        fun md5(s: String): String {
            val bytes = MessageDigest.getInstance("MD5").digest(s.toByteArray())
            // MD5 yields 16 bytes, each printed as two lowercase hex digits, so the result is 32
            // characters.
            return bytes.joinToString("") {
                "%02x".format(it)
            }
        }
        
        fun endHost(s: String): String {
            // A slash is appended only when missing, so "a/" stays as it is and "a" becomes "a/".
            return if (s.endsWith("/")) s
            else {
                "$s/"
            }
        }
    }
}
