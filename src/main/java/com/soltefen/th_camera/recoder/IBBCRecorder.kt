package com.soltefen.th_camera.recoder

import android.graphics.Bitmap
import com.soltefen.th_camera.beans.BBCFilter
import com.soltefen.th_camera.beans.BBCSticker
import com.soltefen.th_camera.callback.BBC1PCallback
import com.soltefen.th_camera.callback.BBCFlipListener
import com.soltefen.th_camera.callback.BBCTakePhotoCallback
import com.soltefen.th_camera.callback.BBCTakeVideoCallback
import com.soltefen.th_camera.callback.BBCZoomListener

/**
 * A camera that previews, takes photos and records videos.
 */
interface IBBCRecorder {
    fun setZoomListener(zoomListener: BBCZoomListener?)

    fun setFlipListener(flipListener: BBCFlipListener?)

    fun setCamera(type: Int)

    fun addSticker(image: BBCSticker?)

    fun startPreview()

    fun stopPreview()

    fun applyFilter(filter: BBCFilter?)

    fun getPreviewBmp(callback: BBC1PCallback<Bitmap?>)

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun takePicture(callback: BBCTakePhotoCallback?)

    fun startRecording(videoOutputFilePath: String, callback: BBCTakeVideoCallback?)

    fun setOutputPath(path: String)

    fun stopRecording()

    fun cancelRecording()

    fun finishRecording()

    fun isRecording(): Boolean

    /**
     * 1 is the back camera, 0 the front one.
     */
    fun getCameraType(): Int

    fun switchCamera(cameraType: Int, switchCallback: BBC1PCallback<Boolean>?)

    fun setCameraRatio(ratio: Float)

    /**
     * Ratio codes: 1, 34, 43, 169 or 916.
     */
    fun setCameraRatioType(ratioType: Int)

    fun getCameraRatioType(): Int

    fun setFocus(xRatio: Float, yRatio: Float)

    fun resizePreviewSize(width: Int, height: Int)

    fun setZoom(rate: Float)

    fun setShutterSound(enable: Boolean)

    /**
     * 2 is on, 0 off, any other value auto.
     */
    fun setLight(lightType: Int)

    fun getLightType(): Int
}
