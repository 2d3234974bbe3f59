package com.raldevio.shop.beans

import java.io.Serializable

/**
 * A colour variant of a product version.
 */
@Deprecated("")
class PMProductColorVariant : Serializable {
    var id: Long = 0
    var name: String? = null
}
