/*
 * Finds faces in a baby's timeline photos and reports them to the server. scanTimelineFace loads
 * events changed since a saved watermark, stores their moments as MomentFace rows, then starts a
 * detect-and-report cycle. detectFaceWithBaby fills face data for undetected rows;
 * reportServerForBaby uploads unreported rows, waits 60 s and calls detection again. The
 * companion's currentTask is shared by every instance and works as a lock between timeline AI
 * tasks, while timelineFaceScanning stays set for the whole cycle.
 */
package com.seltanex.soltefen.views.pig2019.timeline.viewmodel

import android.app.Application
import android.graphics.Bitmap
import com.seltanex.soltefen.base.vm.BaseViewModel
import com.seltanex.soltefen.database.entity.MomentFace
import com.seltanex.soltefen.database.getDatabase
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.ext.async
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager
import com.seltanex.soltefen.views.ai.helper.MomentFaceHelper
import com.seltanex.soltefen.views.pig2019.data.Faces
import com.seltanex.soltefen.views.pig2019.data.MomentFacesReportData
import com.soltefen.ai.SolteFenAI
import kotlinx.coroutines.delay
import java.util.Locale

class TimelineViewModel(application: Application) : BaseViewModel(application) {
    val database by lazy {
        context.getDatabase()
    }

    companion object {
        const val TASK_NONE = -1
        const val TASK_TIMELINE_AI_REPORT = 0
        const val TASK_TIMELINE_AI_SCAN = 1
        const val TASK_TIMELINE_LAST_THE_DAY = 2
        const val TASK_TIMELINE_VIDEO_TEMPLATE = 3

        /**
         * Any value above TASK_NONE means some task holds the lock, and detection then refuses to
         * start.
         */
        var currentTask = TASK_NONE
    }
    private var timelineFaceScanning = false

    fun scanTimelineFace(babyId: Long) {
        // Keeps overlapping scans from starting; the flag is cleared when a run ends, whether or
        // not it throws.
        if(timelineFaceScanning) return
        timelineFaceScanning = true
        async {
            try {
                // Only events updated after this stored time are fetched, so each scan handles
                // just the changes since the last one.
                val eventsUpdatedAt = MomentFaceHelper.getEventsUpdatedAt(babyId)
                val events = NEventsFactory.getInstance().getAllEventsIgnoreDiary(babyId,eventsUpdatedAt)
                val momentFaces = arrayListOf<MomentFace>()
                for(event in events) {
                    if(event.coverMoments.isNullOrEmpty())
                        continue
                    // Moments flagged as cover and moments whose id is a UUID are left out.
                    val moments = event.coverMoments.filter { !it.cover && !StringHelper.isUUID(it.id) }.map {
                        // The last two arguments are both true only when faces_str is non-empty.
                        MomentFace(
                            it.id,
                            event.id,
                            babyId,
                            it.type,
                            it.taken_at_gmt,
                            event.updated_at.time,
                            it.realPicture,
                            it.faces_str,
                            it.faces_str?.isNotEmpty() == true,
                            it.faces_str?.isNotEmpty() == true
                        )
                    }
                    momentFaces.addAll(moments)
                }
                if(momentFaces.isNotEmpty()) {
                    database.momentFaceDao().insert(momentFaces)

                    // The newest update time among the stored rows becomes the next watermark.
                    val updatedAt = database.momentFaceDao().getLastUpdateAt(babyId)
                    MomentFaceHelper.saveEventsUpdatedAt(babyId, updatedAt)

                    THStatisticsUtils.recordEventOnlyToOurServer(
                        "timeline_face_find",
                        babyId.toString(),
                        momentFaces.size.toString()
                    )
                }

                // Runs even when nothing new was inserted, so rows left undetected by an earlier
                // run are retried.
                detectFaceWithBaby(babyId)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                timelineFaceScanning = false
            }
        }
    }

    private suspend fun detectFaceWithBaby(babyId: Long) {
        // Without an uploader token no image URL can be built, so the whole cycle stops here.
        val uploaderToken = UploaderTokenManager.getUploaderToken()?:return

        if (!SolteFenAI.getInstance().isModelLoaded) {
            SolteFenAI.getInstance().loadModel(context)
        }
        if (currentTask > TASK_NONE) {
            return
        }
        currentTask = TASK_TIMELINE_AI_REPORT
        try {
            // A row whose bitmap fails to load stays undetected and is picked up again on the next
            // pass.
            val unReportFaces = database.momentFaceDao().findUnDetected(babyId)
            for (momentFace in unReportFaces) {
                //检测
                val imgUrl = ImageLoaderHelper.getServerUrl(uploaderToken.service, momentFace.picture, ImageLoaderHelper.IMG_WIDTH_SMALL)
                val bmp: Bitmap? = ImageLoaderHelper.getInstance().syncGetBmp(imgUrl)
                if (bmp != null) {
                    val faceData: String = MomentFaceHelper.getFaceDataByBitmap(bmp)
                    momentFace.faces = faceData
                    momentFace.detected = true
                    database.momentFaceDao().insertOrUpdate(momentFace)
                }
            }
            // The count is of rows attempted, not of rows whose bitmap loaded.
            if (unReportFaces.isNotEmpty()) {
                THStatisticsUtils.recordEventOnlyToOurServer(
                    "timeline_face_detect",
                    babyId.toString(),
                    unReportFaces.size.toString()
                )
            }

            //上报
            reportServerForBaby(babyId)
        } finally {
            // The report pass hands the task back before its 60 s wait, so another task may hold
            // it by now.
            if (currentTask == TASK_TIMELINE_AI_REPORT) currentTask = TASK_NONE
        }
    }

    private suspend fun reportServerForBaby(babyId: Long) {
        try {
            val unReportFaces = database.momentFaceDao().findUnReported(babyId)
            // No unreported rows ends the loop: there is no wait and no new detection pass.
            if (unReportFaces.isEmpty()) {
                return
            }
            //上报
            val facesList: List<Faces> = unReportFaces.map {
                // Rows without face data are sent as an empty JSON array.
                var faces = it.faces
                if (faces == null) {
                    faces = "[]"
                }
                Faces(it.momentId, faces)
            }
            val momentFacesReportData = MomentFacesReportData(babyId, facesList)
            val call = NormalServerFactory.updateMomentFaces(momentFacesReportData)
            // execute() blocks this coroutine's thread until the server answers.
            val response = call.execute()
            if (response.isSuccessful) {
                val momentIds = unReportFaces.map {
                    it.reported = true
                    it.momentId
                }
                database.momentFaceDao().updateReported(momentIds)

                // Example: 30 reported of 40 rows gives "0.75"; the sum > 0 check keeps an empty
                // table from dividing by zero.
                val sum: Int = database.momentFaceDao().allCount(babyId)
                val reported: Int = database.momentFaceDao().reportedCount(babyId)
                if (sum > 0) {
                    THStatisticsUtils.recordEventOnlyToOurServer(
                        "timeline_face_report_precent",
                        babyId.toString(),
                        String.format(Locale.ROOT, "%.2f", reported.toFloat() / sum)
                    )
                }
            }

            // The lock is released whether or not the upload succeeded, so another task can take
            // it during the wait.
            currentTask = TASK_NONE
            delay(60 * 1000)
            // Each pass runs inside the previous one's call, so scanTimelineFace's flag is not
            // cleared until the chain ends by a missing token, a held lock, nothing left to report
            // or an exception.
            detectFaceWithBaby(babyId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
