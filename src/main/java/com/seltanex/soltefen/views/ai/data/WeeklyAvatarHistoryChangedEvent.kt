/*
 * Event carrying a scope key; matches compares it with a scope's key.
 */
package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository.Scope

data class WeeklyAvatarHistoryChangedEvent(private val scopeKey: String) {
    fun matches(scope: Scope) = scope.key == scopeKey
}
