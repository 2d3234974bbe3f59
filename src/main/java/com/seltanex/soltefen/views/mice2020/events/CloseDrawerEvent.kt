/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.seltanex.soltefen.views.mice2020.events

class CloseDrawerEvent {
}
