package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

import android.app.Application
import android.util.Pair
import androidx.compose.runtime.mutableStateOf
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.vm.BaseViewModel
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.factory.StreamServiceFactory
import com.seltanex.soltefen.repository.server.model.NEventsCaptionModel
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data.PromptsData
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data.ReqPromptsActionData
import com.seltanex.soltefen.views.babybook.event.ChangeAlbumDescEvent
import com.seltanex.soltefen.widgets.THToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CaptionAiViewModel(application: Application) : BaseViewModel(application) {
    enum class CaptionAiState {
        IDLE,
        SCANNING,
        WRITING,
        WRITE_DONE,
        ERROR
    }

    data class Result(val state: CaptionAiState, val text: String = "")

    val captionAiState = mutableStateOf(Result(CaptionAiState.IDLE))
    val applying = mutableStateOf(false)

    /**
     * Every request and callback below is tied to this captured session, and results are dropped
     * or failed once it is no longer current.
     */
    private val session = CaptionAiSession.capture()
    /**
     * Each request captures this counter. cancelGeneration bumps it, so callbacks from an earlier
     * run compare unequal and return without touching state.
     */
    private var generation = 0
    private var promptCall: Call<PromptsData>? = null
    private var captionCall: okhttp3.Call? = null
    private var prompt: PromptsData? = null
    private var featureJob: Job? = null
    private var applyCall: Call<*>? = null
    private var sourceIsEvents = false
    private var sourceId = ""
    /**
     * Long.MIN_VALUE stands for "item not found", so any later babyId check against a real item
     * fails.
     */
    private var sourceBabyId = Long.MIN_VALUE
    /**
     * Feedback calls are tracked only so cancelAll can cancel them. Each one removes itself when
     * it completes.
     */
    private val feedbackCalls = mutableListOf<Call<*>>()
    private val receivedCaption = StringBuilder()
    private var streamFinished = false
    private var submittedApply = false

    val sessionCurrent: Boolean get() = session.isCurrent

    /**
     * Only the item captured on the first generateCaption call counts, and only while the session
     * is current.
     */
    private fun isOriginalSource(isEvents: Boolean, id: String) = session.isCurrent && sourceIsEvents == isEvents && sourceId == id

    private fun canUseSource(isEvents: Boolean, id: String): Boolean {
        if (!isOriginalSource(isEvents, id)) return false
        return if (isEvents) {
            val event = NEventsFactory.getInstance().getEventById(id)
            event != null && event.active && event.babyId == sourceBabyId && CaptionAiHelper.canShow(event)
        } else {
            val moment = NMomentFactory.getInstance().getMomentById(id)
            moment != null && moment.active && !moment.isLocal && moment.babyId == sourceBabyId && CaptionAiHelper.canShowMoment(moment)
        }
    }

    private fun failGeneration() {
        cancelGeneration()
        captionAiState.value = Result(CaptionAiState.ERROR)
    }

    private fun isGenerationCurrent(requestGeneration: Int): Boolean {
        if (requestGeneration != generation) return false
        if (session.isCurrent) return true
        failGeneration()
        return false
    }

    private fun validateSource(): Boolean {
        if (canUseSource(sourceIsEvents, sourceId)) return true
        failGeneration()
        return false
    }

    /**
     * Runs only for the captured baby and only while a caption is being produced or shown. After
     * an apply is submitted the result no longer depends on the source.
     */
    fun recheckSourcePermissions(babyId: Long = sourceBabyId) {
        if (babyId != sourceBabyId || submittedApply) return
        when (captionAiState.value.state) {
            CaptionAiState.SCANNING, CaptionAiState.WRITING, CaptionAiState.WRITE_DONE -> validateSource()
            else -> Unit
        }
    }

    fun generateCaption(isEvents: Boolean, id: String, regenerate: Boolean = false) {
        if (submittedApply) return
        cancelGeneration()
        // The source is fixed once. A later call with a different id fails canUseSource and shows
        // ERROR.
        if (sourceId.isEmpty()) {
            sourceId = id
            sourceIsEvents = isEvents
            sourceBabyId = if (isEvents) NEventsFactory.getInstance().getEventById(id)?.babyId ?: Long.MIN_VALUE
                else NMomentFactory.getInstance().getMomentById(id)?.babyId ?: Long.MIN_VALUE
        }
        if (!canUseSource(isEvents, id)) {
            captionAiState.value = Result(CaptionAiState.ERROR)
            return
        }
        val requestGeneration = generation
        prompt = null
        receivedCaption.clear()
        streamFinished = false
        // Regenerating skips SCANNING and goes straight to WRITING.
        captionAiState.value = Result(if (regenerate) CaptionAiState.WRITING else CaptionAiState.SCANNING)
        promptCall = NormalServerFactory.captionPromptsRandom(session).also { call ->
            call.enqueue(object : Callback<PromptsData> {
                override fun onResponse(call: Call<PromptsData>, response: Response<PromptsData>) {
                    // The error body is closed so the connection is released even on a non-2xx
                    // response.
                    response.errorBody()?.close()
                    if (requestGeneration != generation || !validateSource()) return
                    val data = response.body()
                    val promptId = data?.id
                    if (!response.isSuccessful || promptId.isNullOrBlank()) {
                        captionAiState.value = Result(CaptionAiState.ERROR)
                        return
                    }
                    prompt = data
                    captionCall = StreamServiceFactory.aiCaption(isEvents, id, promptId, session, { textStream ->
                        launch {
                            if (!isGenerationCurrent(requestGeneration)) return@launch
                            // Line terminators are removed so the caption stays on a single line.
                            val chunk = textStream.filterNot { it in "\r\n\u000B\u000C\u0085\u2028\u2029" }
                            receivedCaption.append(chunk)
                            // The typing loop is started once, on the first non-empty text. Later
                            // chunks only append to the buffer that loop reads.
                            if (receivedCaption.isNotEmpty() && featureJob == null) {
                                captionAiState.value = Result(CaptionAiState.WRITING)
                                featureJob = launch { displayStream(requestGeneration) }
                            }
                        }
                    }, {
                        launch {
                            if (requestGeneration != generation || !validateSource()) return@launch
                            // A stream that ends with no text, or only whitespace, counts as a
                            // failure.
                            if (receivedCaption.isBlank()) {
                                failGeneration()
                                return@launch
                            }
                            val errors = data?.errors.orEmpty()
                            // If the caption contains any of the prompt's error strings, ignoring
                            // case, it is treated as an error. Empty entries are skipped because
                            // every string contains "".
                            val hasError = errors.any { it.isNotEmpty() && receivedCaption.contains(it, true) }
                            if (!hasError) {
                                // The typing loop reads this flag to reveal the rest of the
                                // buffer, then switches to WRITE_DONE.
                                streamFinished = true
                                return@launch
                            }
                            failGeneration()
                        }
                    }, { error ->
                        launch {
                            if (requestGeneration == generation) failGeneration()
                        }
                    })
                }

                override fun onFailure(call: Call<PromptsData>, t: Throwable) {
                    if (requestGeneration == generation) failGeneration()
                }
            })
        }
    }

    private suspend fun displayStream(requestGeneration: Int) {
        var displayedIndex = 0
        // Reveals one code point every 50 ms so a surrogate pair is never split. For "hi😀" the
        // index goes 0, 1, 2, 4.
        while (isGenerationCurrent(requestGeneration)) {
            // Hold back a trailing high surrogate until its pair has arrived
            val increment = displayedIndex < receivedCaption.length &&
                (streamFinished || displayedIndex + 1 < receivedCaption.length || !receivedCaption[displayedIndex].isHighSurrogate())
            if (increment) {
                displayedIndex = receivedCaption.offsetByCodePoints(displayedIndex, 1)
                captionAiState.value = Result(CaptionAiState.WRITING, receivedCaption.substring(0, displayedIndex))
            } else if (streamFinished) {
                if (validateSource()) {
                    captionAiState.value = Result(CaptionAiState.WRITE_DONE, receivedCaption.toString())
                }
                return
            }
            delay(50)
        }
    }

    fun stopAiCaption(): Boolean {
        // An invalid source has already been set to ERROR, so true is returned. False means no
        // text had been shown yet.
        if (!validateSource()) return true
        val text = captionAiState.value.text
        cancelGeneration()
        if (text.isEmpty()) return false
        captionAiState.value = Result(CaptionAiState.WRITE_DONE, text)
        return true
    }

    fun promptsAction(isEvents: Boolean, id: String, text: String, action: String) {
        // Once an apply is submitted, only the "use" feedback may still be sent.
        if (submittedApply && action != "use") return
        if (!canUseSource(isEvents, id)) return
        val promptId = prompt?.id ?: return
        val call = NormalServerFactory.captionPromptsAction(
            promptId,
            ReqPromptsActionData(action, if (isEvents) id else null, if (!isEvents) id else null, text),
            session)
        feedbackCalls.add(call)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.close()
                response.errorBody()?.close()
                feedbackCalls.remove(call)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                feedbackCalls.remove(call)
            }
        })
    }

    fun applyCaption(isEvents: Boolean, id: String, text: String, dismiss: () -> Unit, isSourceVisible: () -> Boolean) {
        if (submittedApply || applying.value) return
        // A blank caption applies nothing. It only closes, and it blocks any further apply or
        // generation.
        if (text.isBlank()) {
            submittedApply = true
            dismiss()
            return
        }
        if (isEvents != sourceIsEvents || id != sourceId || !validateSource()) return
        val event = if (isEvents) NEventsFactory.getInstance().getEventById(id) else null
        val moment = if (!isEvents) NMomentFactory.getInstance().getMomentById(id) else null
        // The item must still belong to the baby captured at the start. A missing item leaves a
        // null babyId, which also fails this check.
        if (event?.babyId != sourceBabyId && moment?.babyId != sourceBabyId) {
            failGeneration()
            return
        }
        applying.value = true
        // This is set before the request so that stopWork and onCleared leave the apply call
        // running after the dialog closes.
        submittedApply = true
        promptsAction(isEvents, id, text, "use")
        val result = fun(success: Boolean) {
            applying.value = false
            // The toast appears only if the source is unchanged and its screen is still visible.
            if (!isOriginalSource(isEvents, id) || !isSourceVisible()) return
            THToast.show(if (success) R.string.prompt_edited else R.string.fail)
        }
        if (event != null) {
            applyCall = NormalServerFactory.captionApplyEvent(id, text, session).also { call ->
                call.enqueue(object : Callback<NEventsCaptionModel> {
                    override fun onResponse(call: Call<NEventsCaptionModel>, response: Response<NEventsCaptionModel>) {
                        response.errorBody()?.close()
                        // A response that arrives after the session or source changed is reported
                        // as a failure and is not written locally.
                        val success = isOriginalSource(true, id) && response.isSuccessful
                        if (success) {
                            val appliedCaption = response.body()?.caption ?: text
                            event.caption = appliedCaption
                            NEventsFactory.getInstance().updateCaptionLocally(id, appliedCaption)
                            EventBus.getDefault().post(ApplyEventsAICaptionEvent(id, appliedCaption))
                            val currentMember = MemberProvider.getInstance().getCurrentSelectedMember()
                            // The album description cache is refreshed only when the event's baby
                            // is the selected member.
                            if (currentMember?.babyId == event.babyId) {
                                GlobalData.updateEventsCaptionCache = Pair(id, appliedCaption)
                                EventBus.getDefault().post(ChangeAlbumDescEvent())
                            }
                        }
                        result(success)
                    }

                    override fun onFailure(call: Call<NEventsCaptionModel>, t: Throwable) {
                        result(false)
                    }
                })
            }
        } else if (moment != null) {
            applyCall = NormalServerFactory.captionApplyMoment(id, text, session).also { call ->
                call.enqueue(object : Callback<NMoment> {
                    override fun onResponse(call: Call<NMoment>, response: Response<NMoment>) {
                        response.errorBody()?.close()
                        val success = isOriginalSource(false, id) && response.isSuccessful
                        if (success) {
                            val applied = response.body()?.content ?: text
                            NMomentFactory.getInstance().updateCaption(id, applied)
                            EventBus.getDefault().post(ApplyMomentAICaptionEvent(id, moment.babyId, applied, moment.eventId))
                        }
                        result(success)
                    }

                    override fun onFailure(call: Call<NMoment>, t: Throwable) {
                        result(false)
                    }
                })
            }
        }
        // The dialog closes at once. The outcome is reported later through result().
        dismiss()
    }

    fun cancelGeneration() {
        generation++
        promptCall?.cancel()
        promptCall = null
        captionCall?.cancel()
        captionCall = null
        featureJob?.cancel()
        featureJob = null
    }

    fun stopWork() {
        cancelGeneration()
        // An apply that has already been submitted is allowed to finish.
        if (!submittedApply) applyCall?.cancel()
    }

    fun cancelAll() {
        cancelGeneration()
        applyCall?.cancel()
        // The loop runs over a copy because callbacks remove entries from feedbackCalls.
        feedbackCalls.toList().forEach { it.cancel() }
        feedbackCalls.clear()
    }

    override fun onCleared() {
        // Unlike cancelAll, clearing keeps feedback calls and any submitted apply running.
        stopWork()
        super.onCleared()
    }
}
