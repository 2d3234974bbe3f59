/*
 * Holds two nullable strings that can be read from outside but set only from within.
 */
package com.raldevio.shop.beans

class LogEventValue {
    var key1:String? = null
        private set
    var key2:String? = null
        private set
}
