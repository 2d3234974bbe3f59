// Stand-in for com.soltefen.ailib.face.recognize.NCNN_MobileFaceNet (MobileFaceNet run by ncnn's native code, which does not load on the JVM): finds no feature in any face; distances are measured for real (L2).
package com.soltefen.ailib.face.recognize

import android.graphics.Bitmap
import android.util.Size
import com.soltefen.ailib.utils.FeatureDistanceUtils

/**
 * MobileFaceNet, the model used while no high-accuracy (seeta6) model is downloaded. Its
 * inference runs in ncnn's native code, which does not load on the JVM: here it finds no feature
 * in any face. Distances between features are measured for real (L2).
 */
class NCNN_MobileFaceNet : THFaceRecognizeBase {

    override fun release() {
    }

    override fun getModelName(): String {
        return "mobile_face_net"
    }

    override fun getInputSize(): Size {
        return Size(112, 112)
    }

    override fun getFaceFeature(face: Bitmap): FloatArray? {
        return null
    }

    override fun getFaceFeatures(face: Bitmap): ArrayList<FloatArray>? {
        return null
    }

    override fun getFeatureDistance(ft1: FloatArray?, ft2: FloatArray?): Float {
        return FeatureDistanceUtils.L2Norm(ft1, ft2)
    }
}
