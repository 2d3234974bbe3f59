/*
 * Stores per-week read receipts in private shared preferences, keyed by account, baby and week
 * number, with the week's version as the value.
 */
package com.seltanex.soltefen.views.ai.data

import android.content.Context
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository.Scope

class WeeklyAvatarReadReceipts(context: Context) {
    private val preferences =
        context.applicationContext.getSharedPreferences(
            "weekly_expression_item_read_receipts",
            Context.MODE_PRIVATE,
        )

    private fun key(scope: Scope, week: AvatarWeek) =
        "viewed_${scope.accountId}_${scope.babyId}_${week.week}"

    // Falls back to a fingerprint of the week's moments when no update timestamp is present.
    private fun version(week: AvatarWeek) =
        week.updatedAtInTs ?: week.updatedAt ?: week.moments.joinToString("|") { "${it.id}:${it.avatarPhoto}" }

    /**
     * Unread when nothing is stored or the version changed, e.g. a new timestamp or a changed
     * moment photo.
     */
    fun isUnread(scope: Scope, week: AvatarWeek) =
        preferences.getString(key(scope, week), null) != version(week)

    fun markViewed(scope: Scope, week: AvatarWeek) =
        preferences.edit().putString(key(scope, week), version(week)).apply()
}
