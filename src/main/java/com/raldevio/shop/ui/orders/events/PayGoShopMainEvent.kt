/*
 * Carries no data; its type alone is the signal.
 */
package com.raldevio.shop.ui.orders.events

class PayGoShopMainEvent
