/*
 * Holds album creation settings; pages_count is its own field and is not derived from the pages
 * array.
 */
package com.raldevio.shop.beans

class PhotoAlbumCreateInfo {
    var variant_id : Long = 0
    var baby_id: String? = null
    var from_date: String? = null
    var to_date: String? = null
    var type: String? = null
    var work_template_id: Int? = null
    var pages: Array<PhotoAlbumPage>? = null
    var pages_count: Int = 0
}
