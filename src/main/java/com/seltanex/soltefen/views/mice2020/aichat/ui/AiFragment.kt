/*
 * Runs an AI chat screen for the currently selected member's baby, filling one list adapter from
 * remote history pages, a local message store and streamed replies. Loading is gated on the view
 * existing and the page being visible. loadData picks the guide, remote history or the local
 * store, and the view-model flows collected in initObserver fill the list. Sending a question
 * (postChat or querySingleMilestone) stores and shows a row, streams the reply through AiHttpUtil
 * callbacks, then fetches follow-up questions into the footer. rvTouched suppresses auto-scroll,
 * isDestroyed silences late callbacks, and a member change resets paging before loading again.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ViewUtils
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.fragment.BaseMvvmFragment
import com.seltanex.soltefen.databinding.FragmentAiBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.MmkvHelper
import com.seltanex.soltefen.helper.ext.collect
import com.seltanex.soltefen.helper.ext.debounceClick
import com.seltanex.soltefen.helper.ext.getDpInt
import com.seltanex.soltefen.helper.ext.smoothMoveToPosition
import com.seltanex.soltefen.helper.ext.translationX
import com.seltanex.soltefen.helper.ext.vibratorCancel
import com.seltanex.soltefen.helper.ext.viewBinding
import com.seltanex.soltefen.helper.ext.getString as extString
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent
import com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent
import com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent
import com.seltanex.soltefen.views.mice2020.aichat.adapter.AiChatDifCallback
import com.seltanex.soltefen.views.mice2020.aichat.adapter.AiChatListAdapter
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMilestoneMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.FeedbackQuestion
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage
import com.seltanex.soltefen.views.mice2020.aichat.util.AiHttpUtil
import com.seltanex.soltefen.views.mice2020.aichat.vm.AIViewModel
import com.seltanex.soltefen.views.mice2020.aichat.widget.AiBottomInputView
import com.seltanex.soltefen.views.mice2020.aichat.widget.AiChatFooterView
import com.seltanex.soltefen.views.mice2020.aichat.widget.AiChatHeaderView
import com.seltanex.soltefen.views.mice2020.aichat.widget.AiChatLoadingView
import com.seltanex.soltefen.views.mice2020.aichat.widget.RelatedQuestionView
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import velvenor.freedom.tools.LogHelper
import kotlin.random.Random

/**
 * Fragment whose header, footer and loading views are built once in initViews and then attached to
 * or removed from mAdapter as the chat state changes.
 */
class AiFragment : BaseMvvmFragment(R.layout.fragment_ai) {

    internal val vb by viewBinding<FragmentAiBinding>()
    internal val viewModel: AIViewModel by viewModels()

    /**
     * Both are null until initViews creates them, so every use goes through a safe call; they are
     * reused across member changes rather than recreated.
     */
    var footerView: AiChatFooterView? = null
    var headerView: AiChatHeaderView? = null
    private var chatLoadingView: AiChatLoadingView? = null

    var defChatting = false
    var milestoneChatting = false
    /**
     * prepareLoadData acts only when this and isVisibleToUser are both true, so the title and
     * empty check wait for whichever of onViewCreated or setUserVisibleHint comes last.
     */
    private var isViewInitiated = false
    private var isDataInitiated = false
    /**
     * Set inside showFirstMilestone after the milestone row is built; while true, later calls
     * return immediately so the row is added at most once.
     */
    var isShowedMilestone = false
    /**
     * Records that initData found no selected member; the MemberCacheRefreshEvent handler retries
     * loadData only while this is true.
     */
    private var firstBabyNull = false
    /**
     * Set by onDestroyView and onDestroy and cleared in onViewCreated; every streaming callback
     * checks it first and returns, so late chunks never touch a torn-down view.
     */
    var isDestroyed = false
    private var isFirstEnter: Boolean = false
    val mAdapter = AiChatListAdapter(ArrayList()) // 对话列表的adapter
    /**
     * Starts at 1; only page 1 replaces the adapter contents, and the counter advances each time a
     * returned page is full.
     */
    var pageNum = 1 //历史请求页数
    private var isVisibleToUser = false
    /**
     * Set by any touch on the list; rvToBottom does nothing while it is true. Each new request
     * resets it so auto-scroll resumes for the next reply.
     */
    var rvTouched = false
    /**
     * Refreshed from the host activity on each querySingleMilestone call.
     */
    private var milestoneMsg: AiChatMilestoneMessage? = null

