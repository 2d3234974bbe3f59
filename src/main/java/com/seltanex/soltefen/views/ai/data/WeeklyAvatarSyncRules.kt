/*
 * Parses sync versions and cursors as non-negative decimal strings compared numerically, and
 * merges history statuses without downgrading.
 */
package com.seltanex.soltefen.views.ai.data

import java.math.BigDecimal

object WeeklyAvatarSyncRules {
    fun number(value: String) =
        BigDecimal(value).also { require(it.signum() >= 0) { "Negative avatar sync version" } }

    fun validateCursor(since: String, nextSince: String?, hasMore: Boolean?): String {
        require(nextSince != null && hasMore != null) { "Missing avatar sync metadata" }
        val comparison = number(nextSince).compareTo(number(since))
        // The cursor may stay put only on the last page; with since 5 and next 5, it passes when
        // hasMore is false and fails when it is true.
        require(comparison >= 0 && (!hasMore || comparison > 0)) { "Avatar sync cursor did not advance" }
        return nextSince
    }

    /**
     * Equal versions are accepted, so replaying the same version is allowed.
     */
    fun accepts(stored: String?, incoming: String) =
        stored == null || number(incoming) >= number(stored)

    // A generation started before acceptance must not downgrade a stored status.
    fun mergeHistoryStatus(
        stored: String?,
        incoming: String?,
        startedBeforeAcceptance: Boolean,
    ) = when (incoming) {
        "done" -> incoming
        "available" -> if (startedBeforeAcceptance) stored else incoming
        "generating" -> if (startedBeforeAcceptance && stored == "done") stored else incoming
        else -> stored
    }
}
