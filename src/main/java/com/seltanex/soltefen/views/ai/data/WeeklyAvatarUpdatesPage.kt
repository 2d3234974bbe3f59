package com.seltanex.soltefen.views.ai.data

/**
 * One page of the server's weekly avatar updates after a since cursor. Any field may be missing
 * from the response; WeeklyAvatarSyncRules rejects a page without nextSince or hasMore.
 */
data class WeeklyAvatarUpdatesPage(
    val weeks: List<AvatarWeek>?,
    val nextSince: String?,
    val hasMore: Boolean?,
    val historyStatus: String?,
    val beautyCount: Int?,
)
