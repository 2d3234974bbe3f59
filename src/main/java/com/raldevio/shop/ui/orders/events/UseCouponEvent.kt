package com.raldevio.shop.ui.orders.events

import com.raldevio.shop.beans.PMOrder

/**
 * 使用优惠券事件
 */
class UseCouponEvent(
    val order: PMOrder?
)
