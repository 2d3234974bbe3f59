/*
 * Holds optional top and bottom bar data for a product. Either may be null.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMProductExtra : Serializable{
    var topbar: PMProductExtraTopBar? = null
    var bottombar: PMProductExtraBottomBar? = null
}
