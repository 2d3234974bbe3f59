/*
 * Data class pairing a baby id with a list of timeline events.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar.event

import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent

data class LoadLocalEvent(val babyId: Long, val events: ArrayList<MemberTimelineEvent>)
