package com.raldevio.shop.beans

/**
 * A calendar layout of a product.
 */
class CalendarLayoutInfo {
    var id: Long = 0
    var name: String? = null
    var url: String? = null
}
