/*
 * Keeps paged search results for each search category, plus the uploader's family list, and
 * exposes both as shared flows. search asks the server for a page, turns moments and data items
 * into entities, appends them to the pages already held for that category, regroups them under
 * header rows keyed by age and photo date strings, stores the result in groupedMap and emits it.
 * removeByMomentId and updateDiaryMoment edit that stored result and re-emit it, so they change
 * nothing until a search for the category has succeeded. uploader emits the family list cached in
 * preferences first, then the fresh list from the server.
 */
package com.seltanex.soltefen.views.search

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.seltanex.soltefen.base.vm.BaseViewModel
import com.seltanex.soltefen.helper.ext.async
import com.seltanex.soltefen.helper.ext.formatList
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.SearchResultNew
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel
import com.seltanex.soltefen.views.search.data.GroupedSearchEntity
import com.seltanex.soltefen.views.search.data.SearchCategory
import com.seltanex.soltefen.views.search.data.SearchEntity
import com.soltefen.thcommon.SharedPreferenceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import velvenor.freedom.tools.LogHelper

class SearchViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "SearchViewModel"
    }

    private val _uploader = MutableSharedFlow<List<IMember>>()
    val uploader: Flow<List<IMember>> = _uploader

    /**
     * Receives null when a search fails or returns no body, and the full regrouped list for the
     * category otherwise.
     */
    private val _search = MutableSharedFlow<GroupedSearchEntity?>()
    val search: Flow<GroupedSearchEntity?> = _search

    /**
     * Holds, for each category, the merged list of all loaded pages, including header rows whose
     * data is null.
     */
    private val groupedMap = HashMap<SearchCategory, GroupedSearchEntity?>()

    fun search(
        lifecycleOwner: LifecycleOwner,
        q: String?,
        babyId: Long,
        userId: String? = null,
        type: SearchCategory,
        star: Boolean? = null,
        privacy: String? = null,
        page: Int? = null
    ) {
        // Page 1 starts a new query, so earlier pages are dropped; a null or later page appends to
        // what is held.
        if (page != null && page == 1) {
            groupedMap[type] = null
        }
        NormalServerFactory.search(
            q, babyId, userId, type.type, star, privacy, page,
            object : THDataCallback<SearchResultNew>() {
                override fun dataLoadSuccess(code: Int, data: SearchResultNew?) {
                    LogHelper.d(TAG, "code=$code,data=$data")
                    lifecycleOwner.async {
                        if (data != null) {
                            val searchList = parseResult(data)
                            // Older pages still contain header rows, which the filter below
                            // removes so they are rebuilt rather than repeated. For example, held
                            // [H(a,b), m1] plus new [m2 at (a,b)] filters to [m1, m2] and regroups
                            // to [H(a,b), m1, m2].
                            val previousData = groupedMap[type]?.data ?: listOf()
                            val mergeList = previousData + searchList
                            val filterList = mergeList.filter { it.data != null }
                            val groupedList = groupResult(filterList)
                            // total and next_page come from the latest page only.
                            val groupedData = GroupedSearchEntity(
                                data.total,
                                data.next_page,
                                groupedList
                            )
                            groupedMap[type] = groupedData
                            _search.emit(groupedData)
                        } else {
                            _search.emit(null)
                        }
                    }
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    LogHelper.e(TAG, "code=$code,serverError=$serverError")
                    // A failure emits null but leaves groupedMap unchanged, so later pages still
                    // append to the held data.
                    lifecycleOwner.launch { _search.emit(null) }
                }
            }
        )
    }

    fun removeByMomentId(lifecycleOwner: LifecycleOwner, momentId: String?, type: SearchCategory) {
        if (momentId == null) {
            return
        }
        groupedMap[type]?.let {
            // Header rows are removed first, and only NMoment entries whose id matches are
            // removed; events never match.
            val filterNull = it.data.filter { searchEntity -> searchEntity.data != null }.toMutableList()
            val result = filterNull.removeIf { searchEntity ->
                val moment = searchEntity.data
                if (moment is NMoment) {
                    return@removeIf moment.id == momentId
                }
                false
            }
            // Regrouping from the remaining items drops the header of any date group that is now
            // empty. total is lowered by exactly one.
            if (result) {
                lifecycleOwner.async {
                    val groupedList = groupResult(filterNull)
                    val groupedData = it.copy(total = it.total - 1, data = groupedList)
                    groupedMap[type] = groupedData
                    _search.emit(groupedData)
                }
            }
        }
    }

    /**
     * Moments come first, then data items, and page order is kept. init() runs on each item before
     * its date strings are read.
     */
    private fun parseResult(data: SearchResultNew): List<SearchEntity> {
        val searchList = mutableListOf<SearchEntity>()
        val originMomentList = data.moments
        if (originMomentList != null) {
            val momentList = originMomentList.map {
                it.init()
                SearchEntity(ageDateStr = it.ageDateStr, photoDateStr = it.photoDateStr, data = it)
            }
            searchList += momentList
        }
        val originDatas: List<SearchResultNew.Data>? = data.datas
        if (originDatas != null) {
            val datasList = originDatas.map { datas ->
                val moment = datas.moment
                val event = datas.event
                // Highlights from the wrapper are copied onto whichever of moment and event is
                // present.
                moment?.highlights = datas.highlights
                event?.highlights = datas.highlights
                moment?.init()
                event?.init()
                // "#" is used when neither item gives a date. data is null when both are missing,
                // and search filters such entries out.
                SearchEntity(
                    ageDateStr = moment?.ageDateStr ?: event?.ageDateStr ?: "#",
                    photoDateStr = moment?.photoDateStr ?: event?.photoDateStr ?: "#",
                    data = moment ?: event
                )
            }
            searchList += datasList
        }
        return searchList
    }

    /**
     * Items with the same (ageDateStr, photoDateStr) pair are gathered even when they are not
     * adjacent. The LinkedHashMap keeps groups in order of first appearance: [x(a,b), y(c,d),
     * z(a,b)] becomes [H(a,b), x, z, H(c,d), y]. The local map hides the field of the same name.
     */
    private fun groupResult(originList: List<SearchEntity>): MutableList<SearchEntity> {
        val startTime = System.currentTimeMillis()
        val groupedList = mutableListOf<SearchEntity>()
        val groupedMap = LinkedHashMap<Pair<String, String>, MutableList<SearchEntity>>()
        originList.forEach { data ->
            groupedMap.getOrPut(data.ageDateStr to data.photoDateStr) { mutableListOf() }.add(data)
        }
        groupedMap.forEach { (key, datas) ->
            groupedList.add(SearchEntity(key.first, key.second, null))
            groupedList += datas
        }
        LogHelper.d(TAG, "分组排序耗时 ${System.currentTimeMillis() - startTime} ms，共 ${originList.size} 条数据")
        return groupedList
    }

    fun uploader(member: IMember?) {
        if (member == null) return
        // 先获取缓存
        val cacheJson: String? = SharedPreferenceProvider.getInstance().getUserSPString("${member.mId}_memberDetailList", "")
        if (!TextUtils.isEmpty(cacheJson)) {
            val relationModel: UserRelationsServerModel = Gson().fromJson(cacheJson, UserRelationsServerModel::class.java)
            launch {
                _uploader.emit(relationModel.list.formatList())
            }
        }
        // 获取数据
        FamilyServerFactory.getFamilyListById(
            member.mId,
            null,
            false,
            object : THDataCallback<UserRelationsServerModel>() {
                override fun dataLoadSuccess(code: Int, data: UserRelationsServerModel?) {
                    data?.let {
                        // The fresh list is saved before it is emitted, so the next call can show
                        // it from the cache straight away.
                        SharedPreferenceProvider.getInstance().putUserSPString("${member.mId}_memberDetailList", Gson().toJson(it))
                        launch {
                            _uploader.emit(it.list.formatList())
                        }
                    }
                }

                // Failures are ignored, so subscribers keep whatever list the cache gave them.
                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                }
            }
        )
    }

    /**
     * Replaces the first entry whose NMoment id matches, in place. Header rows never match because
     * their data is null. The entry keeps its old date strings and position, since the list is not
     * regrouped.
     */
    fun updateDiaryMoment(moment: NMoment, type: SearchCategory) {
        launch {
            val groupedData = groupedMap[type] ?: return@launch
            val originList = groupedData
            val index = originList.data.indexOfFirst { searchEntity -> searchEntity.data is NMoment && (searchEntity.data as NMoment).id == moment.id }
            if (index == -1) return@launch
            originList.data[index] = originList.data[index].copy(data = moment)
            // The same object is stored back, so the map entry itself does not change before the
            // emit.
            groupedMap[type] = originList
            _search.emit(originList)
        }
    }
}
