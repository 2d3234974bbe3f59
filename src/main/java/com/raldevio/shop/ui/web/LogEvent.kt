/*
 * Describes a log event with a name, a key list and a LogEventValue.
 */
package com.raldevio.shop.ui.web

class LogEvent(
) {
    val name: String? = null
    val keys: ArrayList<String>? = null
    val value: LogEventValue? = null
}
