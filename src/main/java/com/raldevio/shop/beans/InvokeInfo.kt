package com.raldevio.shop.beans

/**
 * A call from the web page: the app method name, its parameters, and the call id and JS callback
 * the answer goes to.
 */
class InvokeInfo() {
    var id: String? = null
    var name: String? = null
    var callback: String? = null
    var params: Array<Any?>? = null

    /**
     * A call with one parameter, e.g. the URL to open.
     */
    constructor(param: Any?) : this() {
        params = arrayOf(param)
    }
}
