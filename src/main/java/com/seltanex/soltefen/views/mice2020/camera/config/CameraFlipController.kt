/*
 * Switches the preview between camera types 0 and 1 behind a flip animation. flipCamera takes the
 * current preview frame and shows a blurred copy in an overlay while the real preview is hidden.
 * That copy turns on its Y axis while the camera switch starts. The overlay root flipRoot is
 * shared state: while it is visible, new flip requests are dropped. The chosen camera is kept as a
 * boolean preference, which the constructor reads to reopen the last camera.
 */
package com.seltanex.soltefen.views.mice2020.camera.config

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.listener.THAnimatorListener
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_camera.callback.BBC1PCallback
import com.soltefen.th_camera.views.BBCRecordView
import com.soltefen.thcommon.SharedPreferenceProvider

class CameraFlipController(
        btn: View,
        camera: BBCRecordView,
        listener: View.OnClickListener?) : CameraBaseController(camera) {

    /**
     * Stays null until the first flip inflates it from a ViewStub; later flips reuse it.
     */
    var flipRoot: FrameLayout? = null

    init {
        btn.setOnClickListener(listener)
        // A stored true maps to type 0, and false (also the default) maps to type 1, matching what
        // saveLatestFlipMode writes.
        camera.switchCamera(
                if (!getLatestFlipMode())
                    1
                else
                    0, null)
    }

    fun flipCamera(callback: BBSimpleCallback<Any>?) {
        // Ignores taps while a previous flip is still showing its overlay.
        if(null != flipRoot && flipRoot?.visibility == View.VISIBLE) {
            return
        }

        getCamera().getPreviewBmp(object : BBC1PCallback<Bitmap?> {
            override fun onBBC1PCallback(bmp: Bitmap?) {
                val root = getCamera().parent as ConstraintLayout
                flipRoot = root.findViewById(R.id.null_layout_root)
                // The stub can be inflated only once, so later flips find the root that is already
                // inflated.
                if(null == flipRoot) {
                    root.findViewById<ViewStub>(R.id.mice_camera_null_vs).inflate()
                    flipRoot = root.findViewById(R.id.null_layout_root)
                }

                val context = getCamera().context
                val iv = ImageView(getCamera().context)
                iv.id = View.generateViewId()
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                iv.setImageBitmap(ImageLoaderHelper.getInstance().coverBmpToBlur(getCamera().context, bmp, 10))

                // Sized to the preview as drawn, including its scale, so the snapshot covers the
                // same area.
                val layoutParams = ConstraintLayout.LayoutParams(
                        (getCamera().width * getCamera().scaleX).toInt(),
                        (getCamera().height * getCamera().scaleY).toInt()
                )
                var isAudioOnly = false
                // When gAppMainActivity is set, the overlay is mirrored horizontally and stretched
                // 1.4 times vertically. The image is also raised 110 dp and turns to -180 degrees
                // instead of 180.
                if (GlobalData.gAppMainActivity != null) {
                    isAudioOnly = true
                    flipRoot?.scaleX = -1f
                    flipRoot?.scaleY = 1.4f

                    iv.translationY =  iv.translationY - DeviceUtils.dpToPx(110.0).toFloat()
                } else {
                    flipRoot?.scaleX = 1f
                    flipRoot?.scaleY = 1f
                }
                flipRoot?.addView(iv, layoutParams)
                flipRoot?.visibility = View.VISIBLE
                getCamera().visibility = View.INVISIBLE

                // A large camera distance, scaled by density, keeps the Y rotation from distorting
                // the image strongly.
                iv.cameraDistance = DEFAULT_CAMERA_DISTANCE * context.resources.displayMetrics.density
                iv.rotationY = 0f
                // Turns the snapshot in 480 ms, which is 0.6 of FLIP_DURATION.
                iv.animate().setDuration((FLIP_DURATION * 0.6).toLong()).rotationY(
                        if (isAudioOnly) -180f else 180f).start()

                // Has no update listener; its start callback fires as soon as start is called, so
                // the switch runs alongside the rotation.
                val va: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
                va.addListener(object : THAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        getCamera().apply {
                            val toCameraType = if (getCameraType() == 0) 1 else 0

                            switchCamera(
                                    toCameraType,
                                    object : BBC1PCallback<Boolean> {
                                        override fun onBBC1PCallback(t: Boolean) {
                                            // The preview shows again 200 ms after the switch
                                            // reports back. Removing the image stops later flips
                                            // from stacking snapshots, and hiding the root reopens
                                            // the guard above.
                                            ThreadHelper.postOnUIDelayed({
                                                getCamera().visibility = View.VISIBLE
                                                flipRoot?.removeView(iv)
                                                flipRoot?.visibility = View.GONE
                                            }, 200)
                                        }
                                    })
                            saveLatestFlipMode(getCameraType() == 0)

                            // The caller is told when the switch is requested, not when it
                            // completes.
                            callback?.onCallback(null)
                        }
                    }
                })
                va.duration = FLIP_DURATION
                va.start()
            }
        })
    }

    fun getLatestFlipMode() =
            SharedPreferenceProvider.getInstance().getAppSPBoolean("CAMERA_FRONT", false)

    fun saveLatestFlipMode(mode: Boolean) {
        SharedPreferenceProvider.getInstance().putAppSPBoolean("CAMERA_FRONT", mode)
    }

    companion object {
        private const val FLIP_DURATION = 800L
        private const val DEFAULT_CAMERA_DISTANCE = 1000 * 16f
    }
}
