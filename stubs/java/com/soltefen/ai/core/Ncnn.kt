// Stand-in for the JNI binding of the native ncnn face models (com.soltefen.ai.core.Ncnn, src/main/java/com/soltefen/ai/core/Ncnn.kt, libsoltefen-ai): the JVM has no detector or recogniser network, so no picture shows a face; feature comparison is done for real.
package com.soltefen.ai.core

import android.graphics.Bitmap
import android.graphics.RectF
import com.soltefen.ai.data.BestFace
import com.soltefen.ai.data.FaceObject
import com.soltefen.ai.data.ImageInfo
import kotlin.math.sqrt

object Ncnn {

    /**
     * The networks would be read from "<path>.param" and "<path>.bin"; on the JVM there is nothing to
     * load them into, so the files are not read and loading succeeds.
     */
    fun loadModel(facePath: String, classesPath: String, recognizePath: String): Boolean = true

    fun release() {
    }

    /**
     * The child/adult type of the picture's best face; null when the picture shows no face, which
     * without the detector network is every picture (and a null bitmap).
     */
    fun nativeFaceType(bitmap: Bitmap?): ImageInfo? = null

    /**
     * Every face in the picture, none found here: an ImageInfo with no faces and an empty best face.
     */
    fun detectAllFace(bitmap: Bitmap): ImageInfo =
        ImageInfo(false, BestFace(0f, 0f, 0f, null), FaceObject(RectF(), emptyList(), 0f), emptyList(), bitmap)

    fun detectAllFaceInfos(bitmap: Bitmap): ArrayList<ImageInfo> = ArrayList()

    /**
     * The recogniser's feature of the best face; null, since no face is found and no network runs.
     */
    fun getFeatureByImageInfo(imageInfo: ImageInfo): FloatArray? = null

    /**
     * How alike two faces' features are: their cosine similarity, 0.00 to 1.00 (opposite features
     * give 0); features of different lengths or without length are not alike.
     */
    fun compare(src: FloatArray, dst: FloatArray): Double {
        if (src.size != dst.size || src.isEmpty()) return 0.0
        var dot = 0.0
        var a = 0.0
        var b = 0.0
        for (i in src.indices) {
            dot += src[i] * dst[i]
            a += src[i] * src[i]
            b += dst[i] * dst[i]
        }
        if (a == 0.0 || b == 0.0) return 0.0
        return (dot / (sqrt(a) * sqrt(b))).coerceIn(0.0, 1.0)
    }
}
