package com.raldevio.shop.beans

/**
 * A page of an album work as sent to the server.
 */
class PhotoAlbumPage {
    var page: Int = 0
    var text: String? = null
    var template: String? = null
    var photos: Array<PhotoAlbumPhoto>? = null
}
