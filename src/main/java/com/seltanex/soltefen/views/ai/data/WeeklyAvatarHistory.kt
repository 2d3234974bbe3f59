/*
 * Starts a server-side weekly avatar history generation for one scope at a time and tracks the
 * in-flight scope keys in a shared synchronized set. generate claims the key and posts a change
 * event. It then calls the server on an IO thread, records acceptance, waits two seconds and runs
 * a follow-up sync. Each stage rechecks currentScope, so a stale session, a disabled flag or a
 * changed account ends the chain empty. finish clears the key on completion or error and posts
 * another event, so listeners can re-read isPending.
 */
package com.seltanex.soltefen.views.ai.data

import android.content.Context
import com.seltanex.soltefen.app.FeatureConfig
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ServerServiceFactory
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository.Scope
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarRepository.Snapshot
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiSession
import com.soltefen.thcommon.thread.BaseRxSubscriber
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object WeeklyAvatarHistory {
    // Scope keys whose history generation is still in flight.
    private val pending = mutableSetOf<String>()

    fun isPending(scope: Scope) = synchronized(pending) { scope.key in pending }

    fun generate(context: Context, scope: Scope) {
        val session = CaptionAiSession.capture()
        // Skips when the session belongs to another account or is no longer current; add returning
        // false means this key is already pending.
        if (session.userId != scope.accountId.toString() ||
            !session.isCurrent ||
            !synchronized(pending) { pending.add(scope.key) }) return
        val key = scope.key
        EventBus.getDefault().post(WeeklyAvatarHistoryChangedEvent(key))
        val applicationContext = context.applicationContext
        val repository = WeeklyAvatarRepository.get(applicationContext)
        Observable
            .defer {
                // Deferred so the check runs at subscription on the IO thread; an empty result
                // still completes and clears the key.
                if (currentScope(scope, session) == null) Observable.empty<ResponseBody>()
                else ServerServiceFactory.getNMomentService()
                    .generateWeeklyBabyAvatarHistory(scope.babyId, session)
            }
            .map { body ->
                body?.close()
                // Yields true only when the scope is still current and the repository call returns
                // true.
                currentScope(scope, session)
                    ?.let { repository.recordAcceptedHistoryGeneration(it) } == true
            }
            .subscribeOn(Schedulers.io())
            .delay(2, TimeUnit.SECONDS)
            .flatMap {  accepted ->
                val current = currentScope(scope, session) ?: return@flatMap Observable.empty()
                // Records acceptance again after the delay when the first attempt did not report
                // it.
                if (!accepted) repository.recordAcceptedHistoryGeneration(current)
                WeeklyAvatarUpdates.synchronizeAfterCurrent(applicationContext, current)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<Snapshot>() {
                // Both terminal paths clear the key.
                override fun onCompleted() = finish(key)
                override fun onError(e: Throwable) = finish(key)
            })
    }

    // Returns the live scope only while the session, feature flag and account still match the request.
    internal fun currentScope(requested: Scope, session: CaptionAiSession): Scope? {
        if (!session.isCurrent ||
            FeatureConfig.weeklyExpressionsEnabled(
                MemberProvider.getInstance().getMemberByBabyId(requested.babyId),
            ) != true) return null
        return WeeklyAvatarRepository.scope(requested.babyId).takeIf { it.accountId == requested.accountId }
    }

    internal fun finish(scopeKey: String) {
        synchronized(pending) { pending.remove(scopeKey) }
        EventBus.getDefault().post(WeeklyAvatarHistoryChangedEvent(scopeKey))
    }
}
