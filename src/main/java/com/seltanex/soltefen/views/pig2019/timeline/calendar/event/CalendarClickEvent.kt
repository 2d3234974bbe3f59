/*
 * Event object carrying an optional context and an event id for a calendar click.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar.event

import android.content.Context

class CalendarClickEvent {
    var context: Context?
    val eventId: String

    constructor(context: Context?, eventId: String) {
        this.context = context
        this.eventId = eventId
    }
}
