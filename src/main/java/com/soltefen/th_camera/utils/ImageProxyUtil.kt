/*
 * Turns a three-plane YUV Image into a Bitmap. It repacks the planes into an NV21 array,
 * compresses that to JPEG at quality 50 and decodes the JPEG back into a bitmap.
 */
package com.soltefen.th_camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

/**
 * 把yuv格式的image经jpg压缩后转化成Bitmap
 */
fun Image.toBitmap(): Bitmap {
    // getPlanes() may copy its array on each call, so it is read once.
    val (yPlane, uPlane, vPlane) = planes
    val yBuffer = yPlane.buffer // Y
    val uBuffer = uPlane.buffer // U
    val vBuffer = vPlane.buffer // V

    // Full-size luma plus quarter-size interleaved chroma, e.g. 640×480 needs 307,200 + 153,600 =
    // 460,800 bytes.
    val nv21 = ByteArray(width * height * 3 / 2)
    //U and V are swapped
    var pos = 0
    for (row in 0 until height) {
        for (col in 0 until width) {
            // Row and pixel strides skip any padding, so only visible pixels are copied.
            nv21[pos++] = yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
        }
    }
    // Chroma has one sample per 2×2 block, and NV21 stores V before U in each pair.
    for (row in 0 until height / 2) {
        for (col in 0 until width / 2) {
            nv21[pos++] = vBuffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
            nv21[pos++] = uBuffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
        }
    }

    val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
    val out = ByteArrayOutputStream()
    // Quality 50 is lossy, so the returned bitmap loses detail.
    yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)
    val imageBytes = out.toByteArray()
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}
