/*
 * Immutable event value pairing a scope with a repository snapshot.
 */
package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository.Scope
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository.Snapshot

data class WeeklyAvatarSnapshotEvent(
    val scope: Scope,
    val snapshot: Snapshot,
)
