/*
 * Wraps an optional array of Shipment records under the shipments field.
 */
package com.raldevio.shop.beans

class OrderShipment {
    var shipments: Array<Shipment>? = null
}
