package com.seltanex.soltefen.views.ai.data

import android.content.Context
import com.google.gson.Gson
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.ServerServiceFactory
import rx.Observable

/**
 * Local cache of the weekly avatar timeline, one entry per account and baby, synchronized page by
 * page from the server's update cursor. Each account has a cache epoch; clearing the account's
 * cache moves the epoch on, so work started for an older epoch can tell it is stale.
 */
class WeeklyAvatarRepository private constructor(context: Context) {
    /**
     * Account and baby the timeline belongs to; key identifies it in caches and events.
     */
    data class Scope(val accountId: Long, val babyId: Long) {
        val key: String get() = "${accountId}_$babyId"
    }

    /**
     * The cached timeline of one scope. sequence grows with every write of that scope's cache, so
     * a later snapshot supersedes an earlier one of the same epoch.
     */
    data class Snapshot(
        val cacheEpoch: Long,
        val sequence: Long,
        val weeks: List<AvatarWeek>,
        val since: String,
        val complete: Boolean,
        val historyStatus: String?,
        val beautyCount: Int,
        val contentRevision: String?,
    ) {
        fun supersedes(previous: Snapshot?): Boolean =
            previous == null || previous.cacheEpoch != cacheEpoch || sequence >= previous.sequence
    }

    // What is written to the preferences for one scope; the weeks are kept as plain-field copies.
    private class Stored(
        val sequence: Long,
        val weeks: List<AvatarTimelineState.WeekState>?,
        val since: String?,
        val complete: Boolean,
        val historyStatus: String?,
        val beautyCount: Int,
        val contentRevision: String?,
        val acceptedAt: Long,
    )

