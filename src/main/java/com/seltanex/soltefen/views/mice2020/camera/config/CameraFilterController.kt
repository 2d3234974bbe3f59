/*
 * Drives the camera's color filter from a toolbar button. A choice can come from the filter
 * dialog, a horizontal fling or a saved choice, and each one ends in applyFilter. applyFilter sets
 * the filter on the BBCRecordView, swaps the button icon, flashes the filter name over
 * filterAnimView, posts RefreshCameraEffectState and CloseFilterGuide, and saves the choice as
 * JSON under LATEST_FILTER_BEAN. On construction the saved JSON is read on a background thread and
 * reapplied on the UI thread.
 */
package com.seltanex.soltefen.views.mice2020.camera.config

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.listener.THAnimatorListener
import com.seltanex.soltefen.helper.DecelerateAccelerateInterpolator
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResInterface
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean
import com.seltanex.soltefen.views.mice2020.dialog.VideoFilterDialog
import com.seltanex.soltefen.views.mice2020.events.CloseFilterGuide
import com.seltanex.soltefen.views.mice2020.events.RefreshCameraEffectState
import com.seltanex.soltefen.views.mice2020.utils.VideoResourceHelper
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_camera.beans.BBCFilter
import com.soltefen.th_camera.views.BBCRecordView
import com.soltefen.thcommon.SharedPreferenceProvider

import org.greenrobot.eventbus.EventBus

