/*
 * Wraps one tab index; the data class gives value-based equality.
 */
package com.seltanex.soltefen.models.event

data class SwitchHomeTabEvent(val tabIndex: Int) {
}