    /**
     * Starts at 0, which the initial load reads; pull-to-refresh increments it first, so the first
     * pull reads page 1.
     */
    var pageNumDB = 0 //查询本地数据库的页数
    private var isChangeBaby = false
    private var scrollState = 0 // recyclerview的滑动状态
    internal var fragmentHidden = false//此fragment是否隐藏状态
    /**
     * Holds the row built from the latest guide response; it is stored with the JSON of the guide
     * as its question.
     */
    internal var helloItem: ItemAiChatMessage? = null

    override fun lazyLoadData() {
    }

    /**
     * Clearing isDestroyed here matters because onDestroyView sets it while the fragment instance
     * can still get a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewInitiated = true
        isDestroyed = false
        prepareLoadData()
    }

    /**
     * Pager visibility hint; together with onViewCreated this decides when prepareLoadData can do
     * its work.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        prepareLoadData()
    }

    /**
     * Can run more than once, once for each time the hint turns true after the view exists, so its
     * steps must tolerate repeats.
     */
    private fun prepareLoadData() {
        if (isVisibleToUser && isViewInitiated) {
            setTitle()
            verifyMemberEmpty()
            isDataInitiated = true
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("AiFragment  onPause")
    }

    /**
     * Clearing visibility here, and restoring it in onResume, makes the guide collector skip
     * attaching the header while the screen is stopped.
     */
    override fun onStop() {
        super.onStop()
        LogUtils.d("AiFragment  onStop")
        isVisibleToUser = false
    }

    /**
     * Pending chat requests are cancelled before super so their callbacks, already guarded by
     * isDestroyed, stop arriving.
     */
    override fun onDestroy() {
        isDestroyed = true
        AiHttpUtil.cancelAllRequest()
        super.onDestroy()
    }

    /**
     * Re-checks the empty state because the shown timeline members may have changed while the
     * screen was away.
     */
    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        verifyMemberEmpty()
    }

    override fun initObserver() {
        super.initObserver()
        // Shared by every emission of the milestone flow for the fragment's lifetime and never
        // reset, so the periodic scroll counts chunks across all milestone answers.
        var i = 0
        viewModel.milestoneQuestions.collect(this@AiFragment) { aiCharMsg ->
            // 里程碑提问回调
            ViewUtils.runOnUiThread {
                addFooter()
                footerView?.removeRelatedQuestionView()
                footerView?.addEmptyRelatedQuestion()
            }
            val content = aiCharMsg?.content
            if (aiCharMsg != null && content != null) {
                cancelHeaderAndFooterRefreshAni()
                ViewUtils.runOnUiThread {
                    // Non-last emissions append their content to the footer; the last one persists
                    // its content for the baby and only then enables clicks on the questions.
                    if (!aiCharMsg.last) {
                        footerView?.let {
                            it.showRelatedQuestion(true)
                            it.addRelatedQuestionData(content)
                        }
                        // The counter only advances while the list is untouched, because &&
                        // short-circuits; with no touch, the 10th, 20th, 30th… chunk scrolls to
                        // the bottom.
                        if (!rvTouched && ++i % 10 == 0) {
                            rvToBottom()
                            rvTouched = false
                        }
                    } else {
                        // Persisting runs off the main thread and is skipped when there is no
                        // selected baby or the content is null.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val babyId = MemberProvider.getInstance().currentSelectedMember?.baby?.id
                                ?: return@launch
                            MmkvHelper.saveFooterRelatedQuestion(babyId.toString(), aiCharMsg.content ?: return@launch)
                        }
                        footerView?.setRelatedQuestionClickListener()
                    }
                }
            }
        }

        viewModel.aiChat.collect(this@AiFragment) {
            // chat 回调
        }

