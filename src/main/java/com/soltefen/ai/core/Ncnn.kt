/*
 * Declares JNI functions implemented in the native library soltefen-ai. They take file paths,
 * bitmaps or float arrays, and return ImageInfo results, float arrays or a score. loadModel takes
 * three model paths and reports success.
 */
package com.soltefen.ai.core

import android.graphics.Bitmap
import com.soltefen.ai.data.ImageInfo

object Ncnn {

    /**
     * Runs on the object's first use, so the library is loaded before any external call resolves.
     */
    init {
        System.loadLibrary("soltefen-ai")
    }

    /**
     * Parameter
     *  facePath:       face Param address
     *  classesPath:    classesParam address
     *  recognizePath:  recognizeParam address
     **/
    external fun loadModel(facePath: String, classesPath: String, recognizePath: String): Boolean

    external fun detectFace(filePath: String): ImageInfo?

    external fun compare(src: FloatArray, dst: FloatArray): Double

    external fun release()

    external fun nativeFaceType(bitmap: Bitmap?): ImageInfo?

    /**
     * 获取图像的人脸特征
     *  params:
     *      bitmap: 待检测的图像
     */
    external fun getFeature(bitmap: Bitmap): FloatArray?

    /**
     * 根据检测结果获取人脸特征
     *  params:
     *      imageInfo: 检测结果
     */
    external fun getFeatureByImageInfo(imageInfo: ImageInfo): FloatArray?

    external fun detectAllFace(bitmap: Bitmap): ImageInfo;

    external fun detectAllFaceInfos(bitmap: Bitmap): ArrayList<ImageInfo>

}
