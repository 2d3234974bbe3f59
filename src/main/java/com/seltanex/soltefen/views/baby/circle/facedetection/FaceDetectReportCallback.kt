package com.seltanex.soltefen.views.baby.circle.facedetection

/**
 * Told when the user leaves the AI face report dialog by skipping.
 */
interface FaceDetectReportCallback {
    fun onFaceDetectReportSkip()
}
