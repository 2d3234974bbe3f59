/*
 * Picks a random moment of the currently selected baby, downloads its photo into the external
 * cache and records the saved path in per-user shared preferences under LAUNCH_PHOTO_PATH.
 * startSaveLaunchImage waits three seconds on a coroutine before calling saveLaunchImage,
 * cancelling any earlier pending run. saveLaunchImage takes its moment from getLaunchImageMoment
 * and calls deleteLaunchImage when no image can be made. The stored path is the state all methods
 * share.
 */
package com.seltanex.soltefen.views.mice2020.launch

import android.content.Context
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.thcommon.SharedPreferenceProvider
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import velvenor.freedom.os.io.FileUtils
import velvenor.freedom.tools.LogHelper

object LaunchImageHelper {

    const val LAUNCH_PHOTO_PATH = "LAUNCH_PHOTO_PATH"
    /**
     * Pending save coroutine; each startSaveLaunchImage call replaces it.
     */
    private var job: Job? = null

    @JvmStatic
    fun deleteLaunchImage() {
        val photo = SharedPreferenceProvider.getInstance().getUserSPString(LAUNCH_PHOTO_PATH, null)
        if (photo != null && PhotoTools.checkPhotoExistsBG(photo)) {
            File(photo).delete()
        }
        // The key is cleared even when the path was null or the file was gone, so no stale path
        // stays stored.
        SharedPreferenceProvider.getInstance().putUserSPString(LAUNCH_PHOTO_PATH, null)
    }

    @JvmStatic
    fun getLaunchImageMoment(): NMoment? {
        val currentMember = MemberProvider.getInstance().currentSelectedMember
        val babyId = currentMember?.getBabyId()
        // A missing baby or an id below 1 returns null before any network call.
        if (babyId == null || babyId < 1) {
            return null
        }
        //加载图片
        var selectedMoments: List<NMoment>? = emptyList()
        // selectedMoments starts empty, so this branch always runs.
        if (selectedMoments == null || selectedMoments.isEmpty()) {
            val billUrl = NEventsFactory.getInstance().getRandomEventByBabyId(babyId)
            if (!billUrl.isNullOrEmpty()) {
                val eventsModel = NEventsFactory.getInstance().getEventFromServer(billUrl, 1, 5)
                selectedMoments = eventsModel?.moments
            }
        }
        if (selectedMoments != null && selectedMoments.isNotEmpty()) {
            // nextInt(size) yields 0 to size-1, so with 3 moments index 0, 1 or 2 is chosen.
            return selectedMoments[Random.Default.nextInt(selectedMoments.size)]
        }
        return null
    }

    @JvmStatic
    fun saveLaunchImage(context: Context) {
        var launchMoment: NMoment?
        var localPath: String
        try {
            launchMoment = getLaunchImageMoment()
            val externalCacheDir = context.externalCacheDir
            if (launchMoment == null || externalCacheDir == null) {
                deleteLaunchImage()
                return
            }
            launchMoment.init()

            val currentMember = MemberProvider.getInstance().currentSelectedMember
            // The selected member may change during the fetch; on a mismatch the image is dropped.
            if (currentMember == null || currentMember.babyId != launchMoment.babyId) {
                deleteLaunchImage()
                return
            }

            val babyName = currentMember.mDisplayName
            val momentTikeDate = DateHelper.getDateByYMDHMS(launchMoment.taken_at_gmt)
            val todayDate = DateHelper.getDateByYMDHMS(System.currentTimeMillis())
            // If the month and day match today but the year is earlier, the plural string gets the
            // year gap, for example 3 for a photo taken three years ago. Otherwise the moment's
            // age text is used.
            val ageStr = if (momentTikeDate[1] == todayDate[1] && momentTikeDate[2] == todayDate[2]) {
                if (todayDate[0] - momentTikeDate[0] > 0) {
                    Global.getQuantityString(R.plurals.last_year_today, todayDate[0] - momentTikeDate[0], todayDate[0] - momentTikeDate[0])
                } else {
                    launchMoment.getAgeDateStr()
                }
            } else {
                launchMoment.getAgeDateStr()
            }

            val preLocalPath = externalCacheDir.absolutePath + "/launchV2"
            localPath = LaunchImage(preLocalPath, babyName!!, ageStr!!, launchMoment.id, currentMember.mId).path

            val tmpLocalPath = externalCacheDir.absolutePath + "/launch.tmp"

            // A picture value starting with http is used as is. Any other value takes the beauty
            // photo URL, and null takes the original photo URL.
            val picHash = launchMoment.getPicture(null, null)
            var photoPath = if (picHash != null) {
                if (picHash.startsWith("http")) {
                    picHash
                } else {
                    launchMoment.getBeautyPhotoOnline(null)
                }
            } else {
                launchMoment.getOriginalPhotoOnline(null)
            }
            // A result that is not an http URL falls back to getOriginalPhoto.
            if (photoPath != null && !photoPath.startsWith("http")) {
                // not a URL: use the original photo instead
                photoPath = launchMoment.getOriginalPhoto(null)
            }
            // Downloading to a temp file first keeps the old image and its key if the download
            // throws.
            FileUtils.downloadFile(photoPath, tmpLocalPath)

            // The old image is removed only after the new download finished.
            val oldPath = SharedPreferenceProvider.getInstance().getUserSPString(LAUNCH_PHOTO_PATH, null)
            if (oldPath != null && PhotoTools.checkPhotoExistsBG(oldPath)) {
                deleteLaunchImage()
            }

            FileUtils.copyFile(tmpLocalPath, File(localPath))
            SharedPreferenceProvider.getInstance().putUserSPString(LAUNCH_PHOTO_PATH, localPath)
        } catch (e: Throwable) {
            // Failures are only printed; the preference keeps its last value.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun startSaveLaunchImage(context: Context?) {
        try {
            if (job != null) {
                job?.cancel()
                job = null
            }
            // The three-second delay gives a newer call the chance to cancel this run before any
            // work starts.
            job = GlobalScope.launch {
                delay(3000)
                if (context != null) {
                    saveLaunchImage(context)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogHelper.e("eeee", e.message)
        }
    }
}
