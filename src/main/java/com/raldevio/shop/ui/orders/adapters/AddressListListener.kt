/*
 * Callbacks for picking or editing an order address in a list.
 */
package com.raldevio.shop.ui.orders.adapters

import com.raldevio.shop.beans.PMOrderAddress

interface AddressListListener {
    fun onSelectAddress(address: PMOrderAddress)

    fun onEditAddress(address: PMOrderAddress)
}
