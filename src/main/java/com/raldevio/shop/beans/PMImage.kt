package com.raldevio.shop.beans

import java.io.Serializable

/**
 * A product image and its size in pixels.
 */
class PMImage : Serializable {
    var src: String? = null
    var width: Int = 0
    var height: Int = 0
}
