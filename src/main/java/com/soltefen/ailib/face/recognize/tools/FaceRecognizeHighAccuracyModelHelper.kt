package com.soltefen.ailib.face.recognize.tools

import com.soltefen.ailib.utils.IFileDownloadListener
import com.soltefen.ailib.utils.THAIEngine
import com.soltefen.ailib.utils.THAIUtils
import java.io.File

/**
 * The high-accuracy (seeta6) recognizer model: downloaded as a zip into the model folder. Once
 * its recognizer file is there, THFaceRecognize loads Seeta6FR instead of MobileFaceNet.
 */
class FaceRecognizeHighAccuracyModelHelper {
    companion object {
        private const val HP_MODEL_FILE = "face_recognizer.csta"

        /**
         * @return the downloaded model file, or null while there is none
         */
        fun getHPModel(): File? {
            val modelDirPath = THAIUtils.getModelDirPath() ?: return null
            val model = File(modelDirPath, HP_MODEL_FILE)
            return if (model.exists()) model else null
        }
    }

    /**
     * Downloads and unpacks the model zip at url, unless the model is there already. The
     * recognizer is then made again so it takes the new model.
     */
    fun run(url: String) {
        if (getHPModel() != null) return
        val modelDirPath = THAIUtils.getModelDirPath() ?: return
        val zipPath = "$modelDirPath/hp_model.zip"
        THAIUtils.downloadFile(url, zipPath, object : IFileDownloadListener {
            override fun onProgress(readBytes: Long, totalBytes: Long) {
            }

            override fun onSuccess(filePath: String) {
                val zipFile = File(filePath)
                try {
                    THAIUtils.upZipFile(zipFile, modelDirPath + File.separator)
                } catch (e: Exception) {
                    THAIUtils.e("HP model unzip failed: ${e.message}")
                } finally {
                    zipFile.delete()
                }
                if (getHPModel() != null) {
                    THAIEngine.resetFaceRecognize()
                }
            }

            override fun onFailure(message: String?) {
                THAIUtils.e("HP model download failed: $message")
            }
        })
    }
}
