package com.soltefen.th_base.media.photos

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.soltefen.th_base.app.THBaseApplication
import com.soltefen.th_base.utils.LogUtils
import com.soltefen.th_base.utils.isContentUri
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import kotlin.math.max

/**
 * Photo file helpers. The ...BG methods touch the disk or the content resolver, so they are meant
 * for background threads. Paths are file paths, file:// or content:// uris.
 */
class PhotoTools {
    companion object {
        /**
         * Longest side of a compressed photo, in pixels.
         */
        private const val COMPRESS_MAX_LENGTH = 2560
        private const val COMPRESS_QUALITY = 85
        private const val COMPRESS_DIR = "compress"

        private fun openStream(path: String): InputStream? {
            return if (isContentUri(path) || path.startsWith("file://", true)) {
                THBaseApplication.instance?.contentResolver?.openInputStream(Uri.parse(path))
            } else {
                File(path).inputStream()
            }
        }

        /**
         * @return whether the photo (or any file) exists and is not empty; for a content uri,
         * whether the resolver can open it
         */
        @JvmStatic
        fun checkPhotoExistsBG(path: String?): Boolean {
            if (path.isNullOrEmpty()) return false
            if (isContentUri(path)) {
                return try {
                    THBaseApplication.instance?.contentResolver?.openFileDescriptor(Uri.parse(path), "r")?.use { true } ?: false
                } catch (t: Throwable) {
                    false
                }
            }
            val file = if (path.startsWith("file://", true)) File(Uri.parse(path).path ?: return false) else File(path)
            return file.exists() && (file.isDirectory || file.length() > 0)
        }

        /**
         * @return the size in bytes, 0 when the file is missing or unreadable
         */
        @JvmStatic
        fun getPhotoFileSizeBG(path: String?): Long {
            if (path.isNullOrEmpty()) return 0
            if (isContentUri(path)) {
                return try {
                    THBaseApplication.instance?.contentResolver?.openFileDescriptor(Uri.parse(path), "r")?.use {
                        max(it.statSize, 0L)
                    } ?: 0L
                } catch (t: Throwable) {
                    0L
                }
            }
            val file = if (path.startsWith("file://", true)) File(Uri.parse(path).path ?: return 0) else File(path)
            return if (file.isFile) file.length() else 0L
        }

        /**
         * @return the EXIF rotation in degrees (0, 90, 180 or 270); -1 when the file can't be read
         */
        @JvmStatic
        fun getPhotoOrientationBG(path: String?): Int {
            if (path.isNullOrEmpty()) return -1
            return try {
                openStream(path)?.use { stream ->
                    ExifInterface(stream).rotationDegrees
                } ?: -1
            } catch (t: Throwable) {
                -1
            }
        }

        /**
         * Turns the bitmap clockwise by degrees. recycleSource recycles the input when a new bitmap
         * was made. A null bitmap, or a multiple of 360, gives the input back.
         */
        @JvmStatic
        fun rotateBitmap(degrees: Int, bitmap: Bitmap?, recycleSource: Boolean): Bitmap? {
            if (bitmap == null || bitmap.isRecycled || degrees % 360 == 0) return bitmap
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (recycleSource && rotated != bitmap) bitmap.recycle()
            return rotated
        }

        /**
         * Decodes the photo. maxLength above 0 samples it down (by powers of two) until its longer
         * side is at most about maxLength; options, when given, are used for the decode.
         */
        @JvmStatic
        fun getBitmapFromPathBG(path: String?, options: BitmapFactory.Options?, maxLength: Int): Bitmap? {
            if (path.isNullOrEmpty()) return null
            return try {
                val opts = options ?: BitmapFactory.Options()
                if (maxLength > 0) {
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    openStream(path)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                    var sample = 1
                    while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxLength) {
                        sample *= 2
                    }
                    opts.inSampleSize = sample
                }
                openStream(path)?.use { BitmapFactory.decodeStream(it, null, opts) }
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
        }

        /**
         * Writes the bitmap to path (parent folders are made): PNG when the path ends with .png,
         * JPEG at quality otherwise. Returns whether the file was written.
         */
        @JvmStatic
        fun saveBitmapToFile(path: String?, bitmap: Bitmap?, quality: Int): Boolean {
            if (path.isNullOrEmpty() || bitmap == null || bitmap.isRecycled) return false
            return try {
                val file = File(path)
                file.parentFile?.mkdirs()
                val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                FileOutputStream(file).use { out ->
                    val ok = bitmap.compress(format, quality, out)
                    out.flush()
                    ok
                } && file.length() > 0
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
        }

        private fun compressCacheDir(): File? {
            val cache = THBaseApplication.instance?.externalCacheDir ?: THBaseApplication.instance?.cacheDir ?: return null
            return File(cache, COMPRESS_DIR)
        }

        /**
         * Deletes the files that smartCompressPhotoBG (and the upload's rotation step) left in the
         * compress cache folder.
         */
        @JvmStatic
        fun clearCompressCacheDir() {
            compressCacheDir()?.listFiles()?.forEach {
                try {
                    it.deleteRecursively()
                } catch (t: Throwable) {
                    //ignore
                }
            }
        }

        /**
         * Compresses a photo for upload into the compress cache folder: at most
         * COMPRESS_MAX_LENGTH px on the longer side, JPEG at COMPRESS_QUALITY, upright. bitmap is
         * the already decoded (and EXIF-rotated) photo; when it is null the file is decoded here
         * and turned by its EXIF orientation.
         * @return [output path, statistics text, failure detail]; the path is "" on failure
         */
        @JvmStatic
        fun smartCompressPhotoBG(path: String?, bitmap: Bitmap?): Array<String?> {
            val result = arrayOf<String?>("", "", "")
            val srcSize = getPhotoFileSizeBG(path)
            try {
                if (path.isNullOrEmpty()) {
                    result[2] = "empty path"
                    return result
                }
                var bmp = bitmap
                var decodedHere = false
                if (bmp == null || bmp.isRecycled) {
                    bmp = getBitmapFromPathBG(path, null, COMPRESS_MAX_LENGTH)
                    decodedHere = true
                    val orientation = getPhotoOrientationBG(path)
                    if (bmp != null && orientation > 0) bmp = rotateBitmap(orientation, bmp, true)
                }
                if (bmp == null) {
                    result[2] = "decode failed:$path|size:$srcSize"
                    return result
                }
                val srcW = bmp.width
                val srcH = bmp.height
                val longer = max(srcW, srcH)
                var scaled: Bitmap = bmp
                if (longer > COMPRESS_MAX_LENGTH) {
                    val scale = COMPRESS_MAX_LENGTH.toFloat() / longer
                    scaled = Bitmap.createScaledBitmap(bmp, (srcW * scale).toInt().coerceAtLeast(1), (srcH * scale).toInt().coerceAtLeast(1), true)
                }
                val dir = compressCacheDir()
                if (dir == null) {
                    result[2] = "no cache dir"
                    return result
                }
                val name = File(Uri.parse(path).lastPathSegment ?: path).nameWithoutExtension.take(32)
                val out = File(dir, name + "_" + UUID.randomUUID() + ".jpg").absolutePath
                val saved = saveBitmapToFile(out, scaled, COMPRESS_QUALITY)
                val outW = scaled.width
                val outH = scaled.height
                if (scaled != bmp) scaled.recycle()
                if (decodedHere) bmp.recycle()
                val dstSize = getPhotoFileSizeBG(out)
                result[1] = "src:$srcSize|dst:$dstSize|w:$srcW|h:$srcH|out:${outW}x${outH}"
                if (!saved) {
                    result[2] = "save failed:$out|src:$srcSize"
                    File(out).delete()
                    return result
                }
                result[0] = out
            } catch (t: Throwable) {
                LogUtils.e("compress failed: ${t.message}")
                result[0] = ""
                result[2] = t.toString() + "|src:" + srcSize
            }
            return result
        }

        /**
         * Pads the photo up to targetSize bytes (callers pass the original's size, as File.length
         * gave it at upload) and writes it to outPath, which may be the input itself. The padding
         * is zero bytes after the image data, which decoders ignore. A photo already at least that
         * big is only copied when outPath differs.
         */
        @JvmStatic
        fun smartPhotoFattening(originFile: File, outPath: String, targetSize: Long) {
            val out = File(outPath)
            if (out.absolutePath != originFile.absolutePath) {
                originFile.copyTo(out, true)
            }
            val missing = targetSize - out.length()
            if (missing <= 0) return
            FileOutputStream(out, true).use { stream ->
                val buffer = ByteArray(64 * 1024)
                var left = missing
                while (left > 0) {
                    val n = minOf(left, buffer.size.toLong()).toInt()
                    stream.write(buffer, 0, n)
                    left -= n
                }
                stream.flush()
            }
        }
    }
}
