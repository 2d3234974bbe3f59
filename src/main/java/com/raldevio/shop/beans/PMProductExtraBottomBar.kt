/*
 * Both info and button reuse PMProductExtraBottomBarInfo and may be null.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMProductExtraBottomBar : Serializable{

    var info: PMProductExtraBottomBarInfo? = null
    var button: PMProductExtraBottomBarInfo? = null

}
