/*
 * Wraps a mutable list of cart item ids that starts empty.
 */
package com.raldevio.shop.beans

class ShoppingCartItemIds {

    var ids = ArrayList<Long>()
}
