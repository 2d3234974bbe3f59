/*
 * Carries one loaded page of weekly avatars for a baby id.
 */
package com.seltanex.soltefen.views.ai.data

data class AvatarWeeksLoadedEvent(val babyId: Long, val page: Int, val result: WeeklyMagickAvatars)
