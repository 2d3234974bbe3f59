/*
 * Holds one read-only flag, fakeReload, which is false unless the caller passes true.
 */
package com.seltanex.soltefen.views.pig2019.events

class TimelineReloadEvent(val fakeReload: Boolean = false) {
}
