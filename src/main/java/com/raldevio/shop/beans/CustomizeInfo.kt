package com.raldevio.shop.beans

import java.io.Serializable

/**
 * The saved work an order is made from.
 */
class CustomizeInfo : Serializable {
    var id: Long = 0
}
