/*
 * A Glide RequestListener that reports load results to an optional callback and handles failures
 * itself. On failure it builds a Tiger2022ImageLoaderError. For MI_NO_PERMISSION on API 28+ with a
 * non-video content URI and an ImageView target, it decodes the URI directly with ImageDecoder,
 * posts the bitmap to the view and returns before the callback fires. Otherwise it notifies the
 * listener and, unless skipErrImg is set, loads an error bitmap from Tiger2022ImgShowHelper. Both
 * callbacks return false, so Glide still runs its own target handling.
 */
package com.soltefen.th_base.media.photos

import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.soltefen.th_base.app.THBaseApplication
import com.soltefen.th_base.utils.isContentUri

class Tiger2022ImageLoaderRequestListener(
    val picUrl: String?,
    val skipErrImg: Boolean,
    val listener: Tiger2022ImageLoaderListener?
) : RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        val error = Tiger2022ImageLoaderError(picUrl, e)
        // ImageDecoder exists only from API 28 (P).
        if (error.code == Tiger2022ImageLoaderError.MI_NO_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Any URI containing "video" is left to the normal failure path.
            if (picUrl != null && isContentUri(picUrl) && target is ImageViewTarget<*> && !picUrl.contains("video")) {
                try {
                    // Depends on THBaseApplication.instance having been set in onCreate; if it is
                    // null, the exception is caught below.
                    val source = ImageDecoder.createSource(THBaseApplication.instance!!.contentResolver, Uri.parse(picUrl))
                    // A sample size of 2 halves each dimension, so 4000x3000 decodes to 2000x1500.
                    val bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, src ->
                        decoder.setTargetSampleSize(2)
                    }
                    if (!bitmap.isRecycled) {
                        // Handler() binds to the calling thread's looper, and the bitmap is
                        // applied in a posted task.
                        Handler().post {
                            target.view.setImageBitmap(bitmap)
                        }
                        // When the fallback decode succeeds, the failure callback and the error
                        // image are both skipped.
                        return false
                    }
                } catch (t: Throwable) {
                    // Any decode failure falls through to the normal failure handling below.
                    t.printStackTrace()
                    //Give up
                }
            }
        }

        listener?.OnImageLoaderFail(picUrl, error)
        if (!skipErrImg && target is ImageViewTarget<*>) {
            try {
                // Records the simple class name of the view's context; a failure here leaves from
                // null.
                error.from = (target.view.context.javaClass.simpleName)
            } catch (t: Throwable) {
                //do noting
            }
            val errorImg = Tiger2022ImgShowHelper.getErrorImg(error)
            // A null or recycled bitmap means no error image is shown.
            if (errorImg != null && !errorImg.isRecycled) {
                Handler().post {
                    try {
                        // Errors while loading the error image are swallowed.
                        Glide.with(target.view).load(errorImg).into(target.view)
                    } catch (t: Throwable) {
                        //ignore
                    }
                }
            }
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Passes the decoded drawable to the callback and leaves display to Glide.
        listener?.OnImageLoaderSuccess(picUrl, resource)
        return false
    }
}
