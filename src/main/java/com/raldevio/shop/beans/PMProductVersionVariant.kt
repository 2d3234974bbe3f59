/*
 * Deprecated serializable name paired with its list of color variants.
 */
package com.raldevio.shop.beans

import java.io.Serializable

@Deprecated("")
class PMProductVersionVariant : Serializable {
    var name: String? = null
    var variants: List<PMProductColorVariant>? = null

}
