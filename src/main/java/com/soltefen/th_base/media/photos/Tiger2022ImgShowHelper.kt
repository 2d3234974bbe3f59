/*
 * Loads photos through Glide from local paths, content URIs or http URLs, either into an ImageView
 * or into a target that only fetches, and also fetches bitmaps by blocking, asynchronously or from
 * the cache alone. The show entry points all funnel into _show, which picks the source, adds a
 * thumbnail and an optional fallback request, applies the shared RGB_565 fit-center options plus
 * any rotation, caps the decode size with overrideSize, and attaches a
 * Tiger2022ImageLoaderRequestListener. The companion object keeps error placeholder bitmaps cached
 * by error code and logs each code only once for the life of the process. Methods ending in BG
 * block the calling thread on a FutureTarget until Glide finishes.
 */
package com.soltefen.th_base.media.photos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.request.transition.Transition
import com.soltefen.th_base.R
import com.soltefen.th_base.app.THBaseApplication
import com.soltefen.th_base.media.photos.oss.OSSGlideUrl
import com.soltefen.th_base.media.photos.transformation.RotateTransformation
import com.soltefen.th_base.utils.LogUtils
import com.soltefen.th_base.utils.OSUtils
import com.soltefen.th_base.utils.isContentUri
import kotlin.math.min

class Tiger2022ImgShowHelper {
    companion object {
        /**
         * The smaller of 1600 and the screen width, scaled by 1.2: a 1080 screen gives 1296, and a
         * 2000 screen gives 1600 * 1.2 = 1920.
         */
        val photoMaxLength = (min(1600, OSUtils.screenWidth()) * 1.2).toInt()

        /**
         * 已记录过的错误码，每个错误码只记录一次
         */
        private val errorStatisticsCache = hashSetOf<Int>()
        /**
         * One placeholder bitmap per error code, returned by getErrorImg as the same shared
         * instance for every later error with that code.
         */
        private val errorImgCache = hashMapOf<Int, Bitmap>()
        /**
         * Only the first error of each code is logged, so later failures with the same code but
         * another path or source leave no log line.
         */
        private fun postStatistics(errorResult: Tiger2022ImageLoaderError){
            if(errorStatisticsCache.contains(errorResult.code)){
                return
            }
            errorStatisticsCache.add(errorResult.code)
            val msg =
                "${errorResult.code}" + "|Path:${errorResult.path}" + "|From：${errorResult.from}" + "|" + errorResult.message
            LogUtils.e("Img Load Err:$msg")
        }
        /**
         * Returns the cached bitmap for the code unless it is missing or has been recycled, in
         * which case a fresh one is drawn and replaces the entry.
         */
        fun getErrorImg(errorResult: Tiger2022ImageLoaderError): Bitmap {
            postStatistics(errorResult)
            val cacheImg = errorImgCache[errorResult.code]
            if (cacheImg != null && !cacheImg.isRecycled) {
                return cacheImg
            } else {
                // decodeResource returns an immutable bitmap, and Canvas needs a mutable one, so
                // the resource is copied as a mutable RGB_565 bitmap before drawing.
                val bitmap = BitmapFactory.decodeResource(
                    THBaseApplication.instance?.resources,
                    R.drawable.photo_template_disable
                ).copy(Bitmap.Config.RGB_565, true)
                val canvas = Canvas(bitmap)
                val paint = Paint()
                paint.textSize = OSUtils.dp2Px(13f)
                paint.color =
                    ContextCompat.getColor(THBaseApplication.instance!!, R.color.th_photoBG)
                val errorImgInfo = errorResult.getErrorImgInfo()
                // The text is centred across the width and its baseline sits 15dp above the bottom
                // edge; text wider than the bitmap gets a negative x and is clipped on both sides.
                canvas.drawText(
                    errorImgInfo,
                    (bitmap.width - paint.measureText(errorImgInfo)) / 2,
                    bitmap.height - (OSUtils.dp2Px(15f)),
                    paint
                )
                errorImgCache[errorResult.code] = bitmap
                return bitmap
            }
        }
    }

    /**
     * Shared by every request in this helper, so it must never be changed in place; _show clones
     * it before adding a rotation.
     */
    val baseOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
        .fitCenter()

