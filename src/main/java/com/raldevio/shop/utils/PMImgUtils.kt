/*
 * Loads, preloads and caches images through one shared Coil ImageLoader, created when this object
 * is first accessed. It also keeps two side caches: PNG files named custom_key_<key> in the
 * loader's disk-cache directory, and an in-memory LRUCache of bitmaps. getCustomKey maps keys
 * without a colon to those files, so loadBmpByUrl reads them with the same loader it uses for
 * remote URLs. fastLoad4Album ties these together: it hashes a trimmed URL, reads the file if
 * present, and otherwise downloads the image and writes it back in the background. clearCache
 * removes the whole directory, which holds both the custom files and Coil's disk cache.
 */
package com.raldevio.shop.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import coil.util.DebugLogger
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PMImgUtils {
    private var imageLoader: ImageLoader
    private val h3cCache: LRUCache<String, Bitmap>

    init {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS) // 连接超时
            .readTimeout(5, TimeUnit.SECONDS) // 读取超时
            .writeTimeout(5, TimeUnit.SECONDS) // 写入超时
            .addNetworkInterceptor { chain ->
                // 添加缓存控制策略
                val response = chain.proceed(chain.request())
                val cacheControl = CacheControl.Builder()
                    .maxAge(5, TimeUnit.MINUTES)
                    .build()
                response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .build()
            }
            .build()
        // RaldeVio.application must be set before this object is first touched, or each !! here
        // throws.
        imageLoader = ImageLoader.Builder(RaldeVio.application!!)
            // 配置内存缓存（使用应用最大内存的80%）
            .memoryCache {
                MemoryCache.Builder(RaldeVio.application!!)
                    .maxSizePercent(0.8)
                    .build()
            }
            // 设置磁盘缓存（使用磁盘空间的50%）
            .diskCache {
                // getCacheDir reads this directory's name back, so the custom_key_ files live in
                // the same folder as Coil's disk cache.
                DiskCache.Builder()
                    .directory(RaldeVio.application!!.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.5)
                    .build()
            }
            // 日志配置
            .logger(DebugLogger())
            .components {
                // Lets requests whose data is a video decode a frame as the image.
                add(VideoFrameDecoder.Factory())
            }
            .build()
        h3cCache = LRUCache(40)
    }

    /**
     * Deletes depth-first, removing children before their directory. It stops at the first child
     * that cannot be deleted. It returns false if a directory cannot be listed, leaving the
     * remaining entries in place.
     */
    private fun deleteDirectory(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.listFiles() ?: return false
            for (child in children) {
                val success = deleteDirectory(child)
                if (!success) {
                    return false
                }
            }
        }
        return dir.delete()
    }

    private fun getCacheDir(): File {
        // Falls back to the same "image_cache" name when the loader has no disk cache, so the path
        // stays the same either way.
        return RaldeVio.application!!.cacheDir.resolve(imageLoader.diskCache?.directory?.name ?: "image_cache")
    }

    /**
     * Removes Coil's disk-cache files as well as the custom_key_ files, and ignores whether
     * deletion succeeded. The memory cache and h3cCache are not touched.
     */
    fun clearCache() {
        deleteDirectory(getCacheDir())
    }

    /**
     * A colon marks a URL or URI, which is returned unchanged. Anything else is a bare key turned
     * into its file path; for example, "abc" becomes <cacheDir>/custom_key_abc. Null or empty
     * input gives null.
     */
    fun getCustomKey(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        if (url?.contains(":") == true) {
            return url
        } else {
            return File(getCacheDir(), "custom_key_$url").absolutePath
        }
    }

    fun save2Cache(key: String?, bitmap: Bitmap?) {
        if (TextUtils.isEmpty(key))
            return
        val cacheDir = getCacheDir()
        val file = File(cacheDir, "custom_key_$key")
        // A null bitmap means remove: any stored file for the key is deleted.
        if (bitmap == null) {
            if (file.exists()) {
                file.delete()
            }
        } else {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Written to a temporary file first so the cache file only appears once complete.
            val tmpFile = File.createTempFile("custom_key_", ".tmp", cacheDir)
            val written = FileOutputStream(tmpFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            // A failed compress or a failed rename leaves the temp file behind, so it is deleted
            // here.
            if (!written || !tmpFile.renameTo(file)) {
                tmpFile.delete()
            }
        }
    }

    fun isCacheExists(inputKey: String?): Boolean {
        val customKey = getCustomKey(inputKey)
        // URLs come back from getCustomKey unchanged and don't start with /data/, so they report
        // false. Only bare keys can be found on disk.
        return if (customKey?.startsWith("/data/") == true) {
            File(customKey).exists()
        } else {
            false
        }
    }

    /**
     * The request is enqueued with no target and with memory caching off. Its lasting effect is
     * whatever the fetch writes to the disk cache.
     */
    fun preLoad(url: String?) {
        if (TextUtils.isEmpty(url))
            return
        val request = ImageRequest.Builder(RaldeVio.application!!)
            .data(url)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .decoderFactory { _, _, _ ->
                // 使用空解码器避免生成Bitmap
                object : Decoder {
                    override suspend fun decode() = DecodeResult(
                        drawable = ColorDrawable(Color.BLACK),
                        isSampled = false
                    )
                }
            }
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Bare keys (no colon) are loaded from their custom_key_ file; URLs are loaded as given. Empty
     * input gives null, and a failed load is logged and gives null.
     */
    suspend fun loadBmpByUrl(url: String?, context: Context? = null): Bitmap? {
        if (TextUtils.isEmpty(url))
            return null
        val isKey = url?.contains(":") == false
        val key = getCustomKey(url)
        val request = ImageRequest.Builder(context ?: RaldeVio.application!!)
            .data(key)
            .allowHardware(false)       // 重要：禁用硬件位图
            .build()
        val imageResult = imageLoader.execute(request)
        val bmp = (imageResult as? SuccessResult)?.drawable?.toBitmap()
        if (imageResult is ErrorResult) {
            RaldeVio.e("Img Load Err:" + imageResult.throwable.message)
        }
        if (!isKey)
            return bmp
        // For bare keys only, a missing or recycled result triggers one more try. That try uses a
        // temporary default ImageLoader that doesn't share this object's caches, and finally shuts
        // it down whether or not the load succeeds.
        if (bmp == null || bmp.isRecycled) {
            val loader1 = ImageLoader.Builder(context ?: RaldeVio.application!!).build()
            try {
                val imageResult = loader1.execute(request)
                return (imageResult as? SuccessResult)?.drawable?.toBitmap()
            } finally {
                loader1.shutdown()
            }
        } else {
            return bmp
        }
    }

    /**
     * A null view returns null and does nothing. An empty url clears the view's image and returns
     * null. Otherwise the request is enqueued on imageLoader (the shared one unless another is
     * passed), and the returned Disposable can cancel it.
     */
    fun load(
        view: ImageView?,
        url: String?,
        imageLoader: ImageLoader = PMImgUtils.imageLoader,
        target: Target? = null,
        builder: ImageRequest.Builder.() -> Unit = {},
    ): Disposable? {
        if (view == null)
            return null
        if (TextUtils.isEmpty(url)) {
            view.setImageBitmap(null)
            return null
        }
        val requestBuilder = ImageRequest.Builder(view.context)
            .data(url)
        // The caller's builder runs before the target is set, so any target it sets is replaced
        // below.
        requestBuilder.builder()
        if (target != null) {
            // The given target is wrapped in a new object that forwards onStart, onSuccess and
            // onError to it.
            requestBuilder.target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                    target.onStart(placeholder)
                }

                override fun onSuccess(result: Drawable) {
                    target.onSuccess(result)
                }

                override fun onError(error: Drawable?) {
                    target.onError(error)
                }
            })
        } else {
            requestBuilder.target(view)
        }
        return imageLoader.enqueue(
            requestBuilder.build()
        )
    }

    fun getBmpFromH3cCache(key: String) = h3cCache.get(key)
    /**
     * Only non-recycled bitmaps are stored. A null or recycled bitmap removes the key instead.
     */
    fun save2H3cCache(key: String, bmp: Bitmap?) {
        if (bmp != null && !bmp.isRecycled) {
            h3cCache.put(key, bmp)
        } else {
            h3cCache.remove(key)
        }
    }

    fun clearH3cCache() {
        h3cCache.clear()
    }

    /**
     * Returns null when key does not parse as an HTTP(S) URL. auth_key query parameters are
     * removed before hashing, so ...?auth_key=a&w=2 and ...?auth_key=b&w=2 share one cache file.
     */
    suspend fun fastLoad4Album(key: String?): Bitmap? {
        val http = key?.toHttpUrlOrNull() ?: return null
        val newUrl = http.newBuilder().apply {
            removeAllQueryParameters("auth_key")
        }.build()
        val cacheKey = PMStrUtils.md5(newUrl.toString())
        if (isCacheExists(cacheKey)) {
            // cacheKey has no colon, so loadBmpByUrl treats it as a bare key and reads its
            // custom_key_ file.
            return loadBmpByUrl(cacheKey)
        } else {
            // The network load still uses the original key, auth_key included.
            val bmp = loadBmpByUrl(key)
            if (bmp != null && !bmp.isRecycled) {
                // Saving runs in a GlobalScope IO coroutine, so the bitmap is returned before the
                // file is written. A call made meanwhile with the same URL downloads again.
                GlobalScope.launch(Dispatchers.IO) {
                    save2Cache(cacheKey, bmp)
                }
            }
            return bmp
        }
    }
}
