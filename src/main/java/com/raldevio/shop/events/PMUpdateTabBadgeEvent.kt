/*
 * Holds optional badge text, which defaults to null when constructed without arguments.
 */
package com.raldevio.shop.events

data class PMUpdateTabBadgeEvent(val text: String? = null)
