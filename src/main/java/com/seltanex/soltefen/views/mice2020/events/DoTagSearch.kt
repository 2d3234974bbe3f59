/*
 * Holds a search string and a keyboard-hiding flag that defaults to true.
 */
package com.seltanex.soltefen.views.mice2020.events

class DoTagSearch(val content: String, val hideKeyboard: Boolean = true) {
}
