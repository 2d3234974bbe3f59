/*
 * Holds one entry's pictures, using local files when there are any and otherwise NMoment items.
 * Every computed property checks the same images.isEmpty() condition, so itemCount, coverPath and
 * data always describe the same list.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.model

import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.NMoment
import java.io.File
import java.io.Serializable

data class LTDBean(
        val images:   List<File>,
        val fakeImages: List<NMoment>,
        var current: Int = 0,
        var prev: Int = 0,
        var next: Int = 0,
        var select: Boolean = false
): Serializable {

    val itemCount: Int
        get() = if (images.isEmpty()) fakeImages.size else images.size

    /**
     * The cover comes from the first element of whichever list is active, so the chosen list needs
     * at least one element.
     */
    val coverPath: String
         get() = if (images.isEmpty())
             fakeImages[0].getPicture(null,ImageLoaderHelper.IMG_WIDTH_SMALL)
        else
            images[0].absolutePath

    val data: List<Any>
        get() = if (images.isEmpty()) fakeImages else images

}
