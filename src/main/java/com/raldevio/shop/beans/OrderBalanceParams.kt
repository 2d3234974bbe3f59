/*
 * Wraps a BalanceSwitch under the order field, which stays null until it is set.
 */
package com.raldevio.shop.beans

class OrderBalanceParams {
    var order: BalanceSwitch? = null
}
