/*
 * Sends the AI chat, related-question and milestone requests as JSON POSTs and relays their
 * line-by-line server-sent-event replies to a CallBack on the UI thread. Each public query first
 * cancels earlier calls by request tag, then fills the shared lazy parameter objects from the
 * selected member and user. It serialises them, adds a bearer token and enqueues the call on the
 * shared OkHttp client. A non-2xx status is reported and closed by reportFailedStatus; otherwise
 * handleResponse reads the body and turns each line into a message with convert.
 */
package com.seltanex.soltefen.views.mice2020.aichat.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatStreamingModel
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamBaby
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamQueryChat
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamRelatedQuestion
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamUser
import com.soltefen.th_base.thread.ThreadHelper
import java.io.BufferedReader
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

object AiHttpUtil {

    /*
    *   接口以SSE方式回传数据，每行格式如：

        data: {"text":"很"}

        结束时回传：

        data：[DONE]
    *
    */
    // TMP_LOCAL_URL (a local server) overrides the AI host as it does the API host.
    val AI_CHAT_BASE_URL: String
        get() = THNetworkHelper.TMP_LOCAL_URL?.takeIf { it.isNotEmpty() }?.let { "$it/v1" } ?: "https://ai-chat.example/v1"
    /**
     * Tags related-question requests and both milestone requests, so any of them cancels the
     * others still in flight.
     */
    const val TAG_RELATED_QUESTION: String = "tag_related"
    /**
     * Only chat requests carry this tag; chat cancels both tags before it sends.
     */
    const val TAG_CHAT: String = "tag_chat"

    /**
     * The non-null assertion throws NullPointerException when no auth token is stored; the query
     * methods call this on the caller's thread, so the exception reaches the caller instead of the
     * CallBack.
     */
    private fun getToken(): String = THNetworkHelper.getAuthToken()!!

    /**
     * These four objects are shared by every request and keep the values the last call wrote. When
     * the member or user checks fail, a request is sent with those earlier values.
     */
    private val paramBaby by lazy { ParamBaby() }
    private val paramUser by lazy { ParamUser() }
    private val paramChat by lazy { ParamQueryChat() }
    private val paramRelatedQuestion by lazy { ParamRelatedQuestion() }

    fun chat(send: String, callback: CallBack) {

        // Both tags are cancelled, so a new question stops any answer still streaming and any
        // pending related questions.
        cancelRelatedRequest()
        cancelChatRequest()

        val member = MemberProvider.getInstance().currentSelectedMember
        val user = UserProvider.getUser()

        // All four references must be non-null before any field is written.
        if (member != null && member.baby != null && user != null && member.userEntity != null) {
            paramBaby.id = member.baby.id
            paramBaby.created_at = member.userEntity.accountCreateTime.toString()
            paramBaby.gender = member.baby.gender
            paramBaby.birthday = member.baby.birthday ?: ""
            paramBaby.name = member.mDisplayName
            paramBaby.relation = member.displayRelation
            paramBaby.vip_expiration = member.getMVIPExpiration()

            paramUser.created_at = user.created_at.time.toString()
            paramUser.id = user.id
            paramUser.name = user.name ?: ""

            paramChat.baby = paramBaby
            paramChat.user = paramUser
            paramChat.query = send
            // Prompts are cleared on every chat, but streaming and required keep whatever a
            // milestone query last set on the shared paramChat.
            paramChat.prompts = ""
        }

        // The host comes from AI_CHAT_BASE_URL at call time, and the server locale value from
        // getServerLocal is inserted before the endpoint. For example, base B and locale L give
        // B/L/chat.
        val url =
            "$AI_CHAT_BASE_URL/${THNetworkHelper.getServerLocal()}/chat"

        val authorization = "Bearer ${getToken()}"

        // The whole paramChat is serialised now, so later changes to the shared object do not
        // alter this request.
        val data = GsonUtils.toJson(paramChat)
        val body = data.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(url)
            .method("POST", body)
            .addHeader("Authorization", authorization)
            .tag(TAG_CHAT)
            .build()

        val call = OkHttpUtil.okHttpClient.newCall(request)
        // Enqueues asynchronously through the Firebase Performance wrapper, so both callbacks
        // below run on an OkHttp worker thread and post to the UI.
        FirebasePerfOkHttpClient.enqueue(
            call,
            object : Callback {
                // OkHttp also lands here for calls cancelled before a response arrives, so a
                // cancel still produces onCallBackError with isLast true.
                override fun onFailure(call: Call, e: IOException) {
                    LogUtils.e("okHttpClient  onFailure:  ${e.message}")

                    ThreadHelper.runOnUI {
                        callback.onCallBackError(e.message ?: "", true)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        LogUtils.d("okHttpClient  onResponse:  ${response.body}")
                        if (reportFailedStatus(response, callback)) return
                        // Blocks this worker thread while reading the stream until the server
                        // closes it or the call is cancelled.
                        handleResponse(response.body, callback, true)

                    } catch (ex: Exception) {
                        // A cancel or network error while reading the stream throws here and is
                        // reported as an error after any chunks already delivered.
                        LogUtils.e("okHttpClient  Exception:  ${ex.message}")

                        ThreadHelper.runOnUI {
                            callback.onCallBackError(ex.message ?: "", true)
                        }
                    }
                }
            })
    }

