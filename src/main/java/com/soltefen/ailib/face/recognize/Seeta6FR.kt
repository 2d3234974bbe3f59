/*
 * Face recognizer built on SeetaFace models. init loads the OpenCV native library, requests any of
 * the three model files missing from the model directory, then builds a detector, a five-point
 * landmarker and a recognizer. getFaceFeatures turns a bitmap into three-channel BGR bytes with
 * OpenCV, detects faces, marks five points on each and extracts one feature vector per face.
 * getFeatureDistance turns the recognizer's similarity into a distance; the single-face
 * getFaceFeature returns null and the input size is 0x0.
 */
package com.soltefen.ailib.face.recognize

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Size
import com.seeta.sdk.FaceDetector
import com.seeta.sdk.FaceLandmarker
import com.seeta.sdk.FaceRecognizer
import com.seeta.sdk.SeetaDevice
import com.seeta.sdk.SeetaImageData
import com.seeta.sdk.SeetaModelSetting
import com.seeta.sdk.SeetaPointF
import com.soltefen.ailib.THAILib
import com.soltefen.ailib.utils.THAIUtils
import java.io.File
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class Seeta6FR : THFaceRecognizeBase {
    private lateinit var seetaFaceDetector: FaceDetector
    private lateinit var seetaFaceLandmarker: FaceLandmarker
    private lateinit var seetaFaceRecognizer: FaceRecognizer

    init {
        // Without an application the lateinit fields stay unassigned, and any later use throws
        // UninitializedPropertyAccessException.
        if (THAILib.application != null) {
            System.loadLibrary("opencv_java4")
            val modelDirPath = THAIUtils.getModelDirPath()
            // copyDataToCache is called only for a model file absent from the model directory, so
            // later constructions reuse files already there.
            if (!isExists(modelDirPath, "face_detector.csta"))
                THAIUtils.copyDataToCache("face_detector.csta")
            if (!isExists(modelDirPath, "face_landmarker_pts5.csta"))
                THAIUtils.copyDataToCache("face_landmarker_pts5.csta")
            if (!isExists(modelDirPath, "face_recognizer.csta"))
                THAIUtils.copyDataToCache("face_recognizer.csta")
            seetaFaceDetector =
                FaceDetector(SeetaModelSetting(0, arrayOf("${modelDirPath}/face_detector.csta"), SeetaDevice.SEETA_DEVICE_AUTO))
            seetaFaceDetector.set(FaceDetector.Property.PROPERTY_MIN_FACE_SIZE, 10.0)
            seetaFaceLandmarker =
                FaceLandmarker(SeetaModelSetting(0, arrayOf("${modelDirPath}/face_landmarker_pts5.csta"), SeetaDevice.SEETA_DEVICE_AUTO))
            seetaFaceRecognizer =
                FaceRecognizer(SeetaModelSetting(0, arrayOf("${modelDirPath}/face_recognizer.csta"), SeetaDevice.SEETA_DEVICE_AUTO))
        }
    }

    private fun isExists(path: String?, modelName: String): Boolean {
        // A null or empty path counts as missing, so a copy is requested.
        if(TextUtils.isEmpty(path)) return false
        return File("${path}/$modelName").exists()
    }

    override fun release() {
        seetaFaceDetector.dispose()
        seetaFaceLandmarker.dispose()
        seetaFaceRecognizer.dispose()
    }

    override fun getInputSize(): Size {
        return Size(0, 0)
    }

    override fun getFeatureDistance(ft1: FloatArray?, ft2: FloatArray?): Float {
        // Null vectors, mismatched lengths or lengths other than 1024 give 999; otherwise a
        // similarity of 0.8 gives a distance of 0.2.
        if (ft1 == null || ft2 == null || ft1.size != ft2.size || ft1.size != 1024) return 999F
        return 1 - seetaFaceRecognizer.CalculateSimilarity(ft1, ft2)
    }

    override fun getFaceFeature(face: Bitmap): FloatArray? {
        return null
    }

    /**
     * Synchronized so that one thread at a time uses the shared Seeta objects and the image
     * buffer.
     */
    @Synchronized
    override fun getFaceFeatures(face: Bitmap): ArrayList<FloatArray>? {
        var srcData = SeetaImageData(face.width, face.height, 3)
        val srcMat = Mat()
        // The ARGB_8888 copy makes bitmapToMat yield an RGBA Mat, which is the input the RGBA2BGR
        // conversion below expects.
        val bCopy = face.copy(Bitmap.Config.ARGB_8888, true);
        Utils.bitmapToMat(bCopy, srcMat);
        var grayMat = Mat()
        // Drops alpha and reorders to BGR so the Mat has the three channels srcData was sized for.
        Imgproc.cvtColor(srcMat, grayMat, Imgproc.COLOR_RGBA2BGR)
        // The bytes are copied into srcData before both Mats are released, so the native buffers
        // can be freed right away.
        grayMat.get(0, 0, srcData.data)
        srcMat.release()
        grayMat.release()
        val seetaFaces = seetaFaceDetector.Detect(srcData)
        // No detected faces gives null, not an empty list.
        if (seetaFaces.isNotEmpty()) {
            val featureList = arrayListOf<FloatArray>()
            for (fp in seetaFaces) {
                // mark fills the five points, and Extract writes into ft, whose length comes from
                // GetExtractFeatureSize; vectors are added in the detector's face order.
                var points = arrayOfNulls<SeetaPointF>(5)
                seetaFaceLandmarker.mark(srcData, fp, points)
                var ft = FloatArray(seetaFaceRecognizer.GetExtractFeatureSize())
                seetaFaceRecognizer.Extract(srcData, points, ft)
                featureList.add(ft)
            }
            return featureList
        }
        return null
    }

    override fun getModelName(): String {
        return "seeta6"
    }
}
