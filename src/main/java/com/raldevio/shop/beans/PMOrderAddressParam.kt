/*
 * Wraps one PMOrderAddress in a read-only address property.
 */
package com.raldevio.shop.beans

class PMOrderAddressParam(address: PMOrderAddress){
    val address = address
}
