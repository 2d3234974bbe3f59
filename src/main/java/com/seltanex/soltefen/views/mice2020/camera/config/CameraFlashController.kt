/*
 * Keeps the flash button in step with the camera. On construction it restores the saved mode from
 * CAMERA_FLASH (default 0) into the camera, and refreshFlashState redraws the icon from the
 * camera's current light type. nextFlash only computes a value, and the caller must apply it with
 * setLight and store it with saveLatestFlashMode.
 */
package com.seltanex.soltefen.views.mice2020.camera.config

import android.view.View
import android.widget.ImageView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.LocalizationUtils
import com.soltefen.th_camera.views.BBCRecordView
import com.soltefen.thcommon.SharedPreferenceProvider

class CameraFlashController(btn: ImageView, camera: BBCRecordView, listener: View.OnClickListener?) : CameraBaseController(camera) {
    var btn: ImageView = btn

    fun refreshFlashState() {
        refreshFlashIcon(camera.getLightType())
        // Camera type 0 hides the button; any other value shows it.
        if(camera.getCameraType() == 0) {
            btn.visibility = View.GONE
        }else {
            btn.visibility = View.VISIBLE
        }
    }

    // Toggles between flash on (2) and off (0)
    fun nextFlash() : Int {
        // Any value other than 2, including 1, yields 2.
        return if (camera.getLightType() != 2) 2 else 0
    }

    /**
     * Type 1 draws the auto icon in both branches, and any value other than 1 or 2 falls to the
     * off icon.
     */
    private fun refreshFlashIcon(flashType: Int) {
        if (LocalizationUtils.isChineseUI()) {
            when (flashType) {
                1 -> btn.setImageResource(R.drawable.flash_auto_icon)
                2 -> btn.setImageResource(R.drawable.flash_on_icon_black)
                else -> btn.setImageResource(R.drawable.flash_off_icon_black)
            }
        } else {
            when (flashType) {
                1 -> btn.setImageResource(R.drawable.flash_auto_icon)
                2 -> btn.setImageResource(R.drawable.flash_on_icon)
                else -> btn.setImageResource(R.drawable.flash_off_icon)
            }
        }
    }

    fun getLatestFlashMode(): Int {
        return SharedPreferenceProvider.getInstance().getAppSPInt("CAMERA_FLASH", 0)
    }

    fun saveLatestFlashMode(mode : Int) {
        SharedPreferenceProvider.getInstance().putAppSPInt("CAMERA_FLASH", mode)
    }

    init {
        btn.setOnClickListener(listener)
        camera.setLight(getLatestFlashMode())
    }
}
