/*
 * Data class with one babyId, so events with equal ids compare equal.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event

data class TimelineFaceScanEvent(val babyId: Long)
