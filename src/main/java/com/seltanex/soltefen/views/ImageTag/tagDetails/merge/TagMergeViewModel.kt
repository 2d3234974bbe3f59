/*
 * Fetches tag pages, search results and merge outcomes from the image tag service and republishes
 * each on its own shared flow for the UI to collect. Each request runs on the IO scheduler and is
 * observed on the main thread. Its subscriber then launches a coroutine for the emit, since emit
 * suspends. Failures never reach collectors as exceptions: tag loads and searches emit an empty
 * NAllTagServerBean, and a merge emits false. The flows are MutableSharedFlow with no replay, so a
 * result emitted while nothing is collecting is not kept.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.merge

import android.app.Application
import com.seltanex.soltefen.base.vm.BaseViewModel
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean
import com.soltefen.thcommon.thread.BaseRxSubscriber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.ResponseBody
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TagMergeViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Cast to a plain Flow so that callers can collect but cannot emit.
     */
    private val _tags = MutableSharedFlow<NAllTagServerBean>()
    val tags = _tags as Flow<NAllTagServerBean>
    private val _search = MutableSharedFlow<NAllTagServerBean>()
    val search = _search as Flow<NAllTagServerBean>
    private val _merge = MutableSharedFlow<Boolean>()
    val merge = _merge as Flow<Boolean>

    /**
     * Loads one page of tags for the baby, passing nextPage to the service unchanged.
     */
    fun loadAllTags(babyId: Long, nextPage: String?) {
        ImageTagServiceFactory.getNAllTags(babyId, nextPage, null)
            .map {
                // Drop the built-in tags that cannot be merged
                val removeItems: ArrayList<NTagServerBean> = ArrayList()
                // Matches are gathered into a separate list and removed in one call afterwards,
                // because removing from it.tags while iterating over it could throw a
                // ConcurrentModificationException.
                for (tag in it.tags) {
                    // Only tag_flag decides: a tag flagged "weight" is dropped, while a tag with
                    // any other flag, or none, stays.
                    if (tag.tag_flag == "height"
                        || tag.tag_flag == "weight"
                        || tag.tag_flag == "daily"
                        || tag.tag_flag == "footprint_map"
                    ) {
                        removeItems.add(tag)
                    }
                }
                // Mutates the server bean in place and returns the same object, so the flow
                // receives the filtered list.
                it.tags.removeAll(removeItems)
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<NAllTagServerBean>() {

                override fun onNext(data: NAllTagServerBean) {
                    launch {
                        _tags.emit(data)
                    }

                }

                override fun onError(e: Throwable) {
                    launch {
                        // An error emits an empty bean, so collectors handle it like a page with
                        // no tags instead of an exception.
                        _tags.emit(NAllTagServerBean())
                    }
                }

            })
    }

    /**
     * Search results go to a separate flow and, unlike loadAllTags, are not stripped of the
     * built-in flags.
     */
    fun searchTags(babyId: Long, name: String) {
        ImageTagServiceFactory.searchTags(babyId, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<NAllTagServerBean>() {
                override fun onError(e: Throwable) {
                    launch {
                        _search.emit(NAllTagServerBean())
                    }

                }

                override fun onNext(data: NAllTagServerBean) {
                    launch {
                        _search.emit(data)
                    }
                }
            })
    }

    /**
     * The response body is never read: any onNext counts as success and emits true, and onError
     * emits false.
     */
    fun mergeTags(tagIds: List<String>, newTagName: String, babyId: Long) {
        ImageTagServiceFactory.mergeTags(tagIds, newTagName, babyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<ResponseBody?>() {
                override fun onError(e: Throwable?) {
                    launch {
                        _merge.emit(false)
                    }
                }

                override fun onNext(o: ResponseBody?) {
                    launch {
                        _merge.emit(true)
                    }
                }
            })
    }
}
