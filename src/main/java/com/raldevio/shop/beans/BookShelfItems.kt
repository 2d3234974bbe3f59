/*
 * Holds one list of works together with next_page, which defaults to zero.
 */
package com.raldevio.shop.beans

class BookShelfItems {
    var next_page: Int = 0
    var works: ArrayList<BookShelfItem>? = null
}
