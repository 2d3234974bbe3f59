package com.raldevio.shop.ui.bookShelf

import com.raldevio.shop.beans.BookShelfItem

/**
 * Clicks on the bookshelf: a work (with its position), or its delete button.
 */
interface BookShelfOnClickListener {
    fun onItemClick(index: Int, item: BookShelfItem)

    fun onDeleteClick(item: BookShelfItem)
}
