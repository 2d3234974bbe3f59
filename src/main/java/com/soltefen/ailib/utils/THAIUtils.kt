/*
 * Shared helpers for an on-device AI library, reached through the companion object and backed by
 * the Application held in THAILib. They cover four areas: debug-gated logging, getting model files
 * onto external storage, image and vector preparation, and a SharedPreferences-backed switch that
 * keeps AI disabled for a day. Model files land under getModelDirPath(), either copied from app
 * assets by copyDataToCache, or downloaded by downloadFile and unpacked by upZipFile. Image
 * helpers go from a Uri to a Bitmap thumbnail, then to a fixed size, then to raw pixel bytes.
 */
package com.soltefen.ailib.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.github.kittinunf.fuel.Fuel
import com.soltefen.ailib.THAILib
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.zip.ZipFile
import kotlin.math.pow
import kotlin.math.sqrt

class THAIUtils {
    companion object {
        /**
         * Global switch for all four log methods; while false, nothing is logged.
         */
        var debug = false

        /**
         * The one-argument logging methods forward with a fixed tag, so the tag does not need
         * repeating at call sites.
         */
        fun i(content: String) {
            if (debug) {
                i("H4c", content)
            }
        }

        fun e(content: String) {
            if (debug) {
                e("H4c", content)
            }
        }

        fun e(tag: String, content: String) {
            if (debug) {
                Log.e(tag, content)
            }
        }

        fun i(tag: String, content: String) {
            if (debug) {
                Log.e(tag, content)
            }
        }

        /**
         * Builds the model directory as "thailib" under the app's external files directory;
         * nothing is created on disk here.
         */
        fun getModelDirPath(): String? {
            return "${THAILib.application?.getExternalFilesDir(null)?.absolutePath}/thailib"
        }

        /**
         * Copies an asset with the same name into the model directory and returns whether the
         * target file exists afterwards.
         */
        fun copyDataToCache(fileName: String): Boolean {
            val modelDirPath = getModelDirPath()
            if (TextUtils.isEmpty(modelDirPath)) {
                return false
            }
            File(modelDirPath!!).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            val modelFile = File(modelDirPath, fileName)
            // An existing file is taken as already copied and is never overwritten or checked.
            if (modelFile.exists()) {
                return true
            }
            if (THAILib.application == null) {
                return false
            }
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // Copy into a temporary file first, then rename it into place
                outputStream = FileOutputStream("${modelFile.absolutePath}.tmp")
                inputStream = THAILib.application!!.assets.open(fileName)
                val buffer = ByteArray(1024)
                var length = inputStream.read(buffer)
                // read returns -1 at end of stream, which ends the loop; a 3000-byte asset is
                // written as chunks of 1024, 1024 and 952.
                while (length > 0) {
                    outputStream.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }
                outputStream.flush()
                val modelFileTemp = File("${modelFile.absolutePath}.tmp")
                // Renaming only after the full copy keeps a partly written file from ever showing
                // up under the final name.
                modelFileTemp.renameTo(modelFile)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // IOExceptions are swallowed above, so a failed copy or rename shows up only as a
            // false result here.
            return modelFile.exists()
        }

        /**
         * Downloads into "<filePath>.tmp" and passes both paths and the listener on. Fuel runs the
         * request asynchronously, so this returns before the download finishes.
         */
        fun downloadFile(url: String, filePath: String, callback: IFileDownloadListener?) {
            val dstFile = File("${filePath}.tmp")
            val parent = dstFile.parentFile
            if (!parent.exists()) {
                parent.mkdirs()
            }
            // A leftover temp file from an earlier attempt is deleted so the new download starts
            // empty.
            if (dstFile.exists()) {
                dstFile.delete()
            }
            Fuel.download(url)
                .fileDestination(DownloadFileDestination(dstFile))
                .progress(DownloadProgress(callback))
                .response(DownloadResponse(dstFile, filePath, callback))
        }

        /**
         * Extracts every entry into folderPath, recreating directories. Any entry that resolves
         * outside folderPath throws IOException and stops extraction, and files already written
         * stay on disk. The ZipFile is closed in finally on both success and failure.
         */
        @Throws(IOException::class)
        fun upZipFile(zipFile: File, folderPath: String) {
            val zf = ZipFile(zipFile)
            try {
                val entries = zf.entries()
                val dstBufferLength = 1024
                val dstByffer = ByteArray(dstBufferLength)

                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name
                    // Skip macOS archive metadata
                    if (entryName.contains("__MACOSX") || entryName.contains(".DS_Store")) {
                        continue
                    }
                    // Directory entries only create folders. File entries create their parent
                    // first, because an archive may list a file without a separate entry for its
                    // directory.
                    if (entry.isDirectory) {
                        requireInsideFolder(folderPath, File(folderPath, entry.name)).mkdirs()
                    } else {
                        val outFile = requireInsideFolder(folderPath, File(folderPath, entry.name))
                        outFile.parentFile?.mkdirs()
                        BufferedOutputStream(FileOutputStream(outFile)).use { bos ->
                            BufferedInputStream(zf.getInputStream(entry)).use { bis ->
                                var realBufferLength: Int
                                // Copies through one shared 1024-byte buffer until read reports
                                // -1.
                                while (bis.read(dstByffer, 0, dstBufferLength).also { realBufferLength = it } != -1) {
                                    bos.write(dstByffer, 0, realBufferLength)
                                }
                            }
                        }
                    }
                }
            } finally {
                zf.close()
            }
        }

