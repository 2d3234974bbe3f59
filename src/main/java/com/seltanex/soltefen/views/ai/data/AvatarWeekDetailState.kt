/*
 * Pairs a timeline with a set of deleted ids, empty by default.
 */
package com.seltanex.soltefen.views.ai.data

data class AvatarWeekDetailState(
    val timeline: AvatarTimelineState,
    val deletedIds: Set<String> = emptySet()
)
