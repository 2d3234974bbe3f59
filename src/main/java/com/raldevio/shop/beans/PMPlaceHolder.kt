package com.raldevio.shop.beans

import java.io.Serializable

/**
 * The photo frame of a calendar page, as fractions of the page: x and y of its top left, w and h.
 */
class PMPlaceHolder : Serializable {
    var x: Float = 0f
    var y: Float = 0f
    var w: Float = 0f
    var h: Float = 0f
}
