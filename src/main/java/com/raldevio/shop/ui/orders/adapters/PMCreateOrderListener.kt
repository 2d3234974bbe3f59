package com.raldevio.shop.ui.orders.adapters

/**
 * What the order being created asks of its screen: a changed quantity, or the address to pick or
 * add.
 */
interface PMCreateOrderListener {
    fun onQuantityChanged()

    fun onSelectAddress()

    fun onAddAddress()
}
