/*
 * Runs as a WorkManager job that posts a reminder notification when the app is not resuming and
 * more than twelve hours have passed since the stored send time. For logged-in users it also
 * obtains the upload task manager instance. Every run reports success.
 */
package com.seltanex.soltefen.app

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity
import com.soltefen.thcommon.SharedPreferenceProvider
import com.soltefen.thcommon.notification.NotificationHelper

class THWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    companion object{
        /**
         * Passing null stores the current clock time, so callers pass null to mean now.
         */
        fun saveLatestBackNoticeTime(time:Long?){
            SharedPreferenceProvider.getInstance().putAppSPLong("LATEST_BACK_NOTICE_TIME", time
                ?: System.currentTimeMillis())
        }
    }
    override fun doWork(): Result {
        // Nothing is posted or recorded while GlobalData.isAppResuming is true.
        if(GlobalData.isAppResuming){
            return Result.success()
        }

        var latestTime = SharedPreferenceProvider.getInstance().getAppSPLong("LATEST_BACK_NOTICE_TIME", 0)
        // The first run seeds the timestamp with the current time. A worker first run at hour 0
        // therefore posts nothing until a run after hour 12.
        if(latestTime == 0L) {
            latestTime = System.currentTimeMillis()
            saveLatestBackNoticeTime(latestTime)
        }
        // more than 12 hours since the last reminder
        if(System.currentTimeMillis() - latestTime > 43200000L){
            NotificationHelper.sendTextNotificationToSpecifyChannel(
                "bebememo_core",
                2,
                Global.getString(R.string.app_name),
                Global.getString(R.string.back_notification_tips),
                Mice2020MainActivity.getLaunchIntent(context, true, 0)
            )
            THStatisticsUtils.recordEventOnlyToFB("A_BACK_worker_notice")
            // Resetting the stored time to now starts the next twelve-hour window from this
            // notification.
            saveLatestBackNoticeTime(null)
        }

        if(THNetworkHelper.isLogin()){
            // The returned instance is discarded, and the call is made only to create or obtain
            // the manager.
            THUploadTaskManager.getInstance()
        }

        return Result.success()
    }


}
