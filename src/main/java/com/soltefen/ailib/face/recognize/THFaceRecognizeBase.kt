package com.soltefen.ailib.face.recognize

import android.graphics.Bitmap
import android.util.Size

/**
 * A face recognition model: turns faces into feature vectors and measures how far apart two
 * vectors are (999 when they cannot be compared).
 */
interface THFaceRecognizeBase {
    fun release()

    fun getModelName(): String

    /**
     * The size an aligned face must have for getFaceFeature.
     */
    fun getInputSize(): Size

    /**
     * The feature of one aligned face.
     */
    fun getFaceFeature(face: Bitmap): FloatArray?

    /**
     * The features of every face found in the picture, or null when there is none.
     */
    fun getFaceFeatures(face: Bitmap): ArrayList<FloatArray>?

    fun getFeatureDistance(ft1: FloatArray?, ft2: FloatArray?): Float
}
