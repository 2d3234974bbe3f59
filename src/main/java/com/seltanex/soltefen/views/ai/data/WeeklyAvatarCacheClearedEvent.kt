/*
 * Announces a cleared weekly avatar cache for an account and its epoch.
 */
package com.seltanex.soltefen.views.ai.data

data class WeeklyAvatarCacheClearedEvent(val accountId: Long, val cacheEpoch: Long)
