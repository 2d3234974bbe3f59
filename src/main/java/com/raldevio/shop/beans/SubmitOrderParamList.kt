/*
 * Pairs a list of order-creation parameters with a list of cart ids; either may be null.
 */
package com.raldevio.shop.beans

class SubmitOrderParamList(val shipments: List<PMCreateOrderParams>?, val shopping_cart_ids: List<Long>?)
