package com.raldevio.shop.ui.orders.events

/**
 * 订单状态变化事件
 */
class OrderStateChangedEvent(
    var orderId: Long
)
