/*
 * Runs the AI chat screen's data work: it stores and pages chat messages in a local DAO keyed by
 * the selected baby's id, calls the chat server for history, a guide, milestone completions and
 * two streamed milestone replies, and publishes every result through SharedFlows. The request
 * methods fill three lazily created parameter objects (paramBaby, paramUser, paramChat) that are
 * shared and overwritten on each call, so a field set by one request stays set for the next unless
 * that call resets it. Streamed replies go from the response body through events, which splits it
 * into lines, then through AiHttpUtil.convert; each message's content is appended to a running
 * builder, emitted with the text so far in resultAll, and followed by a message with last = true
 * once the stream completes. Failed non-streamed requests emit null or an empty message instead of
 * an error.
 */
package com.seltanex.soltefen.views.mice2020.aichat.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.repository.aichat.AiChatRepository
import com.seltanex.soltefen.repository.db.aiChatDatabase
import com.seltanex.soltefen.repository.db.dao.AIChatDao
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.AiChatServerFactory
import com.seltanex.soltefen.views.mice2020.aichat.model.AIChatHistoryMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatGuideModel
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMilestoneMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamBaby
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamQueryChat
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamUser
import com.seltanex.soltefen.views.mice2020.aichat.util.AiHttpUtil
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.thread.BaseRxSubscriber

import java.io.IOException
import java.text.SimpleDateFormat

import kotlin.math.abs

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import velvenor.freedom.tools.LogHelper

import okhttp3.ResponseBody

