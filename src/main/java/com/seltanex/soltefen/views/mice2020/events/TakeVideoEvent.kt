/*
 * Event whose single record flag is set at construction and cannot be reassigned.
 */
package com.seltanex.soltefen.views.mice2020.events

class TakeVideoEvent(val record:Boolean) {
}
