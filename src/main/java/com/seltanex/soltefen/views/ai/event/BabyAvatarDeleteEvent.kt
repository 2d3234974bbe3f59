package com.seltanex.soltefen.views.ai.event

import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository

/**
 * Posted after an avatar moment was deleted; scope names the account and baby it belonged to.
 */
data class BabyAvatarDeleteEvent(
    val momentId: String,
    val scope: WeeklyAvatarRepository.Scope,
)
