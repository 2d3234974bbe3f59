package com.soltefen.th_camera.filters

import android.graphics.Bitmap
import com.soltefen.th_camera.THCamera
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * Applies the filter of a filter folder (its config.json, see GPUImage4AliFilter.create) to one
 * bitmap, off screen. Needs THCamera.context.
 */
class BBGLFilterHelper(private val bmp: Bitmap, private val filterDir: String?) {

    /**
     * @return the filtered copy; the input itself when the folder has no usable filter; null when
     * there is no context or the rendering fails
     */
    fun toBitmap(): Bitmap? {
        if (filterDir.isNullOrEmpty()) return bmp
        val filter = GPUImage4AliFilter.create(filterDir) ?: return bmp
        val context = THCamera.context ?: return null
        return try {
            val gpuImage = GPUImage(context)
            gpuImage.setFilter(filter)
            gpuImage.getBitmapWithFilterApplied(bmp)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        } finally {
            filter.recycleBitmap()
        }
    }
}
