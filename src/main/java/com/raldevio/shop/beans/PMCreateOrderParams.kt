/*
 * Serializable parameters for creating one order line: variant, customizable item, quantity,
 * address and cart id.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMCreateOrderParams: Serializable {
    var shopping_cart_id: Long = 0
    /**
     * Quantity defaults to 1, so constructors without it still order one item.
     */
    var quantity = 1
    var variant_id: Long = 0
    var customizable_id: Long = 0
    var address_id: Long = 0

    /**
     * Leaves quantity at 1 and shopping_cart_id and address_id at 0.
     */
    constructor(variant_id: Long, customizable_id: Long){
        this.variant_id = variant_id
        this.customizable_id = customizable_id
    }

    constructor(variant_id: Long, customizable_id: Long, quantity: Int, address_id: Long){
        this.variant_id = variant_id
        this.customizable_id = customizable_id
        this.quantity = quantity
        this.address_id = address_id
    }

    constructor()
}
