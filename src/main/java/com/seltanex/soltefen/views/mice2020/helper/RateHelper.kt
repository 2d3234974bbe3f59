/*
 * Decides whether to show a rating dialog, shows it, and sends the chosen star count either to
 * feedback or to an app store. State lives in app shared preferences under three keys: the version
 * last sent to the store, the time the dialog was last shown, and a recorded first-upload version.
 * showRateDialog runs needShowRate, shows the dialog only if it passes, and then always saves the
 * current version as the first-upload version. A completed rating goes through jumpWithRate, and
 * only the store path marks the version as rated.
 */
package com.seltanex.soltefen.views.mice2020.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.MyInfo.GooglePlayRateHelper
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity
import com.seltanex.soltefen.widgets.CommonRateDialog
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.thcommon.SharedPreferenceProvider

class RateHelper{

    /**
     * The two version keys hold version-name strings and the time key holds epoch milliseconds
     * from System.currentTimeMillis.
     */
    private val KEY_CURRENT_VERSION = "RATE_SHOWED_VERSION"
    private val KEY_LAST_SHOW_TIME = "RATE_SHOWED_TIME"
    private val KEY_CV_FIRST_UPLOAD = "RATE_FIRST_UPLOAD"

    companion object{
        /**
         * The first-upload version is saved after the check on every call, so on the very first
         * call it is still null and no dialog appears; a later call in the same big version can
         * then pass that test.
         */
        fun showRateDialog(context: FragmentActivity, fromWhere:String?): Boolean{

            val helper = RateHelper()
            val need = helper.needShowRate()

            if(need) {
                helper.showRateDialogDirect(context, fromWhere)
            }

            helper.saveFirstUploadVersion()

            return need
        }

        fun jumpWithRate(context: Context, rateStar: Float,fromWhere: String?){
            // The boundary is inclusive: a rating of 4.0 goes to feedback, while 4.5 goes to the
            // store.
            if ( rateStar<= 4f) {
                THStatisticsUtils.recordEventOnlyToOurServer("rating_to_feedback", fromWhere)
                FeedbackActivity.launchActivity(context, fromWhere,0)
            } else {
                THStatisticsUtils.recordEventOnlyToOurServer("rating_to_store", fromWhere, "" + rateStar)
                RateHelper().jumpToMarket(context)
            }
        }
    }

    private fun saveRatedVersion() {
        SharedPreferenceProvider.getInstance().putAppSPString(KEY_CURRENT_VERSION, DeviceUtils.getAppVersionName())
    }

    private fun getRatedVersion(): String? {
        // When nothing has been saved, this fallback string is what gets compared as the rated
        // version.
        return SharedPreferenceProvider.getInstance().getAppSPString(KEY_CURRENT_VERSION, "4.7.0")
    }

    private fun saveFirstUploadVersion() {
        SharedPreferenceProvider.getInstance().putAppSPString(KEY_CV_FIRST_UPLOAD, DeviceUtils.getAppVersionName())
    }

    private fun getFirstUploadVersion(): String? {
        // Returns null when never saved, which makes needShowRate return false.
        return SharedPreferenceProvider.getInstance().getAppSPString(KEY_CV_FIRST_UPLOAD, null)
    }

    private fun saveShowTime() {
        SharedPreferenceProvider.getInstance().putAppSPLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis())
    }

    private fun lastShowTime(): Long {
        // Returns 0 when never shown, so the two-week interval check passes at once.
        return SharedPreferenceProvider.getInstance().getAppSPLong(KEY_LAST_SHOW_TIME, 0)
    }

    private fun getBigVersionName(versionName: String?): String? {
        if (versionName == null || versionName.length == 0) return null
        var count = 0
        for (i in versionName.indices) {
            if (versionName[i] == '.') {
                count++
            }
        }
        if (count <= 2) {
            return versionName
        } else {
            // Three or more dots were counted, so the third indexOf always finds a dot and the -1
            // fallback below is not reached from here.
            var index = versionName.indexOf(".", 0)
            index = versionName.indexOf(".", index + 1)
            index = versionName.indexOf(".", index + 1)
            if (index != -1) {
                return versionName.substring(0, index)
            }
        }
        return versionName
    }

    /*
    弹出评分框的条件：
    1. 距离上次显示超过2周
    2. 当前大版本没有评过分
    3. 当前大版本与记录的首次版本一致
     */
    private fun needShowRate(): Boolean {
        // 2*7*24*60*60*1000 is 1,209,600,000, which still fits in an Int before being widened for
        // the Long comparison.
        if(System.currentTimeMillis() - lastShowTime() < 2 * 7 * 24 * 60 * 60 * 1000) {//2W
            return false
        }

        try {
            val lastRatedVersion = getBigVersionName(getRatedVersion())
            val currentVersion = getBigVersionName(DeviceUtils.getAppVersionName())
            // Same big version as the one last sent to the store means this version was already
            // rated.
            if(currentVersion != null && currentVersion == lastRatedVersion)
                return false
            val firstUp = getBigVersionName(getFirstUploadVersion())
            // The dialog shows only when the recorded first-upload big version exists and equals
            // the current one, i.e. a repeat call within the same big version.
            if(firstUp.isNullOrEmpty() || currentVersion == null || currentVersion != firstUp)
                return false
        }catch (t: Throwable){
            t.printStackTrace()
        }

        return true
    }

    /**
     * Also writes the first-upload version, which showRateDialog writes again right after.
     */
    private fun setRateShowed() {
        saveShowTime()
        saveFirstUploadVersion()
    }

    private fun setRated() {
        saveRatedVersion()
    }

    private fun jumpToMarket(context: Context) {
        // The version is marked rated before opening the store, so it stays marked even if the
        // store cannot be opened.
        setRated()
        if(DeviceUtils.isGoogleChannel()) {
            GooglePlayRateHelper.toGooglePlayRate(context)
        }else {
            try {
                val uri = Uri.parse("market://details?id=" + DeviceUtils.getPackageName())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // jumpWithRate accepts any Context, and NEW_TASK lets startActivity work from a
                // non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                // Reached when startActivity throws, for example when no app handles the market
                // URI; the user gets a toast instead of a crash.
                THToast.show("您的手机没有安装Android应用市场")
                e.printStackTrace()
            }
        }
    }

    /**
     * setRateShowed runs right after show without waiting for the user, so closing the dialog
     * without rating still starts the two-week wait.
     */
    private fun showRateDialogDirect(context: FragmentActivity ,fromWhere:String?){
        //弹出评分
        CommonRateDialog().apply {
            setListener(object : CommonRateDialog.OnRateClickListener{
                // Uses the fromWhere handed back by the dialog, which shadows the outer parameter.
                override fun onComplete(rateStart: Float, fromWhere: String) {
                    jumpWithRate(context, rateStart, fromWhere)
                }

                override fun onClose(fromWhere: String) {

                }
            })
            setFromWhere(fromWhere)
            show(context.supportFragmentManager)
        }
        setRateShowed()
    }
}
