package com.seltanex.soltefen.views.baby.circle.facedetection.dialog

/**
 * Told each time the threshold seek bar of the dialog moves, with its float value.
 */
interface FaceRecognizeThresholdSettingCallback {
    fun onThresholdChange(dialog: FaceRecognizeThresholdSettingDialog, threshold: Float)
}
