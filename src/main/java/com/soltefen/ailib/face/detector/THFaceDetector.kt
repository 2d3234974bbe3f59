/*
 * Wraps an MNNKit face detector that init creates asynchronously. Each query first blocks in
 * checkInitState until creation ends or three minutes have passed since construction, then runs
 * inference on the bitmap. The AI-enabled flag is turned off before creation and turned back on
 * only in the success callback, so a creation that never reports success leaves it off with a
 * reason recorded. mnn and initPending are volatile because the callback thread writes them while
 * callers poll them.
 */
package com.soltefen.ailib.face.detector

import android.graphics.Bitmap
import android.graphics.Rect
import com.alibaba.android.mnnkit.actor.FaceDetector
import com.alibaba.android.mnnkit.entity.MNNFlipType
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener
import com.soltefen.ailib.THAILib
import com.soltefen.ailib.utils.THAIUtils

class THFaceDetector {
    @Volatile
    private var mnn: FaceDetector? = null
    @Volatile
    private var initPending = false
    /**
     * The three-minute wait counts from construction, not from each query.
     */
    private val initTime = System.currentTimeMillis()

    /**
     * Afterwards the queries return 0 or null, because checkInitState finds no detector.
     */
    fun release() {
        mnn?.release()
        mnn = null
    }

    fun getFaceCount(bmp: Bitmap?): Int {
        if (!checkInitState()) return 0
        // Gives 0 when the detector is not ready, the bitmap is null or recycled, or inference
        // returns null.
        return if (bmp == null || bmp.isRecycled) 0 else mnn!!.inference(bmp, 0, 0, 0, MNNFlipType.FLIP_NONE)?.size ?: 0
    }

    fun getFaceRect(bmp: Bitmap?): Array<Rect>? {
        if (!checkInitState()) return null
        if (bmp == null || bmp.isRecycled) return null
        val rects = mnn!!.inference(bmp, 0, 0, 0, MNNFlipType.FLIP_NONE)
        // An empty result becomes null rather than an empty array.
        return if (rects.isNullOrEmpty()) null else Array(rects.size) { rects[it].rect }
    }

    fun getFace5Landmarks(bmp: Bitmap?): Array<FloatArray>? {
        if (!checkInitState()) return null
        if (bmp == null || bmp.isRecycled) return null
        try {
            val rects = mnn!!.inference(bmp, 0, 0, 0, MNNFlipType.FLIP_NONE)
            if (rects.isNullOrEmpty()) return null
            // five landmarks: all x values first, then all y values
            return Array<FloatArray>(rects.size) { index ->
                val lps = rects[index].keyPoints
                // keyPoints stores x at 2i and y at 2i+1, so point 73 gives x from index 146 and y
                // from index 147; any exception, such as a short keyPoints array, makes the method
                // return null.
                floatArrayOf(
                    lps[73 * 2], lps[76 * 2], lps[46 * 2],
                    lps[84 * 2], lps[90 * 2],
                    lps[73 * 2 + 1], lps[76 * 2 + 1], lps[46 * 2 + 1],
                    lps[84 * 2 + 1], lps[90 * 2 + 1]
                )
            }
        } catch (e: Exception) {
            return null
        }
    }

    // Waits up to 3 minutes for the async detector creation to finish
    private fun checkInitState(): Boolean {
        // Polls every 500 ms only while creation is pending; after a failure, or when creation was
        // never started, it returns false at once.
        while (mnn == null && initPending) {
            if (System.currentTimeMillis() - initTime < 3 * 60 * 1000) {
                Thread.sleep(500)
            } else {
                break
            }
        }
        return mnn != null
    }

    init {
        val faceDetectCreateConfig = FaceDetector.FaceDetectorCreateConfig()
        faceDetectCreateConfig.mode = FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_IMAGE
        // With AI disabled no detector is ever created, and every query returns 0 or null without
        // waiting.
        if (THAIUtils.isAIEnable()) {
            THAIUtils.setAIEnable(false)
            THAIUtils.setAIDisableReason("MNNKit Crash")
            initPending = true
            FaceDetector.createInstanceAsync(
                THAILib.application,
                faceDetectCreateConfig,
                object : InstanceCreatedListener<FaceDetector> {
                    override fun onSucceeded(detector: FaceDetector?) {
                        mnn = detector
                        initPending = false
                        THAIUtils.setAIEnable(true)
                    }

                    // The AI flag stays off here, so only the reason is updated.
                    override fun onFailed(code: Int, error: Error?) {
                        THAIUtils.setAIDisableReason("MNNKit Crash:$code=$error")
                        initPending = false
                    }
                })
        }
    }
}
