/*
 * Runs with the audio path once a timeline MV's audio is ready. Only when the collected info count
 * equals the template's count does it fill the PAG texts, save the data with the audio path for
 * the baby, and post a TimelineVideoEvent. It also resets the current task and marks the baby as
 * generated.
 */
package com.seltanex.soltefen.views.mv

import com.seltanex.soltefen.models.VideoTemplateBean
import com.seltanex.soltefen.views.pig2019.data.TimelineVideoData
import com.seltanex.soltefen.views.pig2019.timeline.event.TimelineVideoEvent
import com.seltanex.soltefen.views.pig2019.timeline.helper.TimelineVideoHelper
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineViewModel
import com.seltanex.soltefen.widgets.THToast

import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile

internal class StartTimelineVideoCallback(private val videoData: TimelineVideoData, private val template: VideoTemplateBean,
                                          private val model:MVViewModel, private val babyId: Long,
                                          private val pagFile: PAGFile) : (String) -> Unit {
    override fun invoke(audioPath: String) {
        if (videoData.info.size == template.count) {
            // videoData.template must be non-null here, or the !! throws.
            model.replaceTimelineVideoText(babyId, videoData.template!!, pagFile, videoData.info)
            videoData.audioPath = audioPath
            TimelineVideoHelper.setData(babyId, videoData)
            EventBus.getDefault().post(TimelineVideoEvent())
            TimelineViewModel.currentTask = -1
            model.timelineVideoGenerated.add(babyId)
            THToast.debugShow("pag mv ready")
        }
        // Cleared even when the counts differ, so a mismatch ends generation without saving
        // anything.
        model.timelineVideoGenerating = false
    }
}
