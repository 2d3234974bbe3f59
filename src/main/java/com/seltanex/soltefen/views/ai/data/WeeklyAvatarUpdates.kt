/*
 * Lets callers with the same scope and current cache epoch share one repository synchronization,
 * replayed to late subscribers, and lets a caller queue one more run after the current one. Each
 * caller raises an observer count under the lock on the request map when Observable.using acquires
 * its resource, and lowers it on disposal. The last release removes the map entry and disconnects
 * the shared source. Snapshots are emitted and posted on EventBus only while their epoch matches
 * the repository's current epoch, and a sync-state event is posted when a run starts and when its
 * entry leaves the map.
 */
package com.seltanex.soltefen.views.ai.data

import android.content.Context

import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.schedulers.Schedulers
import rx.subscriptions.SerialSubscription

/**
 * Shares one in-flight avatar synchronization per scope and cache epoch.
 *
 * Subscribers use a reference count so a request is only unsubscribed after
 * the last observer releases it.
 */
object WeeklyAvatarUpdates {
    /**
     * A new cache epoch gives a new key, so a run started before clearAccountCache never serves
     * callers who subscribe after it.
     */
    private data class RequestKey(
        val scope: WeeklyAvatarRepository.Scope,
        val cacheEpoch: Long
    )

    private class Request(
        repository: WeeklyAvatarRepository,
        val key: RequestKey
    ) {
        /**
         * Guarded by the requests lock and lowered in release; counts the using() scopes that hold
         * this request.
         */
        var observers = 0
        /**
         * At most one pending follow-up per request, shared by every synchronizeAfterCurrent
         * caller while it is set.
         */
        var followUp: FollowUp? = null
        /**
         * Receives the upstream subscription from autoConnect, so release can cut the run even
         * before anything is emitted.
         */
        val connection = SerialSubscription()

        /**
         * The first subscriber starts the repository run, and later ones receive the latest
         * snapshot from replay(1). doOnTerminate removes the map entry whether the run completes
         * or fails.
         */
        val updates: Observable<WeeklyAvatarRepository.Snapshot> =
            repository.synchronize(key.scope, key.cacheEpoch)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { notifySyncState(key) }
                .doOnNext { snapshot ->
                    if (
                        snapshot.cacheEpoch == key.cacheEpoch &&
                        repository.cacheEpoch(key.scope.accountId) == key.cacheEpoch
                    ) {
                        // The second check means a snapshot produced under an epoch that was
                        // cleared mid-run is not broadcast.
                        EventBus.getDefault().post(WeeklyAvatarSnapshotEvent(key.scope, snapshot))
                    }
                }
                .doOnTerminate { complete(this) }
                .replay(1)
                .autoConnect(1) { subscription -> connection.set(subscription) }
    }

    private class FollowUp(
        current: Request,
        next: Observable<WeeklyAvatarRepository.Snapshot>
    ) {
        var observers = 0
        /**
         * Set under the lock when the chain terminates. A finished follow-up is not unsubscribed
         * on the last release.
         */
        var finished = false
        val connection = SerialSubscription()

        // Waits for the current request to terminate, ignoring its elements and
        // errors, before subscribing to the next request.
        val updates: Observable<WeeklyAvatarRepository.Snapshot> =
            current.updates
                .ignoreElements()
                .onErrorResumeNext(Observable.empty())
                .concatWith(next)
                .doOnTerminate { synchronized(requests) { finished = true } }
                .replay(1)
                .autoConnect(1) { subscription -> connection.set(subscription) }
    }

    /**
     * Every map change and observer-count update happens under this map's monitor.
     */
    private val requests = LinkedHashMap<RequestKey, Request>()

    @JvmStatic
    fun clearAccountCache(context: Context, accountId: Long) {
        // Non-positive account ids are ignored.
        if (accountId <= 0) return
        // Requests keyed by the old epoch keep running but stop delivering, because
        // onlyCurrentSnapshots compares against the epoch returned here.
        val epoch = WeeklyAvatarRepository.get(context).clearAccountCache(accountId)
        EventBus.getDefault().post(WeeklyAvatarCacheClearedEvent(accountId, epoch))
    }

    fun synchronize(
        context: Context,
        scope: WeeklyAvatarRepository.Scope
    ): Observable<WeeklyAvatarRepository.Snapshot> =
        Observable.defer {
            // Inside defer, the epoch is read at subscription time rather than when the Observable
            // is built.
            val repository = WeeklyAvatarRepository.get(context)
            synchronize(repository, RequestKey(scope, repository.cacheEpoch(scope.accountId)))
        }

