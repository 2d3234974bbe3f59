/*
 * Preview record whose strings and images default to null and whose pages_count defaults to zero.
 */
package com.raldevio.shop.beans

class BookShelfItemPreview {
    var fallback_url: String? = null
    var from_date: String? = null
    var images: Array<BookShelfItemPreviewImage>? = null
    var layout: String? = null
    var name: String? = null
    var pages_count: Int = 0
    var to_date: String? = null
}
