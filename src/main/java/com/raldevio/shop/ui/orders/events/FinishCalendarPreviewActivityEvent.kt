package com.raldevio.shop.ui.orders.events

/**
 * 关闭日历预览activity事件
 */
class FinishCalendarPreviewActivityEvent
