/*
 * Computes pixel offsets for placing camera controls from the screen metrics in DeviceUtils. The
 * class itself only holds the BBCRecordView that subclasses drive. getHOTopMargin subtracts
 * getHOBottomMargin, so the two margins stay consistent around a 16:9 preview.
 */
package com.seltanex.soltefen.views.mice2020.camera.config

import android.content.Context

import com.seltanex.soltefen.helper.DeviceUtils
import com.soltefen.th_camera.views.BBCRecordView

import kotlin.math.abs

open class CameraBaseController(@JvmField val camera: BBCRecordView) {

    fun getCamera(): BBCRecordView = camera

    companion object {
        /**
         * Halves the absolute gap left after taking the bars, a full-width 4:3 preview and a 200dp
         * panel from the screen height, then adds the status and action bars back. For example,
         * height 2340, bars 80/150, nav 130, width 1080 (preview 1440) and panel 550 give a gap of
         * -10, half 5, result 235.
         */
        fun getTopMenuHeight(context: Context): Int {
            val fullH = DeviceUtils.getFullScreenHeight().toDouble()
            val statusBarH = DeviceUtils.statusBarHeight.toDouble()
            val actionBar = DeviceUtils.getActionBarHeight().toDouble()
            val full4_3 = DeviceUtils.screenWPixels * 4 / 3.0
            val bottomMargin = DeviceUtils.getNavigationBarHeight(context).toDouble()
            val videoFilterEffect = DeviceUtils.dpToPx(200.0).toDouble()
            val top = fullH - statusBarH - actionBar - bottomMargin - full4_3 - videoFilterEffect

            var result = abs(top/2)

            if(DeviceUtils.isXiaomi8()) {
                result -= 10
            }
            // Mini screens use 3dp in place of the computed gap.
            return (if(!DeviceUtils.isMiniScreen(context)) result.toInt() else DeviceUtils.dpToPx(3.0)) + DeviceUtils.statusBarHeight + DeviceUtils.getActionBarHeight()
        }

        fun getHOTopMargin(): Int {
            var result = DeviceUtils.getFullScreenHeight() - DeviceUtils.screenWPixels*16/9 - getHOBottomMargin()
            return if(result < DeviceUtils.statusBarHeight) {
                DeviceUtils.statusBarHeight
            }else {
                result
            }
        }

        fun getHOBottomMargin(): Int {
            // This is the space below a 16:9 preview after the status bar, capped at 100dp with no
            // lower bound, so it goes negative on shorter screens. The width is multiplied before
            // dividing, so 1080 gives 1920.
            var result = DeviceUtils.getFullScreenHeight() - DeviceUtils.screenWPixels*16/9 - DeviceUtils.statusBarHeight
            return if(result > DeviceUtils.dpToPx(100.0)) {
                DeviceUtils.dpToPx(100.0)
            }else {
                result
            }
        }
    }
}
