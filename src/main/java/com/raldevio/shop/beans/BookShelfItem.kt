package com.raldevio.shop.beans

/**
 * A work on the bookshelf. An id of 0 marks a blank cell.
 */
class BookShelfItem {
    var id: Long = 0
    var type: String? = null
    var layout_type: String? = null
    var has_banner: Boolean = false
    var preview: BookShelfItemPreview? = null
    var created_at: String? = null
    var babies_in_work: Array<BookShelfBabyInfo?>? = null
}
