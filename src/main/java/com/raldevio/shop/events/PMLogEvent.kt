/*
 * Carries a log name with up to two optional string values.
 */
package com.raldevio.shop.events

class PMLogEvent(val name : String, val value1 : String? = null, val value2 : String? = null) {

}