    private val preferences =
        context.applicationContext.getSharedPreferences("weekly_avatar_cache", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val lock = Any()

    fun cacheEpoch(accountId: Long): Long = synchronized(lock) {
        preferences.getLong(epochKey(accountId), 0L)
    }

    /**
     * Drops every cached timeline of the account and returns the account's new epoch.
     */
    fun clearAccountCache(accountId: Long): Long = synchronized(lock) {
        val epoch = preferences.getLong(epochKey(accountId), 0L) + 1
        val editor = preferences.edit()
        preferences.all.keys
            .filter { it.startsWith("snapshot_${accountId}_") }
            .forEach { editor.remove(it) }
        editor.putLong(epochKey(accountId), epoch).commit()
        epoch
    }

    /**
     * The cached snapshot of the scope, or null when nothing is cached.
     */
    fun read(scope: Scope): Snapshot? = synchronized(lock) {
        val stored = load(scope) ?: return null
        toSnapshot(scope, cacheEpoch(scope.accountId), stored)
    }

    /**
     * Records that the server accepted a history generation for the scope: the cached status turns
     * "generating", and syncs that started before now must not downgrade it. False when the scope's
     * account has no positive id.
     */
    fun recordAcceptedHistoryGeneration(scope: Scope): Boolean = synchronized(lock) {
        if (scope.accountId <= 0L || scope.babyId <= 0L) return false
        val stored = load(scope)
        val acceptedAt = System.currentTimeMillis()
        val next = Stored(
            sequence = (stored?.sequence ?: 0L) + 1,
            weeks = stored?.weeks,
            since = stored?.since,
            complete = stored?.complete ?: false,
            historyStatus = "generating",
            beautyCount = stored?.beautyCount ?: 0,
            contentRevision = stored?.contentRevision,
            acceptedAt = acceptedAt,
        )
        preferences.edit().putString(snapshotKey(scope), gson.toJson(next)).commit()
        true
    }

    /**
     * Fetches the server's updates since the cached cursor, page by page, merging each page into
     * the cache and emitting the merged snapshot. Ends without a snapshot once the account's epoch
     * differs from cacheEpoch; a page that breaks the cursor rules fails the stream.
     */
    fun synchronize(scope: Scope, cacheEpoch: Long): Observable<Snapshot> = Observable.defer {
        val startedAt = System.currentTimeMillis()
        val start = synchronized(lock) { load(scope)?.since } ?: "0"
        fetchFrom(scope, cacheEpoch, start, startedAt)
    }

    private fun fetchFrom(scope: Scope, cacheEpoch: Long, since: String, startedAt: Long): Observable<Snapshot> {
        if (cacheEpoch(scope.accountId) != cacheEpoch) return Observable.empty()
        return ServerServiceFactory.getNMomentService()
            .getWeeklyBabyAvatarUpdates(scope.babyId, since)
            .concatMap { page ->
                val nextSince = WeeklyAvatarSyncRules.validateCursor(since, page.nextSince, page.hasMore)
                val snapshot = merge(scope, cacheEpoch, since, nextSince, page, startedAt)
                    ?: return@concatMap Observable.empty<Snapshot>()
                if (page.hasMore == true) {
                    Observable.just(snapshot).concatWith(fetchFrom(scope, cacheEpoch, nextSince, startedAt))
                } else {
                    Observable.just(snapshot)
                }
            }
    }

    // Merges one page into the cache; null when the epoch moved on or another sync moved the
    // cursor since this page was requested.
    private fun merge(
        scope: Scope,
        cacheEpoch: Long,
        since: String,
        nextSince: String,
        page: WeeklyAvatarUpdatesPage,
        startedAt: Long,
    ): Snapshot? = synchronized(lock) {
        if (cacheEpoch(scope.accountId) != cacheEpoch) return null
        val stored = load(scope)
        if ((stored?.since ?: "0") != since) return null
        val weeks = (stored?.weeks?.let { AvatarTimelineState(scope.babyId, it, 0, null, 0, scope).restoreWeeks() }
            ?: emptyList()).associateByTo(LinkedHashMap()) { it.week }
        for (incoming in page.weeks.orEmpty()) {
            // Gson leaves a missing moments array null despite the declared type.
            val week = incoming.copy(moments = (incoming.moments as List<NMoment>?).orEmpty().toMutableList())
            val existing = weeks[week.week]
            val existingStamp = existing?.updatedAtInTs
            val incomingStamp = week.updatedAtInTs
            // An older copy never replaces a newer cached one.
            if (existingStamp != null && (incomingStamp == null || !WeeklyAvatarSyncRules.accepts(existingStamp, incomingStamp))) continue
            if (week.active == false || week.moments.isEmpty()) weeks.remove(week.week) else weeks[week.week] = week
        }
        val sorted = weeks.values.sortedByDescending { it.week }
        val stateWeeks = AvatarTimelineState.capture(scope.babyId, sorted, 0, null, 0, scope).weeks
        val revision = gson.toJson(stateWeeks).hashCode().toString()
        val acceptedAt = stored?.acceptedAt ?: 0L
        val next = Stored(
            sequence = (stored?.sequence ?: 0L) + 1,
            weeks = stateWeeks,
            since = nextSince,
            complete = page.hasMore != true,
            historyStatus = WeeklyAvatarSyncRules.mergeHistoryStatus(
                stored?.historyStatus,
                page.historyStatus,
                startedAt <= acceptedAt,
            ),
            beautyCount = page.beautyCount ?: stored?.beautyCount ?: 0,
            contentRevision = revision,
            acceptedAt = acceptedAt,
        )
        preferences.edit().putString(snapshotKey(scope), gson.toJson(next)).commit()
        toSnapshot(scope, cacheEpoch, next)
    }

    private fun toSnapshot(scope: Scope, cacheEpoch: Long, stored: Stored) = Snapshot(
        cacheEpoch = cacheEpoch,
        sequence = stored.sequence,
        weeks = stored.weeks?.let { AvatarTimelineState(scope.babyId, it, 0, null, 0, scope).restoreWeeks() }
            ?: emptyList(),
        since = stored.since ?: "0",
        complete = stored.complete,
        historyStatus = stored.historyStatus,
        beautyCount = stored.beautyCount,
        contentRevision = stored.contentRevision,
    )

    private fun load(scope: Scope): Stored? {
        val json = preferences.getString(snapshotKey(scope), null) ?: return null
        return try {
            gson.fromJson(json, Stored::class.java)
        } catch (e: RuntimeException) {
            null
        }
    }

    private fun epochKey(accountId: Long) = "epoch_$accountId"
    private fun snapshotKey(scope: Scope) = "snapshot_${scope.key}"

    companion object {
        @Volatile
        private var instance: WeeklyAvatarRepository? = null

        @JvmStatic
        fun get(context: Context): WeeklyAvatarRepository =
            instance ?: synchronized(this) {
                instance ?: WeeklyAvatarRepository(context).also { instance = it }
            }

        /**
         * The scope of the baby under the signed-in account.
         */
        @JvmStatic
        fun scope(babyId: Long): Scope = Scope(UserProvider.getUserId(), babyId)
    }
}
