/*
 * Describes an image pick request with count and size limits, identifiers and a user, and every
 * field starts null.
 */
package com.raldevio.shop.ui.web

import com.raldevio.shop.beans.PMUser

class ImgPick(
) {
    val max: Int? = null
    val min: Int? = null
    val minWidth: Int? = null
    val minHeight: Int? = null
    val identifiers: ArrayList<String>? = null
    val userInfo: PMUser? = null
}
