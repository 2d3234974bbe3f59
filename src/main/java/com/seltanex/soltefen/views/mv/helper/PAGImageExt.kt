package com.seltanex.soltefen.views.mv.helper

import org.libpag.PAGImage
import org.libpag.PAGScaleMode

/**
 * Fills the layer with the image, cropping what overflows, instead of letterboxing it.
 */
fun PAGImage.zoomScale(): PAGImage {
    setScaleMode(PAGScaleMode.Zoom)
    return this
}
