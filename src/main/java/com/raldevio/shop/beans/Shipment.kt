/*
 * Holds one shipment's address id, variant id, quantity and customizable id; the numeric fields
 * default to zero.
 */
package com.raldevio.shop.beans

class Shipment {

    var address_id: String? = null
    var variant_id: Long = 0
    var quantity: Int = 0
    var customizable_id: Long = 0

}
