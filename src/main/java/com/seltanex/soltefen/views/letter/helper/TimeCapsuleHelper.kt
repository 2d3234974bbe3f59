/*
 * Syncs a baby's time capsules from the server into the offline database page by page, and runs
 * single local reads and writes on the io scheduler. loadDataByBabyId keeps a stored since cursor
 * for each baby. For each page it initialises and inserts the items, advances the cursor and asks
 * for the next page while the server reports more, and it posts refresh and badge events for
 * non-empty pages. The other methods, apart from getTimeCapsuleCount, wrap one database call in an
 * RxJava Single. getTimeCapsuleCount runs on the calling thread. getHistoryMailTo answers through
 * its callback on an io thread, and only when a record is found.
 */
package com.seltanex.soltefen.views.letter.helper

import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.models.TimeCapsule
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.db.dba.TimeCapsuleOfflineDBA
import com.seltanex.soltefen.repository.server.factory.TimeCapsuleServerFactory
import com.seltanex.soltefen.views.letter.beans.TimecapsulesContainer
import com.seltanex.soltefen.views.letter.event.RefreshTimeCapsuleListEvent
import com.seltanex.soltefen.views.letter.event.RefreshTimeCapsuleNewEvent
import com.soltefen.thcommon.thread.BaseRxSubscriber
import org.greenrobot.eventbus.EventBus
import rx.Single
import rx.schedulers.Schedulers

object TimeCapsuleHelper {
    fun loadDataByBabyId(
        babyId: Long,
        needRedBadge: Boolean = false,
        needEvent: Boolean = false
    ) {
        // A baby id of -1 means there is nothing to sync, so no request is made.
        if (babyId == -1L) return
        val since = Global.getTimeCapsuleSince(babyId)
        // No red badge on the first full sync
        val red = if (since == 0L) false else needRedBadge
        TimeCapsuleServerFactory.getTimeCapsuleList(babyId, since)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseRxSubscriber<TimecapsulesContainer>() {
                override fun onNext(t: TimecapsulesContainer?) {
                    super.onNext(t)
                    t?.list?.forEach {
                        it.init()
                    }
                    // The list may be null here when the response or its list is missing.
                    TimeCapsuleOfflineDBA.getInstance().insertTX(t?.list)
                    // The cursor is saved before the next page is requested, so the recursive call
                    // reads the advanced value; a missing next_since keeps the old cursor.
                    Global.saveTimeCapsuleSince(babyId, t?.next_since ?: since)

                    if (t?.next == true)
                        // The next page is requested before this page's events are posted, and
                        // each non-empty page posts its own events, so a sync of several pages can
                        // post them several times.
                        loadDataByBabyId(babyId, red, needEvent)

                    if (!t?.list.isNullOrEmpty()) {
                        if (needEvent)
                            EventBus.getDefault().post(RefreshTimeCapsuleListEvent())

                        if (red) {
                            Global.setTimeCapsuleRedBadge(babyId, true)
                            EventBus.getDefault().post(RefreshTimeCapsuleNewEvent())
                        }
                    }
                }
            })
    }

    fun deleteItems(ids: String?) {
        // For example, "3,7" deletes ids "3" and "7" in two separate Singles; parts are not
        // trimmed, and a null string deletes nothing.
        ids?.split(",")?.forEach {
            deleteItem(it)
        }
    }

    private fun deleteItem(id: String) {
        rx.Single.just(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseRxSubscriber<String>() {
                override fun onNext(id: String?) {
                    super.onNext(id)
                    TimeCapsuleOfflineDBA.getInstance().deleteData(id)
                }
            })
    }

    fun updateEmail(data: TimeCapsule?) {
        Single.just<TimeCapsule>(data)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseRxSubscriber<TimeCapsule>() {
                override fun onNext(t: TimeCapsule?) {
                    super.onNext(t)
                    // The database write runs on an io thread, so callers return before the email
                    // is stored.
                    TimeCapsuleOfflineDBA.getInstance().updateEmail(t)
                }
            })
    }

    fun getTimeCapsuleCount(babyId: Long): Long {
        return TimeCapsuleOfflineDBA.getInstance().getTimeCapsuleCount(babyId)
    }

    fun saveLocalDraft(data: TimeCapsule, delete: Boolean) {
        Single.just(data)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseRxSubscriber<TimeCapsule>() {
                override fun onNext(t: TimeCapsule?) {
                    super.onNext(t)
                    // Saving initialises the draft first; deleting uses the id of the draft passed
                    // in.
                    if (!delete) {
                        t?.init()
                        TimeCapsuleOfflineDBA.getInstance().insert(null, t)
                    } else {
                        TimeCapsuleOfflineDBA.getInstance().deleteData(data.id)
                    }
                }
            })
    }

    fun getHistoryMailTo(babyId: Long, callback: THDataCallback<TimeCapsule>) {
        Single.just(babyId)
            .map { TimeCapsuleOfflineDBA.getInstance().getHistoryMailTo(babyId) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseRxSubscriber<TimeCapsule>() {
                override fun onNext(t: TimeCapsule?) {
                    super.onNext(t)
                    if (t != null) {
                        // The code 200 is passed as a constant, and a missing record leads to no
                        // callback at all.
                        callback.dataLoadSuccess(200, t)
                    }
                }
            })
    }
}
