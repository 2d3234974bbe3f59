/*
 * Holds a banner's title, banner, category and config, all read-only and null by default.
 */
package com.raldevio.shop.beans

class ShopBanner {
    val title: String? = null
    val banner: String? = null
    val category: String? = null
    val config: Any? = null
}