class CameraFilterController(
    btn: ImageView,
    private val filterAnimView: View,
    camera: BBCRecordView,
    listener: View.OnClickListener?
) : CameraBaseController(camera) {
    /**
     * Position used by flingToChangeFilter. It is set to -1 after a restore and reset to 0 when
     * applyFilter gets null, but not when it gets a no-filter bean.
     */
    var currentFilterIndex = 0

    var filterBtn: ImageView = btn
    /**
     * Null whenever no filter is active, since applyFilter never stores a no-filter bean here.
     */
    var currentFilter: BBResServerBean? = null
        private set

    init {
        filterBtn.setOnClickListener(listener)
        autoRestoreLatestFilter()
    }

    fun hasFilter(): Boolean {
        return currentFilter != null && !currentFilter!!.isNoFilter()
    }

    fun showFilterDialog() {
        // Casts the camera's context to AppCompatActivity, so the view must be hosted in one. The
        // chosen bean goes through applyFilter with the name banner enabled.
        VideoFilterDialog.showDialog((camera.context as AppCompatActivity).supportFragmentManager, currentFilter, object :
            BBSimpleCallback<BBResServerBean?> {
            override fun onCallback(bean: BBResServerBean?) {
                applyFilter(true, bean)
            }
        })
    }

    fun applyFilter(showTips: Boolean, filterBean: BBResServerBean?) {
        // The banner shows only for a real change. Two nulls, or two beans with the same fId, do
        // not trigger it, so reapplying the current filter stays silent.
        if(showTips
            && currentFilter != filterBean
            && (currentFilter == null
                || filterBean == null
                || currentFilter!!.fId != filterBean!!.fId)) {
            // Cancels any running banner first, so rapid changes restart the fade instead of
            // stacking listeners on one view.
            filterNameAnim?.removeAllUpdateListeners()
            filterNameAnim?.removeAllListeners()
            filterNameAnim?.cancel()
            filterNameAnim = null
            val nameV = filterAnimView.findViewById<View>(R.id.mice_camera_filter_name_view)
            val nameTv = filterAnimView.findViewById<TextView>(R.id.mice_camera_filter_name_tv)
            val cateTv = filterAnimView.findViewById<TextView>(R.id.mice_camera_filter_name_tv2)
            nameV.alpha = 0f
            nameTv.text = if(filterBean != null) filterBean.name else Global.getString(R.string.alivc_recorder_dialog_filter_none)
            cateTv.text = filterBean?.groupName
            // Alpha goes from 0 to 1 and back to 0 over 1000 ms, and the finish listener hides the
            // view and drops the animator.
            filterNameAnim = ValueAnimator.ofFloat(0f, 1f, 0f)
            filterNameAnim?.addUpdateListener { animation -> nameV.alpha = animation.animatedValue as Float }
            filterNameAnim?.addListener(object : THAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    nameV.visibility = View.VISIBLE
                }

                override fun onAnimationFinish(animation: Animator) {
                    nameV.visibility = View.GONE
                    filterNameAnim?.removeAllUpdateListeners()
                    filterNameAnim?.removeAllListeners()
                    filterNameAnim = null
                }
            })
            filterNameAnim?.interpolator = DecelerateAccelerateInterpolator()
            filterNameAnim?.duration = 1000
            filterNameAnim?.start()
        }
        // A null bean and a no-filter bean both clear the camera filter and show the plain icon.
        if (filterBean != null && !filterBean.isNoFilter()) {
            currentFilter = filterBean
            camera.applyFilter(BBCFilter(filterBean.finalLocalFilePath))
            if (LocalizationUtils.isChineseUI())
                filterBtn.setImageResource(R.drawable.icon_filtered_black)
            else
                filterBtn.setImageResource(R.drawable.icon_filtered)
        } else {
            currentFilter = null
            camera.applyFilter(null)
            if (LocalizationUtils.isChineseUI())
                filterBtn.setImageResource(R.drawable.filter_icon_black)
            else
                filterBtn.setImageResource(R.drawable.filter_icon)
        }

        EventBus.getDefault().post(RefreshCameraEffectState())

        if(filterBean == null) {
            currentFilterIndex = 0
        }

        EventBus.getDefault().post(CloseFilterGuide())

        // An empty string is stored when nothing is active, and autoRestoreLatestFilter treats
        // that as nothing to restore.
        if (currentFilter == null || currentFilter!!.isNoFilter()) {
            SharedPreferenceProvider.getInstance().putAppSPString("LATEST_FILTER_BEAN", "")
        } else {
            SharedPreferenceProvider.getInstance().putAppSPString("LATEST_FILTER_BEAN", Global.getGson().toJson(currentFilter))
        }
    }

    private fun autoRestoreLatestFilter() {
        // Reads preferences off the UI thread. applyFilter touches views and the camera, so it is
        // posted back to the UI thread.
        ThreadHelper.runOnBG {
            val resStr = SharedPreferenceProvider.getInstance().getAppSPString("LATEST_FILTER_BEAN", null)
            if (!TextUtils.isEmpty(resStr)) {
                val resBean = Global.getGson().fromJson(resStr, BBResServerBean::class.java)
                if (resBean != null) {
                    ThreadHelper.runOnUI {
                        // The index of a restored filter is unknown, so it is set to -1 and the
                        // next fling lands on index 0 or -2.
                        currentFilterIndex = -1
                        applyFilter(true, resBean)
                    }
                }
            }
        }
    }

    /**
     * Steps the index before the lookup. If no bean comes back for that index, applyFilter(null)
     * runs and resets the index to 0.
     */
    fun flingToChangeFilter(next : Boolean) {
        if(next) {
            currentFilterIndex++
        }else {
            currentFilterIndex--
        }

        VideoResourceHelper.getFilterByIndex(currentFilterIndex, object : BBSimpleCallback<BBResServerBean?> {
            override fun onCallback(bean: BBResServerBean?) {
                // When the bean's file is not on disk, a download starts, and the bean is still
                // applied at once below, which sets currentFilter. The listener reapplies the bean
                // on state 200 only if currentFilter still has that fId, so a filter already flung
                // past is not re-selected.
                if (bean != null
                    && !PhotoTools.checkPhotoExistsBG(bean.finalLocalFilePath)) {
                    VideoResourceHelper.getLocalResFromServer(bean, object : VideoResourceHelper.VideoResProcessListener {
                        override fun onVideoResStateChanged(bb: BBResInterface, state: Int, info: String?, progress: Float) {
                            if(state == 200
                                && currentFilter != null
                                && bb.fId == currentFilter!!.fId) {
                                applyFilter(true, bean)
                            }
                        }
                    })
                }
                applyFilter(true, bean)
            }
        })
    }

    /**
     * The banner animator currently running, or null. Both applyFilter and the finish listener
     * clear it.
     */
    private var filterNameAnim: ValueAnimator? = null

}
