package com.raldevio.shop.beans

/**
 * The answer to the web page's payment: status "success" or "fail".
 */
class PaymentResult {
    var status: String? = null
}