    /**
     * Like chat, but it cancels only tagged related-question and milestone calls and sends only
     * the baby data.
     */
    fun queryRelatedQuestions(callback: CallBack) {

        cancelRelatedRequest()

        val member = MemberProvider.getInstance().currentSelectedMember

        if (member != null && member.baby != null && member.userEntity != null) {
            paramBaby.id = member.baby.id
            paramBaby.created_at = member.userEntity.accountCreateTime.toString()
            paramBaby.gender = member.baby.gender
            paramBaby.birthday = member.baby.birthday ?: ""
            paramBaby.name = member.mDisplayName
            paramBaby.relation = member.displayRelation
            paramBaby.vip_expiration = member.getMVIPExpiration()

            // Nothing else is set on paramRelatedQuestion here.
            paramRelatedQuestion.baby = paramBaby
        }

        val url =
            "$AI_CHAT_BASE_URL/${THNetworkHelper.getServerLocal()}/related_question"

        val authorization = "Bearer ${getToken()}"

        val data = GsonUtils.toJson(paramRelatedQuestion)
        val body = data.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(url)
            .method("POST", body)
            .addHeader("Authorization", authorization)
            .tag(TAG_RELATED_QUESTION)
            .build()

        val call = OkHttpUtil.okHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(
            call,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtils.d("okHttpClient  onFailure")
                    e.printStackTrace()

                    ThreadHelper.runOnUI {
                        // A null exception message becomes the text "null" here, where chat uses
                        // an empty string.
                        callback.onCallBackError(e.message.toString(), true)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        LogUtils.d("okHttpClient  onResponse:  ${response.body}")
                        if (reportFailedStatus(response, callback)) return

                        handleResponse(response.body, callback)
                    } catch (ex: Exception) {
                        ex.printStackTrace()

                        LogUtils.d("okHttpClient  Exception:  ${ex.message}")

                        ThreadHelper.runOnUI {
                            callback.onCallBackError(ex.message.toString(), true)
                        }
                    }
                }
            })
    }

    /**
     * sse生成单个milestone
     * @param callback CallBack
     */
    fun querySingleMilestone(callback: CallBack){
        // Cancels the queued and running calls tagged TAG_RELATED_QUESTION; other requests on the
        // shared OkHttp client keep running.
        cancelRelatedRequest()

        val member = MemberProvider.getInstance().currentSelectedMember

        if (member != null && member.baby != null && member.userEntity != null) {
            paramBaby.id = member.baby.id
            paramBaby.created_at = member.userEntity.accountCreateTime.toString()
            paramBaby.gender = member.baby.gender
            paramBaby.birthday = member.baby.birthday ?: ""
            paramBaby.name = member.mDisplayName
            paramBaby.relation = member.displayRelation
            paramBaby.vip_expiration = member.getMVIPExpiration()

            paramChat.baby = paramBaby
            // Because paramChat is shared, these flags stay true for later chat requests too.
            paramChat.streaming = true
            paramChat.required = true
        }

        val url =
            "$AI_CHAT_BASE_URL/${THNetworkHelper.getServerLocal()}/milestones"

        val authorization = "Bearer ${getToken()}"

        val data = GsonUtils.toJson(paramChat)
        val body = data.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(url)
            .method("POST", body)
            .addHeader("Authorization", authorization)
            .tag(TAG_RELATED_QUESTION)
            .build()

        // The body is the same paramChat as chat, including any query and user from the last chat.
        val call = OkHttpUtil.okHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(
            call,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtils.d("okHttpClient  onFailure")
                    e.printStackTrace()

                    ThreadHelper.runOnUI {
                        callback.onCallBackError(e.message.toString(), true)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        LogUtils.d("okHttpClient  onResponse:  ${response.body}")
                        if (reportFailedStatus(response, callback)) return

                        handleResponse(response.body, callback)
                    } catch (ex: Exception) {
                        ex.printStackTrace()

                        LogUtils.d("okHttpClient  Exception:  ${ex.message}")

                        ThreadHelper.runOnUI {
                            callback.onCallBackError(ex.message.toString(), true)
                        }
                    }
                }
            })
    }

    /**
     * sse获取milestone列表
     * @param callback CallBack
     */
    fun queryMilestoneQuestions(callback: CallBack){
        // Same flow as querySingleMilestone; only the endpoint path differs.
        cancelRelatedRequest()

        val member = MemberProvider.getInstance().currentSelectedMember

        if (member != null && member.baby != null && member.userEntity != null) {
            paramBaby.id = member.baby.id
            paramBaby.created_at = member.userEntity.accountCreateTime.toString()
            paramBaby.gender = member.baby.gender
            paramBaby.birthday = member.baby.birthday ?: ""
            paramBaby.name = member.mDisplayName
            paramBaby.relation = member.displayRelation
            paramBaby.vip_expiration = member.getMVIPExpiration()

            paramChat.baby = paramBaby
            paramChat.streaming = true
            paramChat.required = true
        }

        val url =
            "$AI_CHAT_BASE_URL/${THNetworkHelper.getServerLocal()}/milestones/questions"

        val authorization = "Bearer ${getToken()}"

        val data = GsonUtils.toJson(paramChat)
        val body = data.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(url)
            .method("POST", body)
            .addHeader("Authorization", authorization)
            .tag(TAG_RELATED_QUESTION)
            .build()

        val call = OkHttpUtil.okHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.d("okHttpClient  onFailure")
                e.printStackTrace()

                ThreadHelper.runOnUI {
                    callback.onCallBackError(e.message.toString(), true)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    LogUtils.d("okHttpClient  onResponse:  ${response.body}")
                    if (reportFailedStatus(response, callback)) return

                    handleResponse(response.body, callback)
                } catch (ex: Exception) {
                    ex.printStackTrace()

                    LogUtils.d("okHttpClient  Exception:  ${ex.message}")

                    ThreadHelper.runOnUI {
                        callback.onCallBackError(ex.message.toString(), true)
                    }
                }
            }
        })
    }

    /**
     * SSE返回数据处理
     */
    /**
     * A failed HTTP status carries an error body, not the stream: the response is closed and the
     * status reported through onCallBackError. Returns true when it was.
     */
    private fun reportFailedStatus(response: Response, callback: CallBack): Boolean {
        // For example, a 401 closes the response and reports "401" plus the status message; a 2xx
        // returns false and leaves the body open for streaming.
        if (response.isSuccessful) return false
        response.close()
        ThreadHelper.runOnUI {
            // Code and message come from the status line already held in memory, so reading them
            // after close is fine.
            callback.onCallBackError("${response.code} ${response.message}", true)
        }
        return true
    }

    /**
     * Returns the full accumulated answer, or an empty string when the body is null. Callers
     * ignore the return value and rely on the callbacks.
     */
    private fun handleResponse(
        responseBody: ResponseBody?,
        callback: CallBack,
        isChat: Boolean = false,
    ): String {
        // use closes the body even if reading throws. A null body sends no callback at all, not
        // even the final one.
        responseBody?.use {
            val bufferReader = BufferedReader(it.charStream())

            var line = bufferReader.readLine()
            val answerBuffer = StringBuilder()

            while (line != null) {
                // Every line is tagged with message id "1"; blank and non-JSON lines come back
                // null.
                val message = convert(line, "1")
                if (message != null) {
                    // A done marker adds an empty chunk but still triggers a callback with an
                    // empty result.
                    answerBuffer.append(message.content ?: "")
                    val resultAll = answerBuffer.toString()

                    // The chunk and the accumulated text are both captured now, on the worker
                    // thread, before the UI runnable executes.
                    ThreadHelper.runOnUI {
                        callback.onCallBack(
                            message.content ?: "", resultAll,
                            false)
                    }
                }
                line = bufferReader.readLine()
            }

            // Sent once the stream ends normally, with an empty chunk and the full text, so the UI
            // can finish the answer.
            ThreadHelper.runOnUI { callback.onCallBack("", answerBuffer.toString(), true) }

            return answerBuffer.toString()
        }
        return ""
    }

    /**
     * A scratch buffer reused by every convert call; it is cleared before each use.
     */
    private val stringBuffer = StringBuffer()

    /**
     * Turns one SSE line into a message, or null when the line carries no text. For example, data:
     * {"text":"Hi"} gives content "Hi" and last false.
     */
    fun convert(answer: String, questionId: String): AiChatMessage? {
        val chatAnswer = AiChatMessage()
        chatAnswer.content = ""
        chatAnswer.msgId = questionId
        chatAnswer.last = false

        // The marker is accepted with an ASCII colon and space or with a full-width colon, as the
        // header comment shows. Only these exact strings count.
        if ("data: [DONE]" == answer ||
            "data：[DONE]" == answer) {

            // The done message keeps empty content.
            chatAnswer.last = true
            chatAnswer.type = "stop"
        } else {

            // Removes only the first "data: " prefix and is case-sensitive. A line without the
            // prefix is passed on unchanged, so bare JSON is still parsed.
            val content = answer.replaceFirst("data: ", "", false)
            stringBuffer.delete(0, stringBuffer.length)
            // Blank lines and other non-JSON SSE fields fail validation and are dropped.
            if (JsonValidator.validate(content)){
                val resutl = GsonUtils.fromJson(content, AiChatStreamingModel::class.java) ?: return null
                // A chunk with missing or empty text is dropped and sends no callback.
                if (!resutl.text.isNullOrEmpty()) {
                    chatAnswer.content = synchronized(stringBuffer) { stringBuffer.delete(0, stringBuffer.length).append(resutl.text).toString() }
                } else {
                    return null
                }
            } else {
                return null
            }
        }
        return chatAnswer
    }

    /**
     * Every method is invoked on the UI thread through ThreadHelper.runOnUI.
     */
    interface CallBack {
        /**
         * result is the newest chunk and resultAll is the text so far. isLast is true only on the
         * final call after the stream ends.
         */
        fun onCallBack(result: String, resultAll: String = "", isLast: Boolean)

        /**
         * Every error passes isLast true, so the UI should treat any error as the end of that
         * request.
         */
        fun onCallBackError(result: String, isLast: Boolean)
    }

    /**
     * Cancels every queued and running call on the shared client, including calls that AiHttpUtil
     * did not create.
     */
    fun cancelAllRequest() {
        for (call in OkHttpUtil.okHttpClient.dispatcher.queuedCalls()) {
            call.cancel()
        }
        for (call in OkHttpUtil.okHttpClient.dispatcher.runningCalls()) {
            call.cancel()
        }
    }

    /**
     * Queued calls are checked before running ones, and each matching call's callback then sees a
     * cancellation.
     */
    fun cancelRelatedRequest() {
        if (OkHttpUtil.okHttpClient == null) return
        for (call in OkHttpUtil.okHttpClient.dispatcher.queuedCalls()) {
            if (TAG_RELATED_QUESTION == call.request().tag()) call.cancel()
        }
        for (call in OkHttpUtil.okHttpClient.dispatcher.runningCalls()) {
            if (TAG_RELATED_QUESTION == call.request().tag()) call.cancel()
        }
    }

    fun cancelChatRequest() {
        if (OkHttpUtil.okHttpClient == null) return
        for (call in OkHttpUtil.okHttpClient.dispatcher.queuedCalls()) {
            if (TAG_CHAT == call.request().tag()) call.cancel()
        }
        for (call in OkHttpUtil.okHttpClient.dispatcher.runningCalls()) {
            if (TAG_CHAT == call.request().tag()) call.cancel()
        }
    }

    /**
     * Matches with equals against the request tag, so any object passed to Request.Builder.tag can
     * be cancelled here.
     */
    fun cancelTag(tag: Any) {
        if (OkHttpUtil.okHttpClient == null) return
        for (call in OkHttpUtil.okHttpClient.dispatcher.queuedCalls()) {
            if (tag == call.request().tag()) call.cancel()
        }
        for (call in OkHttpUtil.okHttpClient.dispatcher.runningCalls()) {
            if (tag == call.request().tag()) call.cancel()
        }
    }

}
