package com.raldevio.shop.beans

import java.io.Serializable

/**
 * Text of the product page's bottom bar (its info line or its button).
 */
class PMProductExtraBottomBarInfo : Serializable {
    var text: String? = null
}
