/*
 * Keeps per-member and app-wide timestamps for the AI feature in shared preferences. getAIRead
 * works out a member's read time as the later of the stored scan time and the baby's latest upload
 * time. setAIRead writes that scan time under the same per-member key and clears the cached
 * GlobalData.gAIRecommend first. Crash times go to the app-level store, not the per-user one.
 */
package com.seltanex.soltefen.views.mice2020.ai

import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.repository.db.dba.UploadTimeDBA
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.soltefen.thcommon.SharedPreferenceProvider

class MiceFaceDetectHelper {
    companion object {

        @JvmStatic
        fun getAIRead(memberId: String): Long {
            val member = MemberProvider.getInstance().getMemberById(memberId)
            // A member that is unknown, has no birthday or is view-only gets the current time.
            if(member?.getMBirthday() == null || member.isOnlyCanView) {
                return System.currentTimeMillis()
            }

            var lastReadTime = 0L

            var lastUploadTime = UploadTimeDBA.getInstance().getBabyLatestUploadTime(member.getBabyId())
            // With no upload recorded, the birthday stands in, and a negative result is clamped to
            // 0. For example, an upload time of 0, a birthday of 1000 and a scan time of 500 give
            // 1000.
            if(lastUploadTime == 0L)  lastUploadTime = member.getMBirthday()!!
            if(lastUploadTime < 0) lastUploadTime = 0

            val lastScanTime = SharedPreferenceProvider.getInstance().getUserSPLong("LATEST_AI_TIME_" + memberId, 0)
            if(lastScanTime > lastReadTime) lastReadTime = lastScanTime

            if(lastUploadTime > lastReadTime) lastReadTime = lastUploadTime

            return lastReadTime
        }

        @JvmStatic
        fun getCrashTime(): Long {
            return SharedPreferenceProvider.getInstance().appSP.getLong("LATEST_AI_CRASH_TIME", 0) ?: 0
        }

        @JvmStatic
        fun setCrashTime(time: Long) {
            SharedPreferenceProvider.getInstance().appSP.putLong("LATEST_AI_CRASH_TIME", time)
        }

        @JvmStatic
        fun uploadCrashTime(): Long {
            return SharedPreferenceProvider.getInstance().appSP.getLong("LATEST_AI_UPLOAD_CRASH_TIME", 0) ?: 0
        }

        @JvmStatic
        fun uploadCrashTime(time: Long) {
            SharedPreferenceProvider.getInstance().appSP.putLong("LATEST_AI_UPLOAD_CRASH_TIME", time)
        }

        @JvmStatic
        fun removeKeepShow(memberId: String) {
            SharedPreferenceProvider.getInstance().removeUserSP("LATEST_AI_KEEP_SHOW_" + memberId)
        }

        @JvmStatic
        fun removeAIRead(memberId: String) {
            SharedPreferenceProvider.getInstance().removeUserSP("LATEST_AI_TIME_" + memberId)
        }

        @JvmStatic
        @JvmOverloads
        fun setAIRead(memberId: String, time: Long = System.currentTimeMillis()) {
            // The cached recommendation is cleared before the new time is stored.
            GlobalData.gAIRecommend = null
            setLatestScanDate(memberId, time)
        }

        private fun setLatestScanDate(memberId: String, date: Long) {
            SharedPreferenceProvider.getInstance().putUserSPLong("LATEST_AI_TIME_" + memberId, date)
        }
    }
}
