/*
 * Mutable holder pairing a baby_id with from_month and to_month, all zero by default.
 */
package com.raldevio.shop.beans

class BookShelfBabyInfo {
    var baby_id: Long = 0
    var from_month: Int = 0
    var to_month: Int = 0
}
