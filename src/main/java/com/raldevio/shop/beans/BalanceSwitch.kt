/*
 * Mutable holder of a use_balance flag, false by default, and a balance_baby_id, zero by default.
 */
package com.raldevio.shop.beans

class BalanceSwitch {
    var use_balance: Boolean = false
    var balance_baby_id: Long = 0
}