import okio.BufferedSource

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AIViewModel : ViewModel() {
    private val repository: AiChatRepository by lazy { AiChatRepository() }
    private val mGson: Gson by lazy { Gson() }

    /**
     * These flows are created with no replay, so a value emitted while no collector is subscribed
     * is lost; collectors must be active before the matching request is made.
     */
    private val _aiChat = MutableSharedFlow<AiChatMessage>()
    val aiChat: SharedFlow<AiChatMessage> get() = _aiChat

    /**
     * Receives null when the history request fails, so collectors treat null as the failure
     * signal.
     */
    private val _chatHistoryList = MutableSharedFlow<AIChatHistoryMessage?>()
    val chatHistoryList: SharedFlow<AIChatHistoryMessage?> get() = _chatHistoryList

    private val _chatGuide = MutableSharedFlow<AiChatGuideModel?>()
    val chatGuide: SharedFlow<AiChatGuideModel?> get() = _chatGuide

    /**
     * On a failed request this flow gets AiChatMilestoneMessage(null, null) rather than null.
     */
    private val _completionsList = MutableSharedFlow<AiChatMilestoneMessage?>()
    val completionsList: SharedFlow<AiChatMilestoneMessage?> get() = _completionsList

    /**
     * Receives each streamed part of the milestone reply, then one message with last = true after
     * the stream completes.
     */
    private val _singleMilestone = MutableSharedFlow<AiChatMessage>()
    val singleMilestone: SharedFlow<AiChatMessage> get() = _singleMilestone

    private val _milestoneQuestions = MutableSharedFlow<AiChatMessage>()
    val milestoneQuestions: SharedFlow<AiChatMessage> get() = _milestoneQuestions

    /**
     * Resolved as soon as the ViewModel is constructed, from the application's database.
     */
    val aiChatDao: AIChatDao =
        SolteFenApplication.getInstance().aiChatDatabase.aiChatDao()

    /**
     * These three objects are reused by every request method. Fields a method does not assign keep
     * the values left by earlier calls; for example, queryMilestoneQuestions never sets required,
     * so it sends whatever queryCompletionsList or querySingleMilestone set last.
     */
    private val paramBaby: ParamBaby by lazy { ParamBaby() }
    private val paramUser: ParamUser by lazy { ParamUser() }
    private val paramChat: ParamQueryChat by lazy { ParamQueryChat() }

    /**
     * 数据库操作
     */
    suspend fun insertAiCHatMsg(aiChatMessage: List<ItemAiChatMessage>) {
        // Converts each server timestamp into an epoch-millisecond string before storing, so these
        // rows have the same created_at form as the rows built from System.currentTimeMillis()
        // below.
        val chatMessage = aiChatMessage
        val sdf1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS")  // 输入时间格式
        for (chatMessage1 in chatMessage) {
            // The regex keeps only the first three digits of the fraction: ".123456" becomes
            // ".123". SimpleDateFormat reads the S field as a count of milliseconds, so the
            // untrimmed "123456" would add 123456 ms, about two minutes. A value that does not
            // match the pattern makes parse throw, which leaves the method before the insert.
            val time = sdf1.parse(chatMessage1.created_at?.replace(Regex("(\\.\\d{3})\\d+"), "$1"))
            chatMessage1.created_at = time?.time.toString()  // 新的时间
            // The same flag is cleared for paged rows in queryListByPage.
            chatMessage1.relatedQuestion = ""
            chatMessage1.isCreateNew = false
        }
        aiChatDao.insert(chatMessage)
    }

    /**
     * Any insert failure is caught and only its message is logged, so the caller gets no sign that
     * the write failed.
     */
    suspend fun insertAiCHatMsg(aiChatMessage: ItemAiChatMessage) {
        try {
            aiChatDao.insert(aiChatMessage)
        } catch (e: Exception) {
            LogHelper.e(e.message)
        }

    }

    fun updateAiCHatMsg(aiChatMessage: ItemAiChatMessage) {
        try {
            // Insert replaces on the same id, so new messages are stored and stored ones updated.
            aiChatDao.insert(aiChatMessage)
        } catch (e: Exception) {
            LogHelper.e(e.message)
        }
    }

    /**
     * The lookup uses the string exactly as given. Rows written by this class store created_at as
     * an epoch-millisecond string, so callers must pass the same form.
     */
    fun querySingleMsgByDate(createTime: String): ItemAiChatMessage? {
        return aiChatDao.querySingleMsgByDate(createTime)
    }

    //查询所有消息
    fun queryAllCountByBabyId(): Int {
        val selectedMember = MemberProvider.getInstance().currentSelectedMember
        return if (selectedMember != null && selectedMember.baby != null && selectedMember.userEntity != null)
            aiChatDao.queryAllCount(selectedMember.baby.id.toString())
        else 0
    }

    /**
     * Returns the DAO page in reverse order, so a page the DAO gives as [c, b, a] comes back as
     * [a, b, c]. Each row is a copy with isCreateNew false. The result is an empty list when no
     * member or baby is selected, or when the page is null or empty.
     */
    fun queryListByPage(pageNum: Int): MutableList<ItemAiChatMessage> {

        val selectedMember = MemberProvider.getInstance().currentSelectedMember

        if (selectedMember == null || selectedMember.baby == null)
            return ArrayList()

        val queryDataByPage =
            aiChatDao.queryDataByPage(selectedMember.baby.id.toString(), pageNum)
        if (null != queryDataByPage && queryDataByPage.isNotEmpty()) {
            return queryDataByPage.reversed().asSequence().map { it.copy(isCreateNew = false) }
                .toMutableList()
        }
        return ArrayList()
    }

    /**
     * 网络请求接口
     */

    fun aiChat(questionContent: String) {
        // Fills paramBaby, paramUser and paramChat for the question, with prompts set to an empty
        // string. When any member, baby, user or birthday check fails, the shared objects keep
        // their earlier values.
        AiChatMessage().last = true
        val selectedMember = MemberProvider.getInstance().currentSelectedMember
        val loginUser = UserProvider.getUser()
        if (null != selectedMember && selectedMember.baby != null && null != loginUser && selectedMember.userEntity != null && selectedMember.baby.birthday != null) {
            paramBaby.id = selectedMember.baby.id
            paramBaby.created_at = selectedMember.userEntity.accountCreateTime.toString()
            paramBaby.gender = selectedMember.baby.gender
            paramBaby.birthday = selectedMember.baby.birthday
            paramBaby.name = selectedMember.mDisplayName
            paramBaby.relation = selectedMember.displayRelation
            paramBaby.vip_expiration = selectedMember.getMVIPExpiration()

            paramUser.created_at = loginUser.created_at.time.toString()
            paramUser.id = loginUser.id
            paramUser.name = loginUser.name

            paramChat.baby = paramBaby
            paramChat.user = paramUser
            paramChat.query = questionContent
            paramChat.prompts = ""
        }
    }

    // 按行读取流式响应
    fun events(source: BufferedSource): Observable<String> = Observable.create { s ->
        try {
            // Reads blocking, one line at a time, on whatever thread subscribes, and emits empty
            // lines too. exhausted() is checked first, so readUtf8Line reaches only data that is
            // there. An IOException ends the stream with onError, and the source is closed whether
            // the loop ends normally or by an error.
            while (!source.exhausted()) {
                val line = source.readUtf8Line()
                s.onNext(line)
            }
            s.onCompleted()
        } catch (e: IOException) {
            e.printStackTrace()
            s.onError(e)
        } finally {
            runCatching { source.close() }
        }
    }

    fun queryChatHistoryList(pageNum: Int) {
        val selectedMember = MemberProvider.getInstance().currentSelectedMember

        // Makes no request when no member is selected or babyId is not positive, so nothing is
        // emitted in that case.
        if (selectedMember == null || selectedMember.babyId <= 0L)
            return

        // The request runs on the primary pool executor and the result arrives on the main thread;
        // emit is wrapped in viewModelScope.launch because onNext is not a suspending function.
        AiChatServerFactory.queryChatHistoryList(selectedMember.babyId.toString(), pageNum)
            .subscribeOn(Schedulers.from(ThreadHelper.primaryPoolDispatcher.executor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<AIChatHistoryMessage?>() {

                override fun onNext(data: AIChatHistoryMessage?) {
                    viewModelScope.launch {
                        _chatHistoryList.emit(data)
                    }
                }

                override fun onError(e: Throwable) {
                    viewModelScope.launch {
                        _chatHistoryList.emit(null)
                    }
                }
            })
    }


    fun queryChatGuide() {
        val selectedMember = MemberProvider.getInstance().currentSelectedMember

        // The guide request is sent even when these checks fail, using whatever paramChat holds
        // from earlier calls.
        if (selectedMember != null && selectedMember.baby != null && selectedMember.userEntity != null && selectedMember.baby.birthday != null) {
            paramBaby.id = selectedMember.baby.id
            paramBaby.created_at = selectedMember.userEntity.accountCreateTime.toString()
            paramBaby.gender = selectedMember.baby.gender
            paramBaby.birthday = selectedMember.baby.birthday
            paramBaby.name = selectedMember.mDisplayName
            paramBaby.relation = selectedMember.displayRelation
            paramBaby.vip_expiration = selectedMember.getMVIPExpiration()
            paramChat.baby = paramBaby
            paramChat.streaming = false
        }
        LogUtils.d("okhttp  GsonUtils.toJson(paramChat) : " + GsonUtils.toJson(paramChat))
        AiChatServerFactory.queryGuide(paramChat)
            .subscribeOn(Schedulers.from(ThreadHelper.primaryPoolDispatcher.executor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<AiChatGuideModel?>() {

                override fun onNext(data: AiChatGuideModel?) {
                    viewModelScope.launch {
                        _chatGuide.emit(data)
                    }

                }

                override fun onError(e: Throwable) {
                    viewModelScope.launch {
                        _chatGuide.emit(null)
                    }

                }
            })
    }

    fun insertAiCHatMsg(quText: String, isHello: Boolean = false): ItemAiChatMessage? {
        val selectedMember = MemberProvider.getInstance().currentSelectedMember
        val loginUser = UserProvider.getUser()
        // Returns null and stores nothing when no member, baby or logged-in user is available. The
        // created_at field is the current time in epoch milliseconds, the same form
        // insertAiCHatMsg(list) writes.
        if (null != selectedMember && selectedMember.baby != null && null != loginUser) {
            val aiChatMessage = ItemAiChatMessage(
                0,
                selectedMember.baby.id.toString(),
                isHello,
                System.currentTimeMillis().toString(),
                "", quText, "", loginUser.id.toString(), "1", true, "", 0
            )

            // The message is added to the baby's stored ones. The write runs asynchronously, so it
            // may not have finished when the message is returned.
            viewModelScope.launch(Dispatchers.IO) {
                aiChatDao.insert(aiChatMessage)
            }
            return aiChatMessage
        }
        return null
    }

    /**
     * @param pRequired: 请求参数 required 的值
     */
    fun queryCompletionsList(pRequired: Boolean = false) {
        // The shared parameters are filled before the time check, so they are updated even when
        // the method returns without a request.
        val selectedMember = MemberProvider.getInstance().currentSelectedMember

        if (selectedMember != null && selectedMember.baby != null && selectedMember.userEntity != null && selectedMember.baby.birthday != null) {

            paramBaby.id = selectedMember.baby.id
            paramBaby.created_at = selectedMember.userEntity.accountCreateTime.toString()
            paramBaby.gender = selectedMember.baby.gender
            paramBaby.birthday = selectedMember.baby.birthday
            paramBaby.name = selectedMember.mDisplayName
            paramBaby.relation = selectedMember.displayRelation
            paramBaby.vip_expiration = selectedMember.getMVIPExpiration()
            paramChat.baby = paramBaby
            paramChat.streaming = false
            paramChat.required = pRequired

            //在24小时之后可以调用接口获取里程碑下的提问信息
            if (abs(
                    TimeUtils.getTimeSpanByNow(
                        selectedMember.createdDate.time,
                        3600000
                    )
                ) < 24
            ) {
                return
            } else {
                // Unlike the other requests, this one subscribes on Schedulers.io() rather than
                // the primary pool executor.
                AiChatServerFactory.queryCompletionsList(paramChat)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseRxSubscriber<AiChatMilestoneMessage?>() {

                        override fun onNext(data: AiChatMilestoneMessage?) {
                            viewModelScope.launch {
                                _completionsList.emit(data)
                            }

                        }

                        override fun onError(e: Throwable) {
                            viewModelScope.launch {
                                val message = AiChatMilestoneMessage(null, null)
                                _completionsList.emit(message)
                            }

                        }
                    })
            }
        }
    }

    /**
     * 查询里程碑内容
     * @param pRequired: 请求参数 required 的值
     */
    fun querySingleMilestone(pRequired: Boolean = false) {
        // The end marker is built up front so the completion callback can emit it without building
        // anything more.
        val endMsg = AiChatMessage().apply { last = true }
        var selectedMember = MemberProvider.getInstance().currentSelectedMember
        if (selectedMember != null && selectedMember.baby != null && selectedMember.userEntity != null && selectedMember.baby.birthday != null) {
            paramBaby.id = selectedMember.baby.id
            paramBaby.created_at = selectedMember.userEntity.accountCreateTime.toString()
            paramBaby.gender = selectedMember.baby.gender
            paramBaby.birthday = selectedMember.baby.birthday
            paramBaby.name = selectedMember.mDisplayName
            paramBaby.relation = selectedMember.displayRelation
            paramBaby.vip_expiration = selectedMember.getMVIPExpiration()

            paramChat.baby = paramBaby
            paramChat.streaming = true
            paramChat.required = pRequired
        } else {
            return
        }
        // The request is sent only when the member checks pass.
        val sb = StringBuilder()
        // flatMap comes after observeOn(Schedulers.io()), so the blocking line reading in events
        // runs on an IO thread. Each ResponseBody turns into a stream of text lines.
        AiChatServerFactory.querySingleMilestone(paramChat)
            .subscribeOn(Schedulers.from(ThreadHelper.primaryPoolDispatcher.executor))
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .flatMap { responseBody: ResponseBody -> events(responseBody.source()) }
            .subscribe({ t: String ->
                LogHelper.d("querySingleMilestone", "onNext t=" + t)
                // Each streamed line gets its own coroutine, started undispatched on the
                // subscriber thread so lines are handled in order. The end marker with last = true
                // is emitted once, when the stream completes.
                viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
                    // The builder is shared by every line of the stream, so resultAll holds the
                    // content received so far.
                    var msg: AiChatMessage?
                    var stringData: String? = t
                    // This loop runs exactly once per line, because stringData is cleared at its
                    // end. Lines that convert to null add nothing to the builder and emit nothing.
                    // With parts "Hel" and then "lo", the two emitted messages carry resultAll
                    // "Hel" and then "Hello".
                    while (stringData != null) {
                        msg = AiHttpUtil.convert(stringData, "1")
                        if (null != msg) {
                            LogHelper.d("querySingleMilestone", "msg:  $msg")
                            sb.append(msg.content)
                            var it = sb.toString()
                            msg.resultAll = it
                            LogHelper.d("querySingleMilestone", "sb:  $sb")
                            _singleMilestone.emit(msg)
                        }

                        stringData = null
                    }
                }
            },
                { t: Throwable? -> LogHelper.d("querySingleMilestone", "onError e=$t") }
            ) {
                // Runs only when the stream completes. When it ends with an error only the error
                // callback runs, so collectors never get the last = true message in that case.
                LogHelper.d("querySingleMilestone", "onFinish")
                viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
                    _singleMilestone.emit(endMsg)
                }
            }
    }

    /**
     * 查询里程碑提问
     */
    fun queryMilestoneQuestions() {
        val endMsg = AiChatMessage().apply { last = true }
        var selectedMember = MemberProvider.getInstance().currentSelectedMember
        // Unlike querySingleMilestone, this method does not return when the checks fail, and it
        // does not set required; the request goes out with the shared parameters as they are.
        if (selectedMember != null && selectedMember.baby != null && selectedMember.userEntity != null && selectedMember.baby.birthday != null) {
            paramBaby.id = selectedMember.baby.id
            paramBaby.created_at = selectedMember.userEntity.accountCreateTime.toString()
            paramBaby.gender = selectedMember.baby.gender
            paramBaby.birthday = selectedMember.baby.birthday
            paramBaby.name = selectedMember.mDisplayName
            paramBaby.relation = selectedMember.displayRelation
            paramBaby.vip_expiration = selectedMember.getMVIPExpiration()

            paramChat.baby = paramBaby
            paramChat.streaming = true
        }

        // This builder is shared by every line of the stream, so resultAll keeps growing across
        // lines. Each line's coroutine starts undispatched on the subscriber thread, so appends
        // happen one at a time in line order.
        var sb = StringBuilder()
        // The later observeOn(Schedulers.io()) decides where flatMap and events run, so line
        // reading happens on an IO thread, not the main thread.
        AiChatServerFactory.queryMilestoneQuestions(paramChat)
            .subscribeOn(Schedulers.from(ThreadHelper.primaryPoolDispatcher.executor))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { responseBody: ResponseBody -> events(responseBody.source()) }
            .subscribe({ t: String ->
                LogHelper.d("aiChat", "onNext t=" + t)
                viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
                    var msg: AiChatMessage?
                    var stringData: String? = t
                    // A single pass per line, as in querySingleMilestone: a line that converts to
                    // null is skipped, and each other line appends its content to the builder and
                    // emits the total so far.
                    while (stringData != null) {
                        msg = AiHttpUtil.convert(stringData, "1")
                        if (null != msg) {
                            LogHelper.d("emit", "msg:  $msg")

                            sb.append(msg.content)
                            var it = sb.toString()
                            msg.resultAll = it
                            _milestoneQuestions.emit(msg)
                        }

                        stringData = null
                    }

                }
            },
                { t: Throwable? -> LogHelper.d("aiChat", "onError e=$t") }
            ) {
                // As with the milestone stream, the end marker is emitted only on normal
                // completion, not after an error.
                LogHelper.d("aiChat", "onFinish")
                viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
                    _milestoneQuestions.emit(endMsg)
                }
            }
    }
}
