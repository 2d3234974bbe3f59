/*
 * Serializable data for one calendar page: an image url, photo index, template, and placeholder,
 * photo and position objects.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMCalendarInfo: Serializable {
    var url: String? = null
    var photo_index: Int = 0
    var template: String? = null
    var placeholder: PMPlaceHolder? = null

    var photo: PMPhoto? = null
    var pos: PMPosHolder? = null
}
