/*
 * Top bar content with displayable and touchable flags, both false by default.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMProductExtraTopBar : Serializable{

    var displayable: Boolean = false
    var content: String? = null
    var touchable: Boolean = false
}
