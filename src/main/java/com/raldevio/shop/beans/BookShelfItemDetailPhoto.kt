/*
 * Serializable photo entry whose numeric fields default to zero and whose pos and url default to
 * null.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class BookShelfItemDetailPhoto : Serializable {
    var height: Int = 0
    var photo_id: Long = 0
    var pos: PMPosHolder? = null
    var taken_at_in_ms: Long = 0
    var url: String? = null
    var width: Int = 0
}
