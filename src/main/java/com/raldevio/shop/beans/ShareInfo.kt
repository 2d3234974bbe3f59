package com.raldevio.shop.beans

import java.io.Serializable

/**
 * How a work is shared: title, text, link and image.
 */
class ShareInfo : Serializable {
    var title: String? = null
    var content: String? = null
    var url: String? = null
    var image: String? = null
}
