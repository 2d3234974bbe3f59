package com.raldevio.shop.beans

import java.io.Serializable

/**
 * A part of the product page's bottom bar (its info line or its button): whether it shows, and
 * its text.
 */
class PMProductExtraBottomBarInfo : Serializable {
    var show: Boolean = false
    var title: String? = null
}
