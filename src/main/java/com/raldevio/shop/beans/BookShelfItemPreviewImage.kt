package com.raldevio.shop.beans

/**
 * An image of a work's preview: "background" is the cover, any other name the avatar.
 */
class BookShelfItemPreviewImage {
    var name: String? = null
    var url: String? = null
}
