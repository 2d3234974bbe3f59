/*
 * Sets the preview ratio, coded as 1, 34 or 169, and animates a top bar and a bottom bar around
 * the camera view to match it. setCameraRate passes the code to the camera, lays out the bars
 * again through setPreviewRatio, stores the code and returns its description. switchCameraRate
 * first picks the next code in the cycle. Every layout pass posts OnCameraRateChanged. The
 * constructor applies the mode from getLatestRateMode once.
 */
package com.seltanex.soltefen.views.mice2020.camera.config

import android.animation.ValueAnimator
import android.view.View

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.views.mice2020.events.OnCameraRateChanged
import com.soltefen.th_camera.views.BBCRecordView
import com.soltefen.thcommon.SharedPreferenceProvider

import org.greenrobot.eventbus.EventBus

class CameraRateController(btn: View?, var rootView: View, camera: BBCRecordView, listener: View.OnClickListener?) : CameraBaseController(camera) {

    init {
        setPreviewRatio(getLatestRateMode())
        btn?.setOnClickListener {
            listener?.onClick(it)
        }
    }

    /**
     * Animates both bars to the heights from getHOBottomMargin and getHOTopMargin and clears the
     * top bar's margin. Each frame looks the bar up again by id.
     */
    fun toH169() {
        ValueAnimator.ofInt(rootView.findViewById<View>(R.id.mice_camera_bottom_rate_bar).height,
                getHOBottomMargin()).apply {
            addUpdateListener {
                val newHeight = it.animatedValue as Int
                ViewHelper.resetLayoutParams(rootView.findViewById<View>(R.id.mice_camera_bottom_rate_bar))
                        .setHeight(newHeight)
                        .requestLayout()
            }
        }.start()

        ValueAnimator.ofInt(rootView.findViewById<View>(R.id.mice_camera_top_rate_bar).height,
                getHOTopMargin()).apply {
            addUpdateListener {
                val newHeight = it.animatedValue as Int
                ViewHelper.resetLayoutParams(rootView.findViewById<View>(R.id.mice_camera_top_rate_bar))
                        .setTopMargin(0)
                        .setHeight(newHeight)
                        .requestLayout()
            }
        }.start()
    }

    fun switchCameraRate(): String {
        // Cycles 34 to 1 to 169 to 34; any other code also goes to 34.
        val toCameraRate = when(getCamera().getCameraRatioType()) {
            1 -> 169
            34 -> 1
            else -> 34
        }

        return setCameraRate(toCameraRate)
    }

    fun setCameraRate(toCameraRate: Int): String {
        getCamera().setCameraRatioType(toCameraRate)
        setPreviewRatio(toCameraRate)
        saveLatestRateMode(toCameraRate)
        return StringHelper.getCameraRateDesc(toCameraRate)
    }

    private fun setPreviewRatio(rt: Int) {
        // Code 0 leaves the layout untouched.
        if(rt == 0) return

        val startTops = rootView.findViewById<View>(R.id.mice_camera_top_rate_bar)
        val startBottoms = rootView.findViewById<View>(R.id.mice_camera_bottom_rate_bar)

        getCamera().setCameraRatioType(rt)

        val menuTop = getTopMenuHeight(getCamera().getContext())
        // Falls back to the screen width and a 4:3 height when the camera has not been measured
        // yet.
        val width = if (getCamera().getWidth() > 0) getCamera().getWidth() else DeviceUtils.screenWPixels
        val height = if (getCamera().getHeight() > 0) getCamera().getHeight() else width * 4 / 3
        val topMargin: Int
        val viewWidth: Int
        // viewWidth is the preview's vertical extent, and topMargin centres it. With width 1080
        // and height 1440, code 169 gives 607 and (1440-607)/2 = 416. Code 1 gives 1080 and 180,
        // and code 34 gives 1440 and 0.
        when (rt) {
            169 -> {
                viewWidth = width * 9 / 16
                topMargin = (height - viewWidth) / 2
            }
            34 -> {
                viewWidth = width * 4 / 3
                topMargin = 0
            }
            else -> {
                viewWidth = width
                topMargin = (height - width) / 2
            }
        }

        // Measured from the screen top, so the menu height is added and the sum is clamped at
        // zero.
        var targetTopForBar = topMargin + menuTop
        if(targetTopForBar < 0) {
            targetTopForBar = 0
        }

        //预览位移动画
        val oldTop = startTops.height
        val newTop = targetTopForBar - menuTop
        var fromTop = 0
        // A later call animates the top bar from its current height. The first call, detected by a
        // missing tag or a zero margin, pins the camera and the bar below the menu and starts from
        // 0.
        if (ViewHelper.resetLayoutParams(getCamera()).topMargin >= 1 && getCamera().getTag(R.id.iv_tag) != null) {
            fromTop = oldTop
        } else {
            // first layout: mark the camera and pin the preview and top bar below the menu
            getCamera().setTag(R.id.iv_tag, "")
            ViewHelper.resetLayoutParams(getCamera()).setTopMargin(menuTop).requestLayout()
            ViewHelper.resetLayoutParams(startTops).setTopMargin(menuTop).requestLayout()
        }
        ValueAnimator.ofInt(fromTop, newTop).apply {
            addUpdateListener {
                val newHeight = it.animatedValue as Int
                ViewHelper.resetLayoutParams(startTops)
                        .setHeight(newHeight)
                        .requestLayout()
            }
        }.start()

        val oldH = startBottoms.height
        // The bottom bar fills the screen below the preview. For example, with full height 2000,
        // menu 100 and code 169 above, it gets 2000-516-607 = 877.
        val newH = DeviceUtils.getFullScreenHeight() - targetTopForBar - viewWidth
        ValueAnimator.ofInt(oldH, newH).apply {
            addUpdateListener {
                val newHeight = it.animatedValue as Int
                ViewHelper.resetLayoutParams(startBottoms)
                        .setHeight(newHeight)
                        .requestLayout()
            }
        }.start()

        // Posted as soon as the animations start, before they finish.
        EventBus.getDefault().post(OnCameraRateChanged())
    }

    fun getLatestRateMode(): Int {
        SharedPreferenceProvider.getInstance().getAppSPInt("LATEST_CAMERA_RATE", 34)
        return 34
    }

    fun saveLatestRateMode(mode: Int) {
        SharedPreferenceProvider.getInstance().putAppSPInt("LATEST_CAMERA_RATE", mode)
    }
}
