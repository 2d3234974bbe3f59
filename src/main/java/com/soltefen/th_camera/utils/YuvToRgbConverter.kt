package com.soltefen.th_camera.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image

/**
 * Converts YUV_420_888 camera frames into ARGB bitmaps (BT.601, full range). The pixel buffer is
 * kept between frames of the same size.
 */
class YuvToRgbConverter(context: Context) {
    private var pixels: IntArray = IntArray(0)

    /**
     * Fills output, which must be at least the image's size, with the converted frame.
     */
    @Synchronized
    fun yuvToRgb(image: Image, output: Bitmap) {
        require(image.format == ImageFormat.YUV_420_888) { "Invalid image format" }
        val width = image.width
        val height = image.height
        if (pixels.size != width * height) {
            pixels = IntArray(width * height)
        }
        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        val yRowStride = yPlane.rowStride
        val yPixelStride = yPlane.pixelStride
        val uvRowStride = uPlane.rowStride
        val uvPixelStride = uPlane.pixelStride
        for (row in 0 until height) {
            val uvRow = (row shr 1) * uvRowStride
            for (col in 0 until width) {
                val y = (yBuffer.get(row * yRowStride + col * yPixelStride).toInt() and 0xFF)
                val uvIndex = uvRow + (col shr 1) * uvPixelStride
                val u = (uBuffer.get(uvIndex).toInt() and 0xFF) - 128
                val v = (vBuffer.get(uvIndex).toInt() and 0xFF) - 128
                val r = clamp(y + 1.402f * v)
                val g = clamp(y - 0.344136f * u - 0.714136f * v)
                val b = clamp(y + 1.772f * u)
                pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    private fun clamp(value: Float): Int {
        val v = value.toInt()
        return if (v < 0) 0 else if (v > 255) 255 else v
    }
}
