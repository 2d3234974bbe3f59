package com.soltefen.ai.util

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The model files: shipped in assets, used from the model folder of the app's files.
 */
object FileUtil {
    private const val MODEL_DIR = "soltefen_ai"

    @JvmStatic
    fun getModelDirPath(context: Context): String {
        return File(context.filesDir, MODEL_DIR).absolutePath
    }

    /**
     * Copies the asset fileName into the model folder, unless it is there already. The copy goes
     * to a temporary file that is renamed when complete, so a broken copy is never taken for a
     * model.
     *
     * @return whether the model folder holds the file afterwards
     */
    @JvmStatic
    fun copyDataToCache(context: Context, fileName: String): Boolean {
        val modelDir = File(getModelDirPath(context))
        if (!modelDir.exists()) {
            modelDir.mkdirs()
        }
        val modelFile = File(modelDir, fileName)
        if (modelFile.exists()) {
            return true
        }
        val tempFile = File(modelDir, "$fileName.tmp")
        try {
            context.assets.open(fileName).use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            tempFile.renameTo(modelFile)
        } catch (e: IOException) {
            e.printStackTrace()
            tempFile.delete()
        }
        return modelFile.exists()
    }
}
