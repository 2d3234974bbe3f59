/*
 * Front end that picks a recognition backend on first use: Seeta6FR when
 * FaceRecognizeHighAccuracyModelHelper reports a model, otherwise NCNN_MobileFaceNet. While AI is
 * disabled there is no backend, so calls return null, 999 or a 160x160 default.
 * NO_INID_GUESS_MODEL_NAME runs the same helper test once, when the companion is initialised.
 */
package com.soltefen.ailib.face.recognize

import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import com.soltefen.ailib.face.recognize.tools.FaceRecognizeHighAccuracyModelHelper
import com.soltefen.ailib.utils.THAIUtils

class THFaceRecognize {
    companion object {
        val NO_INID_GUESS_MODEL_NAME: String = if (FaceRecognizeHighAccuracyModelHelper.getHPModel() != null) "seeta6" else "mobile_face_net"
    }

    fun release() {
        model?.release()
    }

    val inferenceModelName: String?
        get() = model?.getModelName()

    fun getFaceFeature(face: Bitmap): FloatArray? {
        return model?.getFaceFeature(face)
    }

    fun getFaceFeatures(face: Bitmap): ArrayList<FloatArray>? {
        return model?.getFaceFeatures(face)
    }

    val inputSize: Size
        get() = model?.getInputSize() ?: Size(160, 160)

    fun getFeatureDistance(ft1: FloatArray?, ft2: FloatArray?): Float {
        // Null or empty vectors give 999 before the backend is consulted.
        if (ft1.isNullOrEmpty() || ft2.isNullOrEmpty()) return 999.0F
        return model?.getFeatureDistance(ft1, ft2) ?: 999.0F
    }

    private var model: THFaceRecognizeBase? = null
        get() {
            // A null result is not cached, so the check runs again on every access and a backend
            // is built once AI becomes enabled; after that the same instance is kept.
            if (field == null) {
                field = if (!THAIUtils.isAIEnable()) {
                    null
                } else {
                    if (FaceRecognizeHighAccuracyModelHelper.getHPModel() != null) {
                        Log.e("H4c", "Load Seeta")
                        Seeta6FR()
                    } else {
                        Log.e("H4c", "Load NCNN")
                        NCNN_MobileFaceNet()
                    }
                }
            }
            return field
        }
}
