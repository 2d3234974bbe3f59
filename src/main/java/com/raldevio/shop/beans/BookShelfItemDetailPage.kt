/*
 * Serializable page record, so it can be stored in a Bundle; its photos, template and text start
 * as null.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class BookShelfItemDetailPage : Serializable {
    var photos: Array<BookShelfItemDetailPhoto>? = null
    var template: String? = null
    var text: String? = null
}