        /**
         * Compares canonical paths, so ".." and symlinks are resolved first. With folderPath
         * "/data/x", the entry "../y" becomes "/data/y", which does not start with "/data/x/", so
         * it throws.
         */
        @Throws(IOException::class)
        private fun requireInsideFolder(folderPath: String, target: File): File {
            val basePath = File(folderPath).canonicalPath
            // The trailing separator makes "/data/xy" fail the prefix test for base "/data/x"; the
            // base itself is accepted by the equality test.
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            val targetPath = target.canonicalPath
            if (targetPath != basePath && !targetPath.startsWith(prefix)) {
                throw IOException("Zip entry is outside of the target dir: ${target.path}")
            }
            return target
        }

        /**
         * Scales the vector to unit L2 length; [3, 4] has length 5 and becomes [0.6, 0.8]. A null
         * input returns null.
         */
        fun normalizeVector(x: FloatArray?): FloatArray? {
            x ?: return null
            val tempL2 = x.map { value ->
                value.pow(2)
            }
            val l2: Float = sqrt(tempL2.sum())
            val out = x.map { value: Float -> value / l2 }
            return out.toFloatArray()
        }

        /**
         * Content Uris go through the content resolver. Plain absolute paths are decoded directly.
         * Any other Uri yields null.
         */
        @Throws(IOException::class)
        fun getThumbnailFromUri(uri: Uri): Bitmap? {
            var bitmap: Bitmap? = null
            if (uri.scheme == "content") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bitmap = THAILib.application?.contentResolver?.loadThumbnail(uri, THAIEngine.getThumbnailSize(), null)
                } else {
                    val uriString = uri.toString()
                    // Below Q, the last path segment is parsed as a numeric media id, and a
                    // non-numeric segment throws. A case-insensitive "video" anywhere in the Uri
                    // selects video thumbnails.
                    bitmap = if (uriString.contains("video", true)) {
                        MediaStore.Video.Thumbnails.getThumbnail(THAILib.application?.contentResolver, (uri.lastPathSegment!!.toLong()), MediaStore.Video.Thumbnails.MINI_KIND, null)
                    } else {
                        MediaStore.Images.Thumbnails.getThumbnail(THAILib.application?.contentResolver, (uri.lastPathSegment!!.toLong()), MediaStore.Images.Thumbnails.MINI_KIND, null)
                    }
                }
            } else if (uri.toString().startsWith("/")) {
                val options = BitmapFactory.Options()
                // A sample size of 4 decodes each dimension at a quarter, so a 4000x3000 file
                // becomes 1000x750.
                options.inSampleSize = 4
                bitmap = BitmapFactory.decodeFile(uri.toString(), options)
            }
            return bitmap
        }

        /**
         * Returns the input unchanged when it already has the requested size. Otherwise it draws
         * the whole image stretched into a new ARGB_8888 bitmap.
         */
        fun resize(bmp: Bitmap, toWidth: Int, toHeight: Int): Bitmap {
            if (bmp.width == toWidth && bmp.height == toHeight) {
                return bmp
            }
            val ret = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(ret)
            val rect2 = Rect(0, 0, toWidth, toHeight)
            canvas.drawBitmap(bmp, null, rect2, null)
            // The source is recycled, so callers must use only the returned bitmap afterwards,
            // except when the same bitmap came back.
            bmp.recycle()
            return ret
        }

        /**
         * Copies pixels in the bitmap's own config layout. For ARGB_8888, that is four bytes per
         * pixel in R, G, B, A order, so 224x224 gives 200,704 bytes.
         */
        fun getPixelsRGBA(image: Bitmap): ByteArray {
            val byteBuffer = ByteBuffer.allocate(image.byteCount)
            image.copyPixelsToBuffer(byteBuffer)
            return byteBuffer.array()
        }

        // "AI_Enable" holds the time AI was disabled; enabling clears it
        fun setAIEnable(enable: Boolean) {
            val sharedPreferences = THAILib.application?.getSharedPreferences("THAILib", Context.MODE_PRIVATE)
            if (enable) {
                sharedPreferences?.edit()?.remove("AI_Enable")?.commit()
            } else {
                // commit writes synchronously, so isAIEnable sees the new value at once.
                sharedPreferences?.edit()?.putLong("AI_Enable", System.currentTimeMillis())?.commit()
            }
        }

        // AI counts as enabled again once a day has passed since it was disabled
        fun isAIEnable(): Boolean {
            val sharedPreferences = THAILib.application?.getSharedPreferences("THAILib", Context.MODE_PRIVATE)
            val disableTime = sharedPreferences?.getLong("AI_Enable", 0) ?: 0L
            // A missing key reads as 0, which counts as enabled. After disabling at time T, this
            // returns false until more than 86,400,000 ms have passed.
            return System.currentTimeMillis() - disableTime > 24 * 60 * 60 * 1000
        }

        fun setAIDisableReason(reason: String) {
            // apply writes asynchronously, unlike the enable flag above.
            THAILib.application?.getSharedPreferences("THAILib", Context.MODE_PRIVATE)?.edit()?.putString("AI_Disable_Reason", reason)?.apply()
        }

        fun getAIDisableReason(): String? {
            return THAILib.application?.getSharedPreferences("THAILib", Context.MODE_PRIVATE)?.getString("AI_Disable_Reason", null)
        }

        fun checkFileExist(path: String?): Boolean {
            var cursor: Cursor? = null
            try {
                var fixedPath = path
                // Resolve content URIs to their file path
                if (fixedPath?.startsWith("content://") == true) {
                    cursor = THAILib.application?.contentResolver?.query(Uri.parse(fixedPath), null, null, null, null)
                    fixedPath = if ((cursor?.count ?: 0) > 0) {
                        cursor?.moveToFirst()
                        // Reads the "_data" column of the first row. If the column is absent, the
                        // index is -1 and getString throws, which the catch below turns into
                        // false.
                        cursor?.getString(cursor.getColumnIndex("_data"))
                    } else {
                        null
                    }
                }
                if (fixedPath.isNullOrEmpty()) {
                    cursor?.close()
                    return false
                }
                val ret = File(fixedPath).exists()
                cursor?.close()
                return ret
            } catch (e: Throwable) {
                cursor?.close()
                return false
            }
        }
    }
}
