/*
 * Holds two optional strings, key1 and key2, both starting null.
 */
package com.raldevio.shop.ui.web

class LogEventValue(
) {
    val key1: String? = null
    val key2: String? = null
}