    /**
     * Picks one of three decode sizes from L = photoMaxLength, using the shorter side of resize if
     * given, else targetSize. With L = 1296: a sample of 1000 (above 864) gives 1296, 600 (above
     * 432) gives 648, and 200 gives 432. A view that has not been laid out yet yields a target
     * size of 0, which lands in the smallest bucket, L/3.
     */
    private fun overrideSize(targetSize: Int = 0, resize: Size? = null): Int {
        var length = photoMaxLength
        val sampleSize = resize?.run { kotlin.math.min(width, height) } ?: targetSize;
        if (sampleSize <= length * 2 / 3) {
            length = if (sampleSize > length / 3) length / 2 else length / 3
        }
        return length;
    }

    fun showFit() {
        _show()
    }

    /**
     * Same as showWithOrientation with no rotation and no explicit thumbnail.
     */
    fun show(
        path: String?,
        iv: ImageView?,
        targetSize: Int = 0,
        listener: Tiger2022ImageLoaderListener? = null
    ) {
        showWithOrientation(path, 0, iv, targetSize, listener = listener)
    }

    /**
     * Cancels the Glide request bound to the view and frees its resources; with isClearRes the
     * drawable is also set to null so no stale image stays visible.
     */
    fun clear(iv: ImageView?, isClearRes: Boolean = true) {
        iv ?: return
        Glide.with(iv).clear(iv)
        if (isClearRes) {
            iv.setImageDrawable(null)
        }
    }


    fun showWithOrientation(
        path: String?,
        orientation: Int,
        iv: ImageView?,
        targetSize: Int = 0,
        skipErrImg: Boolean? = null,
        listener: Tiger2022ImageLoaderListener? = null
    ) {
        showWithThumbnail(null, path, orientation, iv, targetSize, skipErrImg, listener)
    }

    /**
     * A path starting with "http" (including https) is treated as a network URL; anything else,
     * including null, is treated as a local path or content URI. A target size of 0 or less falls
     * back to the shorter side of the view.
     */
    fun showWithThumbnail(
        thumbnailUrl: String?,
        path: String?,
        orientation: Int = 0,
        iv: ImageView?,
        targetSize: Int = 0,
        skipErrImg: Boolean? = null,
        listener: Tiger2022ImageLoaderListener? = null
    ) {
        iv ?: return
        if (path?.startsWith("http") == true) {
            _show(
                photoUrl = path,
                localOrientation = orientation,
                thumbnailUrl = thumbnailUrl,
                targetSize = if (targetSize > 0) targetSize else min(iv.width, iv.height),
                _skipErrImg = skipErrImg,
                iv = iv,
                listener = listener
            )
        } else {
            _show(
                localFilePath = path,
                localOrientation = orientation,
                thumbnailUrl = thumbnailUrl,
                targetSize = if (targetSize > 0) targetSize else min(iv.width, iv.height),
                _skipErrImg = skipErrImg,
                iv = iv,
                listener = listener
            )
        }
    }

    /**
     * The primary path is loaded as the main request and the backup URL becomes its error fallback
     * only when both are non-empty; if the primary is empty the backup is loaded as the main
     * request instead.
     */
    fun showPlus(
        primaryPath: String?,
        backupPath: String?,
        iv: ImageView?,
        targetSize: Int = 0,
        orientation: Int = 0,
        listener: Tiger2022ImageLoaderListener? = null
    ) {
        iv ?: return
        _show(
            localFilePath = primaryPath,
            photoUrl = backupPath,
            localOrientation = orientation,
            targetSize = if (targetSize > 0) targetSize else min(iv.width, iv.height),
            iv = iv,
            listener = listener
        )
    }

