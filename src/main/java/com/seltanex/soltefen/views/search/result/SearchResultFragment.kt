/*
 * Shows one search category's results in a paged grid with pull-to-refresh and a sticky date
 * header. update() stores the query and sets isUpdated. The next onResume, refresh or event then
 * calls loadData, which restarts at page 1 while isUpdated is set and asks SearchViewModel to
 * search. Results collected in loadDataOnCreate fill resultAdapter, advance page and clear
 * isUpdated. Scroll listeners request further pages and refresh the header. EventBus events from
 * other screens either remove one moment or reload the whole list, depending on enterType.
 */
package com.seltanex.soltefen.views.search.result

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.FragmentSearchListBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ext.collect
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.models.event.UpdateMomentContentEvent
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.model.BasicModel
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent
import com.seltanex.soltefen.views.diary.DiaryActivity
import com.seltanex.soltefen.views.search.SearchViewModel
import com.seltanex.soltefen.views.search.data.SearchCategory
import com.seltanex.soltefen.views.search.data.toSearchCategory
import kotlinx.coroutines.delay
import velvenor.freedom.tools.LogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultFragment:PagerFragmentV2() {

    companion object {
        private const val TAG = "SearchResultFragment"
        private const val KEY_CATEGORY = "CATEGORY"

        /**
         * The category travels as its int value under KEY_CATEGORY, and initActivityBaseView turns
         * it back with toSearchCategory.
         */
        fun newInstance(category: SearchCategory): SearchResultFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_CATEGORY, category.value)
            val fragment = SearchResultFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The binding is created lazily once, so every onCreateView returns the same root view.
     */
    private val binding:FragmentSearchListBinding by lazy {
        FragmentSearchListBinding.inflate(layoutInflater)
    }

    private var category: SearchCategory? = null
    private var babyId:Long = -1
    private var uploaderIds:String? = null
    private var privacy:String? = null
    /**
     * Page numbers start at 1. An update-driven load resets this to 1, and each successful
     * response replaces it with next_page.
     */
    private var page:Int? = 1
    /**
     * Set by update, pull-to-refresh and change events, and cleared when any search result
     * arrives. While it is true, loadData restarts paging and onResume reloads.
     */
    private var isUpdated:Boolean = false
    private var q: String? = null
    private var mCurrentPoiEntity: BasicModel? = null
    /**
     * Holds the layout or type of the last clicked item. Change events use it to choose between
     * removing one moment and reloading everything, and ignore events while it is empty.
     */
    internal var enterType:String = ""
    private val viewModel:SearchViewModel by viewModels()
    /**
     * Loads the next page only when the adapter is non-empty and in the Loading or Idle state, so
     * nothing is requested after NoMore or Failed until a refresh or update.
     */
    private val mLoadModeListener: LoadMoreListener by lazy {
        object : LoadMoreListener() {
            override fun onLoadMore() {
                if (resultAdapter.state() == LoadingState.Loading || resultAdapter.state() == LoadingState.Idle) {
                    if (!resultAdapter.isEmpty()) {
                        loadData()
                    }
                }
            }
        }
    }
    internal val resultAdapter:SearchResultAdapter by lazy {
        SearchResultAdapter().apply {
            onClickReload {
                loadData()
            }
            onClickItem { _, _, position ->
                if (position >= 0 && position + 1 <= data.size) {
                    val item = data[position]
                    // Here data is the clicked item's payload, which shadows the adapter's list.
                    when (val data = item.data) {
                        is NEvents -> {
                            enterType = data.layout
                            AlbumSocialActivity.launchActivity(this@SearchResultFragment.context, AlbumSocialEnterBean(data))
                        }
                        is NMoment -> {
                            enterType = data.type
                            // Items whose searchItemType is 2, -1, -2 or -3 do nothing on click.
                            if (data.searchItemType != 2 && data.searchItemType != -1 && data.searchItemType != -2 && data.searchItemType != -3) {
                                if (data.isRichText) {
                                    DiaryActivity.launchActivityByMomentId(
                                        this@SearchResultFragment.context,
                                        data.id
                                    )
                                } else {
                                    // The big-photo viewer gets a one-element list and opens at
                                    // index 0.
                                    val list = java.util.ArrayList<NMoment>()
                                    list.add(data)
                                    val member: IMember? = MemberProvider.getInstance().getMemberByBabyId(data.baby_id)
                                    // An unknown member gives false, which hides the tag button.
                                    // Otherwise the button needs admin rights, or upload rights
                                    // for someone in the family.
                                    val canUpload = member?.let {
                                        it.isAdmin() || (it.canUpload() && it.isOurFamily)
                                    } ?: false
                                    val enterEntity = NAlbumBigPhotoEnterBean(0, list)
                                        .setShowTagBtn(canUpload)
                                        .setShowOptionMenu(member?.let {
                                            // The option menu and description editing are both
                                            // allowed only for a known member who is not
                                            // view-only.
                                            !it.isOnlyCanView
                                        } ?: false)
                                        .setDescCanEdit(member?.let {
                                            !it.isOnlyCanView
                                        } ?: false)
                                    NAlbumBigPhotoActivity.launchActivity(
                                        this@SearchResultFragment.context,
                                        enterEntity
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    override fun initActivityBaseView() {
        // Missing arguments throw. A bundle without the key yields getInt's default of 0.
        val category = arguments?.let {
            it.getInt(KEY_CATEGORY).toSearchCategory()
        } ?: throw IllegalArgumentException("分类信息异常")

        initRecyclerView(category)
        initListener()

        // The field is set after initRecyclerView, which uses the parameter instead.
        this.category = category
    }

    private fun initListener() {
        // The spinner is always hidden after 2 seconds, whatever the response. Because
        // isRefreshing is still true during this loadData, the current list stays on screen
        // instead of being cleared.
        binding.srlSearch.setOnRefreshListener {
            launch {
                delay(2000)
                binding.srlSearch.isRefreshing = false
            }
            isUpdated = true
            mLoadModeListener.setLoading(true)
            loadData()
        }
        binding.recyclerView.addOnScrollListener(mLoadModeListener)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                notifyStickDate()
            }
        })
    }

    /**
     * The header shows the first visible item's age date and photo date. It is hidden when item 0
     * sits exactly at the top.
     */
    private fun notifyStickDate() {
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }
        if (binding.recyclerView.visibility == View.VISIBLE && firstVisibleItemPosition == 0) {
            val view = layoutManager.findViewByPosition(firstVisibleItemPosition)
            if (view?.top == 0) {
                mCurrentPoiEntity = null
                binding.layoutStickerDate.root.visibility = View.GONE
                return
            }
        }

        binding.layoutStickerDate.root.setBackgroundResource(R.color.divide_f5f5f5)
        // Work is done only when the first visible entity changes, checked by reference against
        // mCurrentPoiEntity. Entities with searchItemType -2 keep the previous header.
        val poiEntity = resultAdapter.data[firstVisibleItemPosition].data
        if (poiEntity != null && poiEntity.searchItemType != -2 && poiEntity !== mCurrentPoiEntity) {
            mCurrentPoiEntity = poiEntity
            var rightSubTitle: String? = null
            val dateText: String?
            if (poiEntity is NMoment) {
                dateText = poiEntity.ageDateStr
                // A leading space separates the subtitle from the title.
                rightSubTitle = " " + (mCurrentPoiEntity as NMoment).photoDateStr
            } else if (poiEntity is NEvents) {
                dateText = poiEntity.ageDateStr
                rightSubTitle = " " + (mCurrentPoiEntity as NEvents).photoDateStr
            } else {
                dateText = null
            }

            // The header is hidden when there is no date text, for example for an entity that is
            // neither NMoment nor NEvents.
            if (mCurrentPoiEntity == null || TextUtils.isEmpty(dateText)) {
                binding.layoutStickerDate.root.visibility = View.GONE
            } else {
                binding.layoutStickerDate.tvDateTitle.text = dateText
                binding.layoutStickerDate.tvDateSubTitle.text = rightSubTitle
                binding.layoutStickerDate.root.visibility = View.VISIBLE
            }
        }
    }

    private fun initRecyclerView(category: SearchCategory) {
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // ALL and DIARY use 2 columns, and every other category uses 3.
        layoutManager.spanCount = when (category) {
            SearchCategory.ALL,
            SearchCategory.DIARY -> 2
            else -> 3
        }
        // An empty adapter gets one full-width cell. View types -3, -2 and 2 fill a whole row;
        // with 3 columns a type-2 row spans 3 while other items take 1 each.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (resultAdapter.isEmpty()) {
                    return layoutManager.spanCount
                }
                return when (resultAdapter.getItemViewType(position)) {
                    -3,
                    -2,
                    2 -> {
                        layoutManager.spanCount
                    }
                    else -> 1
                }
            }
        }
        // q may still be null at this point. loadData passes the keyword again on update-driven
        // loads.
        resultAdapter.setSpanCount(layoutManager.spanCount).setKeyword(q)
        // The binding is reused across view recreation, so this guard keeps decorations from
        // stacking.
        if (binding.recyclerView.itemDecorationCount == 0)
            binding.recyclerView.addItemDecoration(SearchGridItemDecoration(DeviceUtils.dpToPx(5.0)))
        binding.recyclerView.adapter = resultAdapter
    }

    override fun loadDataOnCreate() {
        // Registration happens once and is undone in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Every emission ends the loading state and clears isUpdated. Null data marks the adapter
        // Failed.
        viewModel.search.collect(this) {
            mLoadModeListener.setLoading(false)
            isUpdated = false
            when {
                it?.data == null -> {
                    resultAdapter.state(LoadingState.Failed)
                }
                else -> {
                    resultAdapter.setResultCount(it.total)
                    resultAdapter.setList(it.data)
                    when {
                        // A next page keeps the state at Loading so load-more can fire again, and
                        // NoMore stops it.
                        it.next_page != null -> {
                            page = it.next_page
                            resultAdapter.state(LoadingState.Loading)
                        }
                        else -> {
                            resultAdapter.state(LoadingState.NoMore)
                        }
                    }
                    LogHelper.d(TAG, it.toString())
                }
            }
        }
    }

    /**
     * This picks up calls that loadData skipped while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        if (isUpdated)
            loadData()
    }

    fun loadData() {
        // Loads requested before resume are dropped here. onResume recovers them only when
        // isUpdated is set.
        if (!isResumed) return

        if (isUpdated) {
            page = 1
            resultAdapter.setKeyword(q)
            // Outside a pull-to-refresh, the old list is cleared and a loading state is shown.
            if (!binding.srlSearch.isRefreshing) {
                resultAdapter.setList(null)
                resultAdapter.state(LoadingState.Loading)
                resultAdapter.notifyDataSetChanged()
            }
        }
        LogHelper.d(TAG, String.format("loadData:category=%s", category))
        // A null category falls back to ALL, and only STAR sets the boolean flag.
        viewModel.search(this, q, babyId, uploaderIds, category ?: SearchCategory.ALL, category == SearchCategory.STAR, privacy, page)
    }

    override fun onCreateBase(): Int {
        return 0
    }

    /**
     * Stores the parameters without loading. The next onResume or loadData uses them, and
     * returning this allows chaining.
     */
    fun update(q: String?, babyId: Long, uploaderIds: String?, privacy: String?): SearchResultFragment {
        isUpdated = true
        this.q = q
        this.babyId = babyId
        this.uploaderIds = uploaderIds
        this.privacy = privacy
        return this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changeEvent: AlbumEventsChangeEvent) {
        // Events are ignored when no user is logged in.
        if (!Global.hasUser()) {
            return
        }
        if (enterType.isEmpty()) {
            return
        }
        val moment = changeEvent.moment
        // For rich text, only a non-null moment is removed. For other types, a null moment or a
        // collection entry triggers a full reload, and anything else removes that moment by id.
        if (enterType == "rich_text") {
            moment?.let {
                viewModel.removeByMomentId(this, it.id, category ?: SearchCategory.ALL)
            }
        } else {
            if (moment == null || enterType == "collection") {
                isUpdated = true
                loadData()
            } else {
                moment.id.let {
                    viewModel.removeByMomentId(this, it, category ?: SearchCategory.ALL)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changeEvent: UpdateMomentContentEvent) {
        // Only rich-text moments are pushed into the view model's diary update.
        val moment = changeEvent.moment ?: return
        if (moment.type == "rich_text") {
            viewModel.updateDiaryMoment(moment, category ?: SearchCategory.ALL)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
