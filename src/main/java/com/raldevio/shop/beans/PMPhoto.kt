package com.raldevio.shop.beans

import java.io.Serializable

/**
 * A photo of the host app's album picked for a product. picture is the print size, pictureLite
 * the lighter one; taken_at_gmt is in milliseconds.
 */
class PMPhoto : Serializable {
    var id: String? = null
    var type: String? = null
    var service: String? = null
    var picture: String? = null
    var pictureLite: String? = null
    var picture_width: Int = 0
    var picture_height: Int = 0
    var content: String? = null
    var taken_at_gmt: Long = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /**
     * Width to height, or null while the size is unknown.
     */
    val ratio: Float?
        get() = if (picture_width > 0 && picture_height > 0) picture_width.toFloat() / picture_height else null
}