    fun _show(
        localFilePath: String? = null,
        localOrientation: Int = 0,
        thumbnailUrl: String? = null,
        photoUrl: String? = null,
        targetSize: Int = 0,
        resize: Size? = null,
        _skipErrImg: Boolean? = null,
        iv: ImageView? = null,
        listener: Tiger2022ImageLoaderListener? = null
    ) {
        try {
            // Binding to the view ties the request to its host's lifecycle; with no view the
            // application context is used, so the load is not cancelled with any screen.
            val requestManager = if (iv != null) {
                Glide.with(
                    iv
                )
            } else {
                Glide.with(
                    THBaseApplication.instance!!
                )
            }

            var skipErrImg = _skipErrImg ?: false
            // The local path wins when non-empty; otherwise the URL is used, and if it is null or
            // empty the method returns without starting any request.
            val builder = if (TextUtils.isEmpty(localFilePath)) {
                photoUrl?.run {
                    if (TextUtils.isEmpty(this)) {
                        // run is inline, so this return leaves _show itself, not just the lambda.
                        return
                    }
                    // Content URI strings go to Glide as plain strings; every other URL is wrapped
                    // in OSSGlideUrl.
                    requestManager.load(if (isContentUri(this)) this else OSSGlideUrl(this))
                } ?: return
            } else {
                localFilePath?.run {
                    if (isContentUri(this@run)) {
                        requestManager.load(Uri.parse(this@run))
                    } else {
                        requestManager.load(this@run)
                    }
                } ?: return
            }

            // Thumbnails are only requested for view loads: an explicit thumbnail URL becomes a
            // separate request, otherwise Glide loads the same source at a quarter of the size
            // first.
            if (iv != null) {
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    builder.thumbnail(
                        Glide.with(iv)
                            .load(
                                if (thumbnailUrl != null && isContentUri(thumbnailUrl)) thumbnailUrl else OSSGlideUrl(
                                    thumbnailUrl
                                )
                            )
                    )

                } else {
                    builder.thumbnail(0.25f)
                }

            }


            // The fallback request needs both a local path and a URL; skipErrImg is then forced to
            // true whatever the caller passed.
            if (iv != null && !TextUtils.isEmpty(localFilePath) && !TextUtils.isEmpty(
                    photoUrl
                )
            ) {
                builder.error(
                    Glide.with(iv)
                        .load(if (photoUrl != null && isContentUri(photoUrl)) photoUrl else OSSGlideUrl(photoUrl))
                )
                skipErrImg = true
            }

            // Cloning keeps the rotation off the shared baseOptions. The angle is taken modulo
            // 360, so 450 becomes 90f, while -90 stays -90f.
            val options = if (localOrientation != 0) {
                baseOptions.clone()
                    .transform(RotateTransformation(localOrientation % 360f))
            } else {
                baseOptions
            }
            // The listener is given the local path when present, else the URL, as the path it
            // reports. The override size is the box that fitCenter scales the decoded image into.
            builder
                .apply(options)
                .listener(
                    Tiger2022ImageLoaderRequestListener(
                        if (TextUtils.isEmpty(localFilePath)) photoUrl else localFilePath,
                        skipErrImg,
                        listener
                    )
                )
                .override(overrideSize(targetSize, resize))
                .transition(DrawableTransitionOptions.withCrossFade())
            // into(iv) also cancels any earlier request still running for the same view. With no
            // view, ShowTarget only fetches and discards the result, leaving it in Glide's caches.
            if (iv != null) {
                builder.into(iv)
            } else {
                builder.into(ShowTarget())
            }
        } catch (e: Throwable) {
            // Any exception while building the request is only logged, so the caller's listener
            // receives no callback in that case.
            Log.e("H4c", "TigerLoadError:" + e.message)
        }
    }

    // 没有 ImageView 时只加载，不显示
    private class ShowTarget : CustomTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Blocks until Glide returns the bitmap; only when both dimensions are positive is it sized,
     * otherwise Glide decodes at original size. Exceptions from get propagate to the caller, and
     * the target is cleared only after a successful get.
     */
    fun getBmpSyncBG(inputContext: Context? = null, width: Int = 0, height: Int = 0, url: String?): Bitmap? {
        val context = inputContext ?: THBaseApplication.instance!!
        val builder = Glide.with(context)
            .asBitmap()
            .load(if (url != null && isContentUri(url)) url else OSSGlideUrl(url))
            .apply(baseOptions)
        val submit: FutureTarget<Bitmap> = if (width > 0 && height > 0) {
            builder.submit(width, height)
        } else {
            builder.submit()
        }
        val result = submit.get()
        Glide.with(context).clear(submit)// 立即释放Target
        return result
    }

    /**
     * The view only selects which RequestManager is destroyed; every request of that manager is
     * affected, not just this view's. A null view does nothing, as in the pause and resume methods
     * below.
     */
    fun onDestroy(iv: ImageView?) {
        iv ?: return
        Glide.with(iv).onDestroy()
    }

    fun pauseRequests(iv: ImageView?) {
        iv ?: return
        Glide.with(iv).pauseRequests()// 暂停当前 Request
    }

    fun pauseAllRequests(iv: ImageView?) {
        iv ?: return
        Glide.with(iv).pauseAllRequests()// 暂停所有 Request
    }

    fun resumeRequests(iv: ImageView?) {
        iv ?: return
        Glide.with(iv).resumeRequests()// 恢复 Request
    }

    /**
     * With the default width and height of 0 the override is not a valid size, so Glide uses the
     * target's SIZE_ORIGINAL and decodes at full size.
     */
    fun getBmpAsync(
        inputContext: Context? = null,
        width: Int = 0,
        height: Int = 0,
        url: String?,
        callback: ImageLoaderListener
    ) {
        val context = inputContext ?: THBaseApplication.instance!!
        Glide.with(context)
            .asBitmap()
            .load(if (url != null && isContentUri(url)) url else OSSGlideUrl(url))
            .override(width, height)
            .apply(baseOptions)
            .into(AsyncBmpTarget(callback, url))
    }

    /**
     * onLoadCleared does nothing, so a cleared request gives the callback no result, unlike
     * CacheBmpTarget.
     */
    private class AsyncBmpTarget(val callback: ImageLoaderListener, val url: String?) :
        CustomTarget<Bitmap?>(SIZE_ORIGINAL, SIZE_ORIGINAL) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            callback.OnImageLoaderSuccess(url, resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
        }

        /**
         * Failures are passed on with UNKNOWN_ERR.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback.OnImageLoaderFail(url, Tiger2022ImageLoaderError.UNKNOWN_ERR)
        }

        override fun onStart() {
            super.onStart()
        }
    }

    /**
     * A cache miss makes get throw, which is mapped to null. baseOptions are applied here but not
     * in tigerGetBmpFromCacheBG, so the two can match different transformed entries in Glide's
     * cache.
     */
    fun _getBmpOnlyFromCacheBG(url: String?): Bitmap? {
        val submit: FutureTarget<Bitmap> = Glide.with(THBaseApplication.instance!!)
            .asBitmap()
            .load(if (url != null && isContentUri(url)) url else OSSGlideUrl(url))
            .apply(baseOptions)
            .onlyRetrieveFromCache(true)
            .submit()
        val result = try {
            submit.get()
        } catch (e: Throwable) {
            // 缓存中没有或加载失败时返回 null
            null
        }
        Glide.with(THBaseApplication.instance!!).clear(submit)// 立即释放Target
        return result
    }


    /**
     * Cache-only load. The callback gets OnImageLoaderFail with UNKNOWN_ERR if the target is
     * cleared.
     */
    fun tigerGetBmpFromCache(url: String?, callback: ImageLoaderListener) {
        // Loads at original size without baseOptions, and never goes to the network because of
        // onlyRetrieveFromCache.
        Glide.with(THBaseApplication.instance!!)
            .asBitmap()
            .load(if (url != null && isContentUri(url)) url else OSSGlideUrl(url))
            .onlyRetrieveFromCache(true)
            .into(CacheBmpTarget(callback, url))
    }

    /**
     * The finally block clears the target on success and failure alike; submit stays null if
     * building the request threw, so nothing is cleared then.
     */
    fun tigerGetBmpFromCacheBG(url: String?): Bitmap? {
        var submit: FutureTarget<Bitmap>? = null
        return try {
            submit = Glide.with(THBaseApplication.instance!!)
                .asBitmap()
                .load(if (url != null && isContentUri(url)) url else OSSGlideUrl(url))
                .onlyRetrieveFromCache(true)
                .submit()
            submit.get()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } finally {
            submit?.let { Glide.with(THBaseApplication.instance!!).clear(it) }// 立即释放Target
        }
    }

    /**
     * Both clearing and failure report UNKNOWN_ERR to the callback with the same path.
     */
    private class CacheBmpTarget(
        private val callback: ImageLoaderListener,
        private val path: String? = null
    ) : CustomTarget<Bitmap?>(SIZE_ORIGINAL, SIZE_ORIGINAL) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            callback.OnImageLoaderSuccess(path, resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            callback.OnImageLoaderFail(path, Tiger2022ImageLoaderError.UNKNOWN_ERR)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback.OnImageLoaderFail(path, Tiger2022ImageLoaderError.UNKNOWN_ERR)
        }
    }


    /**
     * A one-argument call resolves to this overload rather than the one with a default, and it
     * always clears the drawable as well.
     */
    fun clear(view: ImageView?) {
        clear(view, true)
    }
}
