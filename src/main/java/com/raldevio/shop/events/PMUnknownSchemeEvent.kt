package com.raldevio.shop.events

/**
 * A link the shop's web page opened whose scheme the shop does not handle; the host app may.
 */
class PMUnknownSchemeEvent(val url: String) {
}
