/*
 * Holds an event name, a nested value and a key list, which only this class can set.
 */
package com.raldevio.shop.beans

class LogEvent {
    var name:String? = null
        private set
    var value:LogEventValue? = null
        private set
    var keys:ArrayList<String>? = null
        private set
}
