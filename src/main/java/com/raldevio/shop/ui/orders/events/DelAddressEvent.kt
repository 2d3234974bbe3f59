package com.raldevio.shop.ui.orders.events

/**
 * 删除地址事件
 */
class DelAddressEvent(
    val id: Long
)
