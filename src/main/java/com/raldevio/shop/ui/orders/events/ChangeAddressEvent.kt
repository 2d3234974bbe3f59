package com.raldevio.shop.ui.orders.events

import com.raldevio.shop.beans.PMOrderAddress

/**
 * 修改地址事件
 */
class ChangeAddressEvent(
    val data: PMOrderAddress
)
