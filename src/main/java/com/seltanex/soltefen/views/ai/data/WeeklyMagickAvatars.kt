package com.seltanex.soltefen.views.ai.data

/**
 * One page of weekly avatars; nextPage is missing or 0 after the last page.
 */
data class WeeklyMagickAvatars(
    val list: List<AvatarWeek>,
    val beautyCount: Int,
    val nextPage: Int?
)
