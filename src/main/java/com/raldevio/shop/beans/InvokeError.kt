package com.raldevio.shop.beans

/**
 * The answer to a web page call that failed.
 */
class InvokeError {
    var id: String? = null
    var error: String? = null
    var errorCode: String? = null
}
