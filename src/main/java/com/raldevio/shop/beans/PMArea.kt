package com.raldevio.shop.beans

/**
 * A province, city or district: its code and name.
 */
class PMArea {
    var code: Int = 0
    var name: String? = null
}
