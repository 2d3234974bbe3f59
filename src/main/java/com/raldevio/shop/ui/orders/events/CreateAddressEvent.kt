package com.raldevio.shop.ui.orders.events

import com.raldevio.shop.beans.PMOrderAddress

/**
 * 新加地址事件
 */
class CreateAddressEvent(
    val data: PMOrderAddress
)
