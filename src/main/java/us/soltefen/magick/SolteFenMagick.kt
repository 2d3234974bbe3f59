/*
 * Wraps the native Magick calls in a lazy singleton. init runs once: it creates a magick folder
 * under the app cache directory and passes in the config limits. compressImage then picks a
 * default destination when needed and creates its folder before compressing.
 */
package us.soltefen.magick

import android.content.Context

import java.io.File

import us.soltefen.magick.result.Result

class SolteFenMagick private constructor() {
    companion object {
        private const val CACHE_DIR = "magick"
        private var initialized = false

        @JvmStatic
        val instance: SolteFenMagick by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SolteFenMagick() }
    }

    fun init(context: Context, config: MagickConfig): SolteFenMagick {
        // Later calls return at once and ignore their context and config.
        if (initialized) return this
        val cacheDir = context.cacheDir.absolutePath + File.separator + CACHE_DIR
        if (!File(cacheDir).exists()) File(cacheDir).mkdirs()
        Magick.init(
            cacheDir, config.memoryLimit, config.threadLimit,
            config.diskLimit, config.mapLimit, config.widthLimit, config.heightLimit
        )
        initialized = true
        return this
    }

    fun compressImage(src: String, width: Int, height: Int, dst: String, quality: Int): Result? {
        var destination = dst
        if (destination.isEmpty()) {
            // An empty dst is derived from src, so /a/b/photo.jpg becomes
            // /a/b/photo_compressed.tmp.
            destination = src.substring(0, src.lastIndexOf("."))
            destination += "_compressed.tmp"
        }
        val dstFile = File(destination)
        // A destination with no parent directory returns null instead of a Result.
        val dstDir = dstFile.parentFile ?: return null
        if (!dstDir.exists()) dstDir.mkdirs()
        return Magick.compressImage(src, width, height, destination, quality)
    }
}
