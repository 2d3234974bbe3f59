/*
 * Event value pairing a scope with a cache epoch number.
 */
package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository.Scope

data class WeeklyAvatarSyncStateEvent(
    val scope: Scope,
    val cacheEpoch: Long,
)
