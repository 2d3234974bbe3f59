/*
 * Lets the user choose several tags for one child and merge them, starting from the tag passed in
 * through a sticky EventBus event. Paged results from vm.tags fill mergeSrcList, and search
 * results from vm.search fill mergeSearchList; setSrcList and setSearchList rebuild the adapter
 * list from these, with checked tags placed first. The checked tags are kept in mergeList, which
 * is replaced by the adapter's checked set when a search selection is confirmed. The merge button
 * opens TagMergePopup, and a successful vm.merge posts TagMergeEvent with the merged ids and
 * closes the screen.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.merge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.ActivityBaseHelper
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.ActivityTagMergeBinding
import com.seltanex.soltefen.helper.ext.autoHideInput
import com.seltanex.soltefen.helper.ext.collect
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.event.TagMergeEvent
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean
import com.seltanex.soltefen.widgets.THToast
import org.greenrobot.eventbus.EventBus

class TagMergeActivity : BaseActivityV2() {
    private lateinit var enterBean: NTagDetailActivity.EnterBean
    private lateinit var sourceTag: NTagServerBean
    var babyId = 0.toLong()
    /**
     * Ids sent with the last merge request, reused as the payload of TagMergeEvent once the merge
     * succeeds.
     */
    val mergeTags = ArrayList<String>()
    /**
     * Every loaded page of tags is appended here; in PreSearch it is replaced with a snapshot of
     * the adapter rows.
     */
    private val mergeSrcList = ArrayList<NTagServerBean>()
    private val mergeSearchList = ArrayList<NTagServerBean>()
    val vm: TagMergeViewModel by viewModels()
    private lateinit var vb: ActivityTagMergeBinding

    private val adapter: TagMergeAdapter by lazy {
        val adapter = TagMergeAdapter()
        // Rebuilding the list moves checked items to the top, so the item's position is looked up
        // again after the rebuild instead of reusing the clicked position.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            adapter.checked(item)
            when (state) {
                State.Search -> {
                    setSearchList()
                }
                else -> {
                    checked(item)
                    setSrcList()
                }
            }
            val index = adapter.data.indexOf(item).let { if (it == -1) 0 else it }
            // The header row comes before the data rows, so the header count is added. The payload
            // true lets the adapter update that one row instead of rebinding it fully.
            adapter.notifyItemChanged(adapter.headerLayoutCount + index, true)
            notifyMergeButton()
        }
        adapter
    }

    val mergeList = ArrayList<NTagServerBean>()

    /**
     * Toggles by id: adds the item if no tag with its id is in mergeList, otherwise removes every
     * entry with that id.
     */
    private fun checked(item: NTagServerBean) {
        val s = mergeList.filter {
            item.id == it.id
        }.getOrElse(0) { null }
        if (s == null) {
            mergeList.add(item)
        } else {
            mergeList.removeIf { it.id == item.id }
        }
    }

    private fun notifyMergeButton() {
        // The button is hidden only while a search shows no results.
        vb.mergeBtn.isVisible = !(state == State.Search && mergeSearchList.isEmpty())
        vb.mergeBtn.text = if (state == State.Search) {
            getString(R.string.confirm)
        } else {
            getString(R.string.merge_tag)
        }
        // Outside Search, a merge needs at least two tags. With only the source tag in mergeList
        // (size 1) the button is disabled.
        vb.mergeBtn.isEnabled = !(!(state == State.Search) && mergeList.size <= 1)
    }

    /**
     * When autoHideInput returns true, the event is consumed and not passed on to the normal
     * dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return autoHideInput(ev) || super.dispatchTouchEvent(ev)
    }

    enum class State {
        Normal,
        PreSearch,
        Search
    }

    /**
     * Set while a page request is in progress and cleared by the vm.tags collector, so loadData
     * never starts a second request at the same time.
     */
    private var isLoading = false
    /**
     * Null before the first page and after the last one. The vm.tags collector treats null as the
     * first-page case and clears mergeSrcList.
     */
    private var nextPage: String? = null

    override fun onCreateBase(): Int {
        return 0
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        val bean: NTagDetailActivity.EnterBean? =
            EventBus.getDefault().getStickyEvent(NTagDetailActivity.EnterBean::class.java)
        babyId = MemberProvider.getInstance().getCurrentSelectedMember()?.babyId ?: 0
        // Without the sticky bean or a selected child, the screen cannot load tags, so it closes
        // at once.
        if (bean == null || babyId == 0L) {
            THToast.show(R.string.data_load_failed)
            finish()
            return
        }
        enterBean = bean

        // The source tag is built from the entry bean: the tag id always, and moments, name,
        // counts and icon only when serverBean and its tag are present.
        sourceTag = NTagServerBean().also {
            it.id = enterBean.tagId
            enterBean.serverBean?.also { _bean ->
                it.moments = _bean.moments
                _bean.tag?.run {
                    it.tag_name = this.tag_name
                    it.pictures_count = this.pictures_count
                    it.videos_count = this.videos_count
                    it.tag_icon = this.tag_icon
                }
            }
        }
        // The source tag starts out checked, so mergeList always holds at least one tag on entry.
        mergeList.add(sourceTag)
        setSrcList()
    }

    private fun setSrcList() {
        // Source items whose id is already in the checked list
        val checked = ArrayList<NTagServerBean>()
        // Example: mergeSrcList [A, B, C] and mergeList [S, B] give the rows [S, B, A, C]. Because
        // removal goes by id, a tag that is in both lists appears only once.
        mergeSrcList.forEach { s ->
            mergeList.forEach { c ->
                if (s.id == c.id) {
                    checked.add(s)
                }
            }
        }
        val left = ArrayList<NTagServerBean>().also {
            it.addAll(mergeSrcList)
            it.removeAll(checked)
        }
        adapter.setCheckedData(mergeList).setDiffNewData((mergeList + left).toMutableList())
    }

    /**
     * Unlike setSrcList, only checked tags that are in the current search results are shown.
     * Example: results [X, Y, Z] with Y checked give [Y, X, Z].
     */
    private fun setSearchList() {
        val checkedTags = adapter.checkedTags()
        // Search results whose id is already checked
        val checked = ArrayList<NTagServerBean>()
        mergeSearchList.forEach { s ->
            checkedTags.forEach { c ->
                if (s.id == c.id) {
                    checked.add(s)
                }
            }
        }
        val left = ArrayList<NTagServerBean>().also {
            it.addAll(mergeSearchList)
            it.removeAll(checked)
        }
        adapter.setDiffNewData((checked + left).toMutableList())
    }

    private fun initObserver() {
        vm.tags.collect(this) {
            vb.mergeBtn.isVisible = true
            isLoading = false
            hideProgressDialog()

            if (it == null) {
                THToast.show(R.string.data_load_failed)
                return@collect
            }

            val list = it.tags!!
            // A null nextPage means this is the first page, so older rows are dropped instead of
            // being added to.
            if (nextPage == null) {
                mergeSrcList.clear()
            }
            mergeSrcList.addAll(list)
            setSrcList()
            // The cursor is updated only after the rows are added, so the check above still sees
            // the cursor that was used for this request.
            nextPage = it.next_page
        }
        vm.search.collect(this) {
            val list = it?.tags
            vb.mergeBtn.isVisible = list.isNullOrEmpty().not()
            mergeSearchList.clear()
            // An empty list lets the adapter show the empty view set in initViews.
            if (list.isNullOrEmpty()) {
                adapter.setList(null)
            } else {
                mergeSearchList.addAll(list)
                setSearchList()
            }
        }
        vm.merge.collect(this) {
            // On failure the screen stays open with its selection, so the user can try again.
            if (!it) {
                THToast.show(R.string.network_error)
                return@collect
            }

            THToast.show(R.string.toast_merge_success)
            EventBus.getDefault().post(TagMergeEvent(mergeTags))
            finish()
        }
    }

    override fun initActivityBaseView() {
        vb = ActivityTagMergeBinding.inflate(layoutInflater)
        setContentView(vb.root)
        setTitle(R.string.merge_tag)
        hideActionBar()

        initViews()
        initListeners()
        initObserver()

        THStatisticsUtils.recordEvent("tag_merge")
    }

    private fun initViews() {
        val member =
            MemberProvider.getInstance().getMemberByBabyId(babyId)
        vb.searchEditText.hint = Global.getString(R.string.search_tags, member.mDisplayName)

        vb.recyclerView.adapter = adapter
        adapter.setDiffCallback(object : DiffUtil.ItemCallback<NTagServerBean>() {
            override fun areItemsTheSame(oldItem: NTagServerBean, newItem: NTagServerBean): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NTagServerBean, newItem: NTagServerBean): Boolean {
                return oldItem == newItem
            }
        })
        // Each guard stops a second header, footer or empty view from being added if this runs
        // again.
        if (!adapter.hasHeaderLayout()) {
            val headerView = LayoutInflater.from(this).inflate(R.layout.item_merge_tags_header, null)
            adapter.setHeaderView(headerView)
        }
        if (!adapter.hasFooterLayout()) {
            val headerView = LayoutInflater.from(this).inflate(R.layout.item_tag_merge_bottom_space, null)
            adapter.setFooterView(headerView)
        }
        if (!adapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_merge_tag_seerch, null)
            adapter.setEmptyView(emptyView)
        }
    }

    private var state = State.Normal
    private fun switchMode(state: State) {
        this.state = state
        notifyUIState()
    }

    private fun search() {
        this.state = State.Search
        // Passes the current selection to the adapter, so tags already chosen stay checked in the
        // search results.
        adapter.setCheckedData(mergeList)
        notifyUIState()
        notifyMergeButton()
        vm.searchTags(babyId, getSearchContent())
    }

    private fun notifyUIState() {
        vb.searchGroup.isVisible = state != State.Normal
        vb.normalGroup.isVisible = state == State.Normal
        vb.maskView.isVisible = state == State.PreSearch
        when (state) {
            State.PreSearch -> {
                vb.searchEditText.setText("", TextView.BufferType.EDITABLE)
                vb.searchEditText.requestFocus()
                ActivityBaseHelper.showInput(this, vb.searchEditText)
                // Takes a snapshot of the rows shown now, so that Cancel can restore them with
                // setList.
                mergeSrcList.clear()
                mergeSrcList.addAll(adapter.data)
            }
            State.Normal, State.Search -> {
                ActivityBaseHelper.hideSoftInput(this, vb.searchEditText)
                vb.searchEditText.clearFocus()
            }
        }
        notifyMergeButton()
    }

    private fun initListeners() {
        vb.searchImageView.setOnClickListener {
            switchMode(State.PreSearch)
        }
        vb.backImageView.setOnClickListener {
            finish()
        }
        vb.cancelSearchTextView.setOnClickListener {
            switchMode(State.Normal)
            adapter.setCheckedData(mergeList).setList(mergeSrcList)
        }
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //RecyclerView 是否已经拖到底部
                    if (recyclerView.canScrollVertically(1).not()) {
                        // Paging stops when no next page is left or while search results are
                        // shown.
                        if (nextPage == null || state == State.Search) {
                            return
                        }
                        loadData()
                    }
                }
            }
        })
        vb.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (getSearchContent().isEmpty()) {
                    adapter.setList(null)
                    vb.mergeBtn.isVisible = false
                    vb.maskView.isVisible = false
                } else {
                    search()
                }
            }
            // Returning false lets the default editor-action handling still run.
            false
        }

        vb.mergeBtn.setOnClickListener {
            if (state == State.Search) {
                // Confirming a search replaces the whole selection with the adapter's checked set,
                // then rebuilds the source list around it.
                mergeList.clear()
                mergeList.addAll(adapter.checkedTags())
                switchMode(State.Normal)
                setSrcList()
            } else {
                // The popup count comes from the adapter's checked set, while the ids that are
                // sent come from mergeList.
                TagMergePopup(this).count(adapter.checkedSize())
                    .onMerge { tagName ->
                        mergeTags.clear()
                        mergeList.forEach { tag -> mergeTags.add(tag.id) }
                        vm.mergeTags(mergeTags, tagName, babyId)
                    }.show()
            }
        }
    }

    private fun getSearchContent(): String {
        return vb.searchEditText.text.toString().trim()
    }

    override fun loadDataOnCreate() {
        showDataLoadProgressDialog()
        loadData()
    }

    private fun loadData() {
        if (isLoading) {
            return
        }
        isLoading = true
        vm.loadAllTags(babyId, nextPage)
    }

    companion object {
        @JvmStatic
        fun launchActivity(context: Context, enterBean: NTagDetailActivity.EnterBean) {
            // Posted as sticky so that the new activity can read it in getIntentDataInActivityBase
            // after it starts.
            EventBus.getDefault().postSticky(enterBean)
            context.startActivity(Intent(context, TagMergeActivity::class.java))
        }
    }
}
