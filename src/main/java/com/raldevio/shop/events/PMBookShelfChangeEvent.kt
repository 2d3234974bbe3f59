/*
 * Signals a bookshelf change; it carries no data, so its type is the whole message.
 */
package com.raldevio.shop.events

class PMBookShelfChangeEvent {
}
