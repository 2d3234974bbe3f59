/*
 * Describes one bookshelf work for a baby, linking product, variant, pages, template, share info
 * and calendar layouts. Java serialization requires every non-null nested value to be serializable
 * too.
 */
package com.raldevio.shop.beans

import java.io.Serializable

public class PMBookShelfItemDetail: Serializable {
    /**
     * Numeric ids default to 0 until set.
     */
    public var id: Long = 0
    public var baby_id: Long = 0
    public var product_id: Long = 0
    public var variant_id: Long = 0
    public var virtual: Boolean = false //是否是虚拟商品
    public var pages: Array<BookShelfItemDetailPage>? = null
    public var orientation: String? = null
    public var layout_type: String? = null
    public var fallback_url: String? = null
    public var work_template: PMAlbumTemplate? = null
    public var share: ShareInfo? = null
    public var order_url: String? = null
    public var updated_at: String? = null

    /**
     * Calendar page layouts, each a PMCalendarInfo; null when absent.
     */
    public var layouts : ArrayList<PMCalendarInfo>? = null

    public var type: String? = null
}