        // Pages history: page 1 fills the list, a full page (items at least size) asks for the
        // next one, and every page's items are written to the local store. Example with size 10:
        // page 1 returns 10 rows, so they are shown and page 2 is requested; page 2 returns 4, so
        // they are only stored and paging stops. An empty or null first page falls back to the
        // guide, and an empty or null later page reads the local store.
        viewModel.chatHistoryList.collect(this@AiFragment) { aiChatHistory ->
            //10条历史聊天记录回调
            dismissLoading()
            if (aiChatHistory != null) {
                if (!aiChatHistory.items.isNullOrEmpty()) {
                    if (pageNum == 1) {
                        // Only the first ten items are shown, reversed so that the first returned
                        // item ends up last, next to the bottom of the list.
                        val firstList =
                            aiChatHistory.items.take(10).reversed().toMutableList()
                        mAdapter.setDiffNewData(firstList)
                        rvToBottom()
                    }
                    if (aiChatHistory.items.size >= aiChatHistory.size) {
                        pageNum += 1
                        viewModel.queryChatHistoryList(pageNum)
                        rvToBottom()
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                aiChatHistory.items?.forEach { viewModel.updateAiCHatMsg(it) }
                            }
                        }
                    } else {
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                aiChatHistory.items?.forEach { viewModel.updateAiCHatMsg(it) }
                            }
                        }
                    }
                } else {
                    if (pageNum == 1) {
                        //空数据
                        isFirstEnter = true
                        mAdapter.data.clear()
                        mAdapter.setDiffNewData(ArrayList())
                        viewModel.queryChatGuide()
                    } else {
                        queryListByDb()
                    }
                }
            } else {
                if (pageNum > 1) {
                    queryListByDb()
                } else {
                    isFirstEnter = true
                    viewModel.queryChatGuide()
                }
            }
        }

        viewModel.chatGuide.collect(this@AiFragment) {
            // guide 回调
            dismissLoading()
            // With no categories the guide is ignored entirely: no header is shown and no hello
            // row is stored.
            if (it?.parenting_categorization == null || it.parenting_categorization.isEmpty()) return@collect

            headerView?.isVisible = true
            headerView?.let { header ->
                header.isVisible = true
                header.setGuideData(it)
            }
            // The header is attached only while visible and initiated; otherwise it keeps the
            // guide data but is not in the adapter.
            if (isVisibleToUser && isViewInitiated) {
                addHead()
            }
            // The serialized guide becomes the question of a row flagged true, which queryListByDb
            // filters out when it reads rows back.
            val guideJson = GsonUtils.toJson(it)
            if (TextUtils.isEmpty(guideJson)) return@collect
            lifecycleScope.launch(Dispatchers.IO) {
                val baby = MemberProvider.getInstance().currentSelectedMember?.baby ?: return@launch
                helloItem = ItemAiChatMessage(
                    Random.nextInt(), baby.id.toString(), true, TimeUtils.getNowMills().toString(),
                    "", guideJson, "", UserProvider.getUser()?.id?.toString() ?: "", "1",
                    false, "", ItemAiChatMessage.MSG_TYPE_DEF
                )
                helloItem?.let { item -> viewModel.updateAiCHatMsg(item) }
            }
        }
    }

    /**
     * The keyboard listener hides or shows the host's tab layout; if the host is not
     * Mice2020MainActivity the cast throws and the error is only logged.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        footerView = AiChatFooterView(mContext)
        headerView = AiChatHeaderView(mContext)
        chatLoadingView = AiChatLoadingView(mContext)
        setTitle()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white).setOnKeyboardListener {
                    isPopup: Boolean, keyboardHeight: Int ->
                try {
                    activity?.apply {
                        (this as Mice2020MainActivity).hideOrShowTabLayout(isPopup)
                    }
                } catch (e: Exception) {
                    LogHelper.e("$e")
                }
            }.keyboardEnable(true).init()

        vb.rvList.apply {
            layoutManager = LinearLayoutManager(mContext)
            // Streaming replies refresh rows many times a second; with no item animator these
            // refreshes redraw without change animations.
            itemAnimator = null
            adapter = mAdapter
        }
        // setDiffNewData in the history collector depends on this callback to compare the old and
        // new lists.
        mAdapter.setDiffCallback(AiChatDifCallback())
        headerView?.visibility = View.VISIBLE
        footerView?.visibility = View.GONE
    }

    /**
     * The spinner is shown in both branches and hidden later by the collectors or queryListByDb;
     * with no member only the empty page is shown and nothing is requested.
     */
    override fun initData() {
        val member = MemberProvider.getInstance().currentSelectedMember
        showLoading()
        if (member == null) {
            firstBabyNull = true
            showEmpty(true)
        } else {
            firstBabyNull = false
            showEmpty(false)
            loadData()
        }
    }

    /***
     * 时间线上显示的成员为空则显示空页面
     */
    private fun verifyMemberEmpty(): Boolean {
        val selectedMember = MemberProvider.getInstance().currentSelectedMember
        val memberCount = MemberProvider.getInstance().timelineShowMembers.size
        if (MemberProvider.getInstance().timelineShowMembers.size == 0) {
            showEmpty(true)
            return true
        } else {
            showEmpty(false)
        }

        return false
    }

    /***
     * 对话界面初始化数据请求
     */
    private fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (viewModel.queryAllCountByBabyId() <= 0) {
                val currentSelectMember = MemberProvider.getInstance().currentSelectedMember
                if (currentSelectMember?.baby != null) {
                    if (TimeUtils.getTimeSpanByNow(
                            currentSelectMember.createdDate, TimeConstants.HOUR
                        ) < 24 // 成员创建不足24小时
                    ) {
                        viewModel.queryChatGuide()
                    } else {
                        viewModel.queryChatHistoryList(pageNum)
                    }
                }
            } else {
                // 查询数据库
                queryListByDb()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mAdapter.addChildClickViewIds(R.id.expandTv)
        // Expanding updates the in-memory row at once and the stored copy, found by its created_at
        // timestamp, on IO; the list is then refreshed at that position.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ItemAiChatMessage
            when (view.id) {
                R.id.expandTv -> {
                    item.expand = true
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.querySingleMsgByDate(item.created_at)?.let {
                            it.expand = true
                            viewModel.updateAiCHatMsg(it)
                        }
                    }
                    mAdapter.data[position].expand = true
                    mAdapter.notifyItemChanged(position)
                    mAdapter.updateDataPayload()
                }
            }
        }


        //快捷功能的悬浮图标
        vb.llFloatBtn.debounceClick {
            querySingleMilestone()
        }
        // Returning false leaves every gesture to the list itself; the listener only records that
        // the user touched it.
        vb.rvList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                rvTouched = true
                return false;
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        vb.clRoot.setOnClickListener { KeyboardUtil.hideKeyboard(vb.clRoot) }
        vb.inputView.setOnActionListener(object : AiBottomInputView.ActionListener {
            override fun onClickVoice(type: AiBottomInputView.InputType) {
                THStatisticsUtils.recordEventOnlyToOurServer(
                    "robot_input_switch", type.value
                )
            }

            // The footer is hidden before posting so stale follow-up questions disappear while the
            // new answer streams.
            override fun onClickSend(content: String) {
                footerView?.visibility = View.GONE
                postChat(content)
            }

            // Cancels every pending request, including the streaming answer.
            override fun onClickStop() {
                AiHttpUtil.cancelAllRequest()
            }
        })

        // headerview 添加引导语问题监听
        headerView?.setOnItemQuestionClickListener(object : RelatedQuestionView.OnItemQuestionClickListener {
            // Header guide questions can carry a leading ordinal, which deleteNumber strips before
            // sending.
            override fun onRelatedItemClick(question: String) {
                if (question.isNotEmpty()) {
                    val processQuestion = deleteNumber(question)
                    postChat(processQuestion)
                }
            }

            override fun onRelatedRefresh() {
            }
        })

        // 更多问题的监听
        footerView?.setOnItemMoreQuestionClickListener(object : AiChatFooterView.OnItemMoreQuestionClickListener {
            // Footer "more" questions are sent as they are, with no number stripping.
            override fun onItemClick(question: FeedbackQuestion) {
                if (!question.content.isNullOrEmpty()) {
                    footerView?.visibility = View.GONE
                    postChat(question.content)
                }
            }
        })


        // related问题的监听
        footerView?.setOnItemQuestionClickListener(object : RelatedQuestionView.OnItemQuestionClickListener {
            override fun onRelatedItemClick(question: String) {
                if (question.isNotEmpty()) {
                    val processQuestion = deleteNumber(question)
                    footerView?.visibility = View.GONE
                    postChat(processQuestion)
                }
            }

            // Cancels the running related-question request before re-querying, so the old and new
            // streams do not both fill the footer; the default arguments mean the refreshed result
            // is not persisted.
            override fun onRelatedRefresh() {
                AiHttpUtil.cancelRelatedRequest()
                foldFloatBtn(true)
                queryRelatedQuestion()
            }
        })

        // chatAi 管理功能监听
        vb.btnManage.debounceClick {
        }

        // AI 跟多功能监听
        vb.ivMore.debounceClick {
        }

        // Incrementing first means each pull reads the next older page after the one already
        // shown.
        vb.swipeRefreshLayout.setOnRefreshListener {
            pageNumDB++
            queryListByDb()
        }

        vb.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
            }
        })
    }

    private fun addChatLoadingFooter() {
        mAdapter.removeAllFooterView()
        chatLoadingView?.let { mAdapter.addFooterView(it) }
    }

    /***
     * 获取问题去除掉开头的数字序号，只要问题部分
     */
    private fun deleteNumber(content: String): String {
        var processQuestion = content
        if (content.contains(".")) {
            val split = content.split(".")

            if (split.isNotEmpty()) {
                val firstStr = split[0]
                if (Regex("[0-9]+").matches(firstStr)) {
                    val builder = StringBuilder()
                    split.forEachIndexed { index, s ->
                        if (index != 0) {
                            if (index > 1) builder.append(".")
                            builder.append(s)
                        }
                    }
                    processQuestion = builder.toString().trim()
                }
            }
        }
        return processQuestion
    }

    /**
     * Returns early when already shown or when the host activity has no milestone message. The row
     * carries both the question and the reply; it is stored on IO and added on Main.
     * isShowedMilestone is set only once a row is built, so with no baby a later call tries again.
     * The footer is attached and given the milestone data regardless.
     */
    internal fun showFirstMilestone() {
        if (isShowedMilestone) {
            return
        }

        val milestoneMsg =
            (mActivity as Mice2020MainActivity).aiChatMilestoneMsg ?: return
        if (milestoneMsg.message == null) {
            return
        }

        lifecycleScope.launch {
            val item =
                async {
                    val baby =
                        MemberProvider.getInstance().currentSelectedMember?.baby
                            ?: return@async null

                    return@async ItemAiChatMessage(
                        Random.nextInt(), baby.id.toString(), false, TimeUtils.getNowMills().toString(),
                        milestoneMsg.message.kind, milestoneMsg.message.question, milestoneMsg.message.reply,
                        milestoneMsg.message.user_id.toString(), "1", false, "",
                        ItemAiChatMessage.MSG_TYPE_MILESTONE, false
                    )
                }.await() ?: return@launch


            //展示引导语,链接问题
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.updateAiCHatMsg(item)
                withContext(Dispatchers.Main) {
                    mAdapter.addData(item)
                    rvToBottom()
                }
            }

            // Saves the milestone's follow-up reply under the row's baby id, the same store the
            // footer questions are written to elsewhere.
            if (milestoneMsg.question_message?.reply != null) {
                MmkvHelper.saveFooterRelatedQuestion(
                    item.baby_id, milestoneMsg.question_message?.reply!!
                )
            }

            isShowedMilestone = true
        }

        addFooter()

        footerView?.visibility = View.VISIBLE
        with(footerView) {
            this?.setMileStoneData(milestoneMsg)
        }
    }

    /**
     * Reads page pageNumDB on IO, then on Main ends both the refresh indicator and the spinner
     * whether or not rows came back.
     */
    private fun queryListByDb() {
        lifecycleScope.launch {
            val list =
                async(Dispatchers.IO) {
                    viewModel.queryListByPage(pageNumDB)
                }.await()
            withContext(Dispatchers.Main) {
                vb.swipeRefreshLayout.isRefreshing = false
                dismissLoading()
                if (!list.isNullOrEmpty()) {
                    // Rows from the local store are older messages, so they go to the top. Only
                    // page 0 jumps to the bottom, and a pull-to-refresh keeps its position. The
                    // stored guide (isHello, its JSON in question) is not a chat row.
                    mAdapter.addData(0, list.filter { !it.isHello })
                    if (pageNumDB == 0) rvToBottom()
                }
            }
        }
    }

    /**
     * Streams a milestone answer into a new row whose reply starts empty. When the activity has no
     * milestone message or there is no baby, the float button is unfolded and nothing is sent. On
     * the last chunk the reply is persisted and milestone questions are fetched with this row, so
     * they are saved for its baby.
     */
    internal fun querySingleMilestone() {
        rvTouched = false
        var i = 0
        mAdapter.removeAllFooterView()
        footerView?.removeRelatedQuestionView()
        rvTouched = false
        lifecycleScope.launch {
            val item = async {
                milestoneMsg = (mActivity as Mice2020MainActivity).aiChatMilestoneMsg
                val question = milestoneMsg?.message ?: return@async null
                val baby = MemberProvider.getInstance().currentSelectedMember?.baby
                    ?: return@async null
                ItemAiChatMessage(
                    Random.nextInt(), baby.id.toString(), false, TimeUtils.getNowMills().toString(),
                    question.kind, question.question, "", question.user_id.toString(), "1",
                    false, "", ItemAiChatMessage.MSG_TYPE_MILESTONE
                )
            }
            // Runs foldFloatBtn(false) only when the row is null; the next await returns the same
            // completed result.
            item.await()?.also {} ?: foldFloatBtn(false)
            val message = item.await() ?: return@launch
            vb.inputView.showStopBtn()
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.updateAiCHatMsg(message)
                withContext(Dispatchers.Main) { mAdapter.addData(message) }
            }
            rvToBottom()

            AiHttpUtil.querySingleMilestone(object : AiHttpUtil.CallBack {
                override fun onCallBack(result: String, resultAll: String, isLast: Boolean) {
                    if (isDestroyed) return
                    ViewUtils.runOnUiThread {
                        // resultAll is the accumulated answer so far, so each chunk replaces the
                        // reply rather than appending to it.
                        message.reply = resultAll
                        mAdapter.updateDataPayload()
                        if (!rvTouched && ++i % 10 == 0) rvToBottom()
                        if (isLast) {
                            updateItem(message, resultAll)
                            vb.inputView.showStopBtn(false)
                            queryMilestoneQuestions(message)
                        }
                    }
                }

                override fun onCallBackError(result: String, isLast: Boolean) {
                    if (isDestroyed) return
                    ViewUtils.runOnUiThread {
                        vb.inputView.showStopBtn(false)
                        foldFloatBtn(false)
                    }
                }
            })
        }
    }

    /***
     * 悬浮按钮是否折叠显示布局
     * @param isFold true 折叠布局 false 显示
     */
    internal fun foldFloatBtn(isFold: Boolean) {
        val translationX = if (DeviceUtils.isRtl()) { // RTL
            -vb.tvFloatMilestone.width.toFloat() - vb.llFloatBtn.paddingEnd
        } else {    // 非RTL
            vb.tvFloatMilestone.width.toFloat() + vb.llFloatBtn.paddingEnd
        }
        vb.llFloatBtn.translationX(translationX, isFold)
        vb.llFloatBtn.isEnabled = !isFold
    }

    /**
     * Streams milestone follow-up questions into the footer. The first non-last chunk attaches and
     * shows the footer, scrolls 73dp and resets the question area; every non-last chunk appends
     * its own result, not the running total. The last chunk persists resultAll when a row was
     * given and enables clicks. Errors restore the footer state.
     */
    internal fun queryMilestoneQuestions(item: ItemAiChatMessage? = null) {
        rvTouched = false
        var i = 0
        AiHttpUtil.queryMilestoneQuestions(object : AiHttpUtil.CallBack {
            override fun onCallBack(result: String, resultAll: String, isLast: Boolean) {
                if (isDestroyed) return
                cancelHeaderAndFooterRefreshAni()
                ViewUtils.runOnUiThread {
                    if (!isLast) {
                        footerView?.also {
                            if (++i == 1) {
                                addFooter()
                                showFooter(true)
                                rvScrollBy()
                                it.removeRelatedQuestionView()
                                it.addEmptyRelatedQuestion()
                            }
                            it.showRelatedQuestion(true)
                            it.addRelatedQuestionData(result)
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            item?.let { MmkvHelper.saveFooterRelatedQuestion(it.baby_id, resultAll) }
                        }
                        footerView?.setRelatedQuestionClickListener()
                    }
                }
            }

            override fun onCallBackError(result: String, isLast: Boolean) {
                if (isDestroyed) return
                ViewUtils.runOnUiThread {
                    footerView?.refreshUIState()
                    cancelHeaderAndFooterRefreshAni()
                }
            }
        })
    }

    /*
    * 点击发送消息
    * */
    private fun postChat(send: String) {
        mAdapter.removeAllFooterView()
        rvTouched = false
        KeyboardUtil.hideKeyboard(vb.inputView.rootView)
        footerView?.removeRelatedQuestionView()
        lifecycleScope.launch {
            val item =
                async {
                    val baby = MemberProvider.getInstance().currentSelectedMember?.baby
                        ?: return@async null
                    ItemAiChatMessage(
                        Random.nextInt(), baby.id.toString(), false, TimeUtils.getNowMills().toString(),
                        "", send, "", UserProvider.getUser()?.id?.toString() ?: "", "1",
                        false, "", ItemAiChatMessage.MSG_TYPE_DEF
                    )
                }
            val message = item.await() ?: return@launch

            vb.inputView.showStopBtn()
            foldFloatBtn(true)
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.updateAiCHatMsg(message)
                withContext(Dispatchers.Main) { mAdapter.addData(message) }
            }
            vb.rvList.post {
                rvToBottom()
                if (!SharedPreferenceProvider.getInstance()
                        .getAppSPBoolean("report_ai_send_message", false)
                ) {
                    THStatisticsUtils.recordEvent("robot_send_message")
                    SharedPreferenceProvider.getInstance().putAppSPBoolean(
                        "report_ai_send_message", true
                    )
                }
                var i = 0
                // The counter is local to this send, so every reply scrolls on its own 10th, 20th…
                // untouched chunk; the last chunk persists the reply and fetches related questions
                // tied to this row.
                AiHttpUtil.chat(send, object : AiHttpUtil.CallBack {
                    override fun onCallBack(result: String, resultAll: String, isLast: Boolean) {
                        if (isDestroyed) return
                        ViewUtils.runOnUiThread {
                            message.reply = resultAll
                            mAdapter.updateDataPayload()
                            if (!rvTouched && ++i % 10 == 0) rvToBottom()
                            if (isLast) {
                                updateItem(message, resultAll)
                                vb.inputView.showStopBtn(false)
                                queryRelatedQuestion(false, message)
                            }
                        }
                    }

                    override fun onCallBackError(result: String, isLast: Boolean) {
                        if (isDestroyed) return
                        ViewUtils.runOnUiThread {
                            vb.inputView.showStopBtn(false)
                            foldFloatBtn(false)
                        }
                    }
                })
            }
        }
    }

    /*
    * 更新数据库数据
    * */
    internal fun updateItem(message: ItemAiChatMessage, resultAll: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val storedMessage = viewModel.querySingleMsgByDate(message.created_at)
            storedMessage?.also {
                it.reply = resultAll
                viewModel.updateAiCHatMsg(it)
            }
        }
        message.reply = resultAll
    }

    /***
     * 跳转到列表最后一项
     */
    internal fun rvToBottom(isSmooth: Boolean = false) {
        if (rvTouched) return
        try {
            val itemCount = mAdapter.itemCount - 1
            vb.rvList.smoothMoveToPosition(itemCount, isSmooth)
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /***
     * 相关问题
     */
    internal fun queryRelatedQuestion(isHead: Boolean = false, item: ItemAiChatMessage? = null) {
        rvTouched = false
        var i = 0
        AiHttpUtil.queryRelatedQuestions(object : AiHttpUtil.CallBack {
            override fun onCallBack(result: String, resultAll: String, isLast: Boolean) {
                if (isDestroyed) return

                cancelHeaderAndFooterRefreshAni()
                ViewUtils.runOnUiThread {
                    if (!isLast) {
                        footerView?.also {
                            if (++i == 1) {
                                addFooter()
                                showFooter(true)
                                rvScrollBy()
                                it.removeRelatedQuestionView()
                                it.addEmptyRelatedQuestion()
                            }
                            it.showRelatedQuestion(true)
                            it.addRelatedQuestionData(result)
                        }
                    } else {
                        foldFloatBtn(false)
                        lifecycleScope.launch(Dispatchers.IO) {
                            item?.let { MmkvHelper.saveFooterRelatedQuestion(it.baby_id, resultAll) }
                        }
                        footerView?.setRelatedQuestionClickListener()
                    }
                }
            }

            override fun onCallBackError(result: String, isLast: Boolean) {
                if (isDestroyed) return
                ViewUtils.runOnUiThread { foldFloatBtn(false) }
                cancelHeaderAndFooterRefreshAni()
            }
        })
    }

    /***
     * RecyclerView纵向滑动dy距离
     */
    private fun rvScrollBy(dy: Int = getDpInt(73)) {
        vb.rvList.scrollBy(0, dy)
    }

    /**
     * The count check keeps repeated guide emissions from stacking several headers.
     */
    private fun addHead() {
        if (mAdapter.headerLayoutCount <= 0 && headerView != null) mAdapter.addHeaderView(headerView!!)

    }

    /**
     * Attaches the footer only once, but makes it visible on every call.
     */
    private fun addFooter() {
        if (mAdapter.footerLayoutCount <= 0 && footerView != null) mAdapter.addFooterView(footerView!!)
        showFooter(true)
    }

    private fun updateRelated(message: ItemAiChatMessage, resultAll: String) {
        val aiChatMessage = viewModel.querySingleMsgByDate(message.created_at)
        aiChatMessage?.let {
            it.relatedQuestion = resultAll
            viewModel.updateAiCHatMsg(it)

        }
    }

    private fun cancelHeaderAndFooterRefreshAni() {
        footerView?.clearRefreshAni()
    }

    /**
     * Posts to the UI thread so streaming callbacks can call it from any thread.
     */
    private fun showFooter(isShow: Boolean) {
        ViewUtils.runOnUiThread {
            footerView?.isVisible = isShow
        }
    }

    /**
     * Shows either the empty page or the input and list, never both, and resets the title to
     * match.
     */
    private fun showEmpty(isShow: Boolean) {
        ThreadHelper.runOnUI {
            vb.noBabyEmpty.isVisible = isShow
            vb.inputView.isVisible = !isShow
            vb.rvList.isVisible = !isShow
            if (isShow) {
                vb.tvTitle.text = extString(R.string.bebe_gpt)
            } else {
                setTitle()
            }
        }
    }

    private fun showLoading() {
        vb.viewLoading.isVisible = true
        vb.viewLoading.show()
    }

    /**
     * Posted to the UI thread because flow collectors and coroutines call it.
     */
    internal fun dismissLoading() {
        ViewUtils.runOnUiThread {
            vb.viewLoading.isVisible = false
            vb.viewLoading.hide()
        }
    }

    /**
     * Full reset for a new member: headers, footers and rows are cleared, both page counters
     * return to their starting values and pending requests are cancelled before loadData requests
     * data for the new member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimelineMemberChangeEvent) {
        verifyMemberEmpty()
        rvTouched = false
        setTitle()
        showLoading()
        mAdapter.removeAllHeaderView()
        mAdapter.removeAllFooterView()
        mAdapter.data.clear()
        mAdapter.setNewInstance(ArrayList())
        pageNum = 1 // 历史聊天记录请求的页数
        pageNumDB = 0 // 数据库读取聊天记录的页数
        isChangeBaby = true // 是否切换宝宝
        AiHttpUtil.cancelAllRequest() // 取消所有的对话相关接口请求
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimelineMemberResortEvent?) {
        verifyMemberEmpty()
    }

    /**
     * Only acts while no member had been found; it re-checks the selection and reloads, and later
     * events are ignored once a member exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberCacheRefreshEvent) {
        if (firstBabyNull) {
            firstBabyNull = MemberProvider.getInstance().currentSelectedMember == null
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberDeleteEvent?) {
    }

    companion object {
        /**
         * Arguments are an empty bundle.
         */
        fun newInstance(): AiFragment {
            val fragment = AiFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Formats the selected baby's nickname into the title and falls back to the generic title with
     * no baby.
     */
    private fun setTitle() {
        val baby = MemberProvider.getInstance().currentSelectedMember?.baby
        if (baby != null) {
            vb.tvTitle.text = getString(
                R.string.suffix_parenting_assistant,
                baby.nickname
            )
        } else {
            vb.tvTitle.text = extString(R.string.bebe_gpt)
        }
    }

    /**
     * Marked destroyed before super so streaming callbacks arriving after the view is gone return
     * before touching the binding.
     */
    override fun onDestroyView() {
        isDestroyed = true
        mContext.vibratorCancel()
        dismissLoading()
        super.onDestroyView()
    }

    /**
     * The hidden state is kept in fragmentHidden, and vibration is stopped whenever the fragment
     * is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragmentHidden = hidden
        if (hidden) {
            mContext.vibratorCancel()
        }
    }
}
