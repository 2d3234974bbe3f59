/*
 * Receives the moments picked for a timeline template and starts building the video from them. It
 * keeps the first template.count moments, wraps them and the PAG file in a TimelineVideoData, and
 * passes both to dealVideo. When the audio path comes back, the template text is replaced, the
 * data and the generation time are saved locally, a TimelineVideoEvent is posted and the baby is
 * marked as generated.
 */
package com.seltanex.soltefen.views.mv

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.models.VideoTemplateBean
import com.seltanex.soltefen.views.pig2019.data.TimelineVideoData
import com.seltanex.soltefen.views.pig2019.timeline.event.TimelineVideoEvent
import com.seltanex.soltefen.views.pig2019.timeline.helper.TimelineVideoHelper
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineViewModel
import com.seltanex.soltefen.widgets.THToast

import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile

class FillPagImagesListener(
    private val mvViewModel: MVViewModel,
    private val template: VideoTemplateBean,
    private val pagFile: PAGFile,
    private val babyId: Long
) : (Long, List<NMoment>) -> Unit {
    override fun invoke(timestamp: Long, imageInfos: List<NMoment>) {
        // Skipped once the progress marker reaches 3, so a repeat call does not report the event
        // again.
        if (mvViewModel.reportedTimelineVideoProgress < 3) {
            THStatisticsUtils.recordEventOnlyToOurServer("timeline_template_vip", "config")
            mvViewModel.reportedTimelineVideoProgress = 3
        }
        mvViewModel.timelineVideoFillDone = true
        // Needs at least template.count moments; for example, a count of 6 with 10 moments keeps
        // the first six.
        val subList = imageInfos.subList(
            0,
            template.count
        ) as MutableList<NMoment>
        val data = TimelineVideoData(
            babyId,
            template,
            null,
            subList,
            pagFile.path(),
            timestamp,
            false
        )
        data.pagFile = pagFile
        // This callback runs only after the audio path is ready, so text replacement and saving
        // wait for the voice track.
        mvViewModel.dealVideo(pagFile, data) { audioPath ->
            mvViewModel.replaceTimelineVideoText(
                babyId,
                template,
                pagFile,
                subList
            )
            TimelineVideoHelper.saveLastGenerateTime(
                babyId,
                System.currentTimeMillis()
            )
            data.audioPath = audioPath
            TimelineVideoHelper.saveDataToLocal(babyId, data)
            EventBus.getDefault().post(TimelineVideoEvent())
            TimelineViewModel.currentTask = -1
            mvViewModel.timelineVideoGenerated.add(babyId)
            THToast.debugShow("pag mv ready")
        }
        // Cleared as soon as dealVideo returns, whether or not its callback has run yet.
        mvViewModel.timelineVideoGenerating = false
    }
}
