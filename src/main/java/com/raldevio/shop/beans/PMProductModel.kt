/*
 * Deprecated serializable grouping of a model name, a default-select flag and version variants.
 */
package com.raldevio.shop.beans

import java.io.Serializable

@Deprecated("")
class PMProductModel : Serializable {
    var model: String? = null
    var defaultSelect: Boolean = false
    var customItems: List<PMProductVersionVariant>? = null

}
