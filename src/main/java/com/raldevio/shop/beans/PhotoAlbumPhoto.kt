package com.raldevio.shop.beans

/**
 * A photo on an album page as sent to the server, with its position in the frame.
 */
class PhotoAlbumPhoto {
    var photo_id: String? = null
    var uri: String? = null
    var taken_at_gmt: Long = 0
    var pos: PMPosHolder? = null
}
