/*
 * Cart contents as goods groups, plus a flag for multiple suppliers.
 */
package com.raldevio.shop.beans

class PMShoppingCart {
    var multi_supplier: Boolean = false
    var list: List<PMOrderGoodsGroup>? = null
}
