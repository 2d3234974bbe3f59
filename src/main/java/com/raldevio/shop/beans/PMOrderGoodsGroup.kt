/*
 * Groups order goods under a single supplier_name, together with their shipping methods.
 */
package com.raldevio.shop.beans

class PMOrderGoodsGroup {

    var shipping_methods: List<PMShippingMethod>? = null
    var supplier_name:String? = null
    var items: List<PMOrderGoods>? = null
}
