/*
 * Holds one required Boolean flag; there is no default, so callers must pass it.
 */
package com.raldevio.shop.events

data class PMUpdateTabRedEvent(val isShow: Boolean)
