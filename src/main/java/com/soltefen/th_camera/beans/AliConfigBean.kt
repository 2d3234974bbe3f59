package com.soltefen.th_camera.beans

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * A filter folder's config.json, read with Gson. Only the first filter is used: its fragment
 * shader samples the camera frame as inputImageTexture and the images, in order, as
 * inputImageTexture2, inputImageTexture3 and so on.
 */
class AliConfigBean {
    var filters: List<Filter>? = null

    class Filter {
        var fragment: String? = null
        var images: List<String>? = null
    }

    /**
     * @return the first filter's fragment shader, or null when there is none
     */
    fun getGLES(): String? {
        return filters?.firstOrNull()?.fragment
    }

    /**
     * Decodes the first filter's images from the folder path. An image that fails to decode stays
     * null in its slot, so the others keep their sampler. Null when there are no images.
     */
    fun getBitmaps(path: String?): Array<Bitmap?>? {
        val images = filters?.firstOrNull()?.images
        if (path == null || images.isNullOrEmpty()) return null
        return Array(images.size) { BitmapFactory.decodeFile("$path/${images[it]}") }
    }
}
