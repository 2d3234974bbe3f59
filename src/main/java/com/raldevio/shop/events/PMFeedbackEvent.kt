/*
 * Carries only a string naming where feedback came from.
 */
package com.raldevio.shop.events

class PMFeedbackEvent(val fromWhere: String) {
}
