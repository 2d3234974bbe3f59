/*
 * Holds one read-only event identifier string and defines no behavior.
 */
package com.seltanex.soltefen.models.event

class EventAsyncInitFinish(val eventId: String) {

}
