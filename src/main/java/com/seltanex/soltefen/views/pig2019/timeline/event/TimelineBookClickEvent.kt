/*
 * Event posted with the baby id when the timeline book banner is tapped.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event

data class TimelineBookClickEvent(val babyId: Long)
