// Stand-in for the JNI binding of the native libmagick (us.soltefen.magick.Magick, src/main/java/us/soltefen/magick/Magick.kt): the same work on the JVM with android.graphics (decode, EXIF rotate, scale to fit, JPEG compress); init only keeps the size limits.
package us.soltefen.magick

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import us.soltefen.magick.result.Result

object Magick {
    @Volatile
    private var widthLimit = MagickConfig.WIDTH_LIMIT
    @Volatile
    private var heightLimit = MagickConfig.HEIGHT_LIMIT

    /**
     * 初始化调用各项限制; memory, thread, disk and map limits have no JVM counterpart.
     */
    fun init(
        cacheDir: String, memoryLimit: Long, threadLimit: Int,
        diskLimit: Long, mapLimit: Long, widthLimit: Int, heightLimit: Int
    ) {
        this.widthLimit = widthLimit
        this.heightLimit = heightLimit
    }

    /**
     * 图片压缩: the image, turned upright by its EXIF orientation, is scaled down to fit width x
     * height (never up; a bound <= 0 is not applied) and written as JPEG of the given quality.
     * A source larger than the size limits, or one that cannot be decoded or written, fails.
     */
    fun compressImage(
        srcPath: String, width: Int, height: Int,
        dstPath: String, quality: Int
    ): Result {
        try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(srcPath, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return Result(Result.Status.FAILURE, emsg = "cannot decode $srcPath")
            }
            if (bounds.outWidth > widthLimit || bounds.outHeight > heightLimit) {
                return Result(Result.Status.FAILURE, emsg = "image ${bounds.outWidth}x${bounds.outHeight} exceeds the limit ${widthLimit}x$heightLimit")
            }
            val degrees = when (ExifInterface(srcPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            // Sizes as shown, after the rotation.
            val shownWidth = if (degrees % 180 == 0) bounds.outWidth else bounds.outHeight
            val shownHeight = if (degrees % 180 == 0) bounds.outHeight else bounds.outWidth
            val scale = minOf(
                1f,
                if (width > 0) width / shownWidth.toFloat() else 1f,
                if (height > 0) height / shownHeight.toFloat() else 1f
            )
            // Decodes at the largest power-of-two reduction that still leaves at least the target size.
            var sampleSize = 1
            while (sampleSize * 2 * scale <= 1f) {
                sampleSize *= 2
            }
            val decoded = BitmapFactory.decodeFile(srcPath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                ?: return Result(Result.Status.FAILURE, emsg = "cannot decode $srcPath")
            val targetWidth = maxOf(1, Math.round(shownWidth * scale))
            val targetHeight = maxOf(1, Math.round(shownHeight * scale))
            val matrix = Matrix()
            matrix.postRotate(degrees.toFloat())
            val rotatedWidth = if (degrees % 180 == 0) decoded.width else decoded.height
            val rotatedHeight = if (degrees % 180 == 0) decoded.height else decoded.width
            matrix.postScale(targetWidth / rotatedWidth.toFloat(), targetHeight / rotatedHeight.toFloat())
            val output = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            try {
                FileOutputStream(File(dstPath)).use { out ->
                    if (!output.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), out)) {
                        return Result(Result.Status.FAILURE, emsg = "cannot write $dstPath")
                    }
                }
            } finally {
                if (output !== decoded) output.recycle()
                decoded.recycle()
            }
            return Result(Result.Status.SUCCESS, dst = dstPath)
        } catch (e: Exception) {
            return Result(Result.Status.FAILURE, emsg = e.message)
        } catch (e: OutOfMemoryError) {
            return Result(Result.Status.FAILURE, emsg = e.message)
        }
    }
}