    private fun synchronize(
        repository: WeeklyAvatarRepository,
        key: RequestKey
    ): Observable<WeeklyAvatarRepository.Snapshot> {
        return Observable.using(
            {
                synchronized(requests) {
                    // If the epoch changed after the key was made, the resource is null and the
                    // caller gets an empty stream. For example, key epoch 3 against a repository
                    // at 4 completes with nothing.
                    if (repository.cacheEpoch(key.scope.accountId) != key.cacheEpoch) {
                        null
                    } else {
                        (requests[key] ?: Request(repository, key).also {
                            requests[key] = it
                        }).also { it.observers += 1 }
                    }
                }
            },
            { request ->
                request?.let { onlyCurrentSnapshots(it.updates, repository, key) }
                    ?: Observable.empty<WeeklyAvatarRepository.Snapshot>()
            },
            { request -> request?.let { release(it) } }
        )
    }

    /**
     * True only while the exact scope and epoch has an entry; the entry leaves on termination or
     * on the last release.
     */
    fun isSynchronizing(scope: WeeklyAvatarRepository.Scope, cacheEpoch: Long): Boolean =
        synchronized(requests) { requests.containsKey(RequestKey(scope, cacheEpoch)) }

    fun synchronizeAfterCurrent(
        context: Context,
        scope: WeeklyAvatarRepository.Scope
    ): Observable<WeeklyAvatarRepository.Snapshot> =
        Observable.defer {
            val repository = WeeklyAvatarRepository.get(context)
            synchronizeAfterCurrent(
                repository,
                RequestKey(scope, repository.cacheEpoch(scope.accountId))
            )
        }

    private fun synchronizeAfterCurrent(
        repository: WeeklyAvatarRepository,
        key: RequestKey
    ): Observable<WeeklyAvatarRepository.Snapshot> {
        return Observable.using(
            {
                synchronized(requests) {
                    // Holding a count keeps the current request connected while the follow-up
                    // waits for it to end.
                    requests[key]?.also { it.observers += 1 }
                }
            },
            { current ->
                val next = synchronize(repository, key)
                // Nothing is running for this key, so the caller simply starts or joins a run.
                if (current == null) {
                    next
                } else {
                    Observable.using(
                        {
                            synchronized(requests) {
                                (current.followUp ?: FollowUp(current, next).also {
                                    current.followUp = it
                                }).also { it.observers += 1 }
                            }
                        },
                        { followUp -> onlyCurrentSnapshots(followUp.updates, repository, key) },
                        { followUp ->
                            val unsubscribe = synchronized(requests) {
                                followUp.observers -= 1
                                // When the last observer leaves an unfinished chain, the chain is
                                // cancelled and detached, so a later caller builds a fresh one.
                                val shouldUnsubscribe = followUp.observers == 0 && !followUp.finished
                                if (shouldUnsubscribe) current.followUp = null
                                shouldUnsubscribe
                            }
                            if (unsubscribe) followUp.connection.unsubscribe()
                        }
                    )
                }
            },
            { current -> current?.let { release(it) } }
        )
    }

    /**
     * Drops snapshots whose cache epoch is no longer current, for example after
     * the account cache was cleared while a request was still running.
     */
    private fun onlyCurrentSnapshots(
        source: Observable<WeeklyAvatarRepository.Snapshot>,
        repository: WeeklyAvatarRepository,
        key: RequestKey
    ): Observable<WeeklyAvatarRepository.Snapshot> = source.filter {
        it.cacheEpoch == key.cacheEpoch &&
            repository.cacheEpoch(key.scope.accountId) == key.cacheEpoch
    }

    private fun notifySyncState(key: RequestKey) {
        EventBus.getDefault().post(WeeklyAvatarSyncStateEvent(key.scope, key.cacheEpoch))
    }

    private fun complete(request: Request) {
        // The two-argument remove deletes only if the key still maps to this request, so a newer
        // request with an equal key is not evicted.
        val removed = synchronized(requests) { requests.remove(request.key, request) }
        // Because only the caller that actually removed the entry posts, complete and release
        // together post one end event per request.
        if (removed) notifySyncState(request.key)
    }

    private fun release(request: Request) {
        val shouldUnsubscribe = synchronized(requests) {
            request.observers -= 1
            // Removing the entry on the last release stops new callers from joining a disconnected
            // request. If complete already removed it, nothing is unsubscribed.
            request.observers == 0 && requests.remove(request.key, request)
        }
        if (shouldUnsubscribe) {
            // Disconnecting the shared source unsubscribes even a request that has
            // not emitted yet.
            request.connection.unsubscribe()
            notifySyncState(request.key)
        }
    }
}
