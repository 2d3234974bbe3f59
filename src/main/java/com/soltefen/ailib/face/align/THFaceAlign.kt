package com.soltefen.ailib.face.align

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Size

/**
 * Aligns a face by its five landmarks (eyes, nose tip, mouth corners) onto the standard 112x112
 * face template, scaled to the recognizer's input size, with the similarity transform (rotation,
 * uniform scale, shift) that fits them best in the least-squares sense.
 */
class THFaceAlign {

    /**
     * @param landmarks the five x values, then the five y values (THFaceDetector.getFace5Landmarks)
     * @return the aligned face of the given size, or null when the landmarks can't give one
     */
    fun faceAlign(bmp: Bitmap, landmarks: FloatArray, size: Size): Bitmap? {
        if (bmp.isRecycled || landmarks.size < 10 || size.width <= 0 || size.height <= 0) return null
        val scaleX = size.width / TEMPLATE_SIZE
        val scaleY = size.height / TEMPLATE_SIZE
        var srcMeanX = 0f
        var srcMeanY = 0f
        var dstMeanX = 0f
        var dstMeanY = 0f
        for (i in 0 until 5) {
            srcMeanX += landmarks[i]
            srcMeanY += landmarks[i + 5]
            dstMeanX += TEMPLATE[i * 2] * scaleX
            dstMeanY += TEMPLATE[i * 2 + 1] * scaleY
        }
        srcMeanX /= 5
        srcMeanY /= 5
        dstMeanX /= 5
        dstMeanY /= 5
        // dst = [a -b; b a] * src + t, with a and b from the centred point sets
        var norm = 0f
        var dotSum = 0f
        var crossSum = 0f
        for (i in 0 until 5) {
            val sx = landmarks[i] - srcMeanX
            val sy = landmarks[i + 5] - srcMeanY
            val dx = TEMPLATE[i * 2] * scaleX - dstMeanX
            val dy = TEMPLATE[i * 2 + 1] * scaleY - dstMeanY
            norm += sx * sx + sy * sy
            dotSum += sx * dx + sy * dy
            crossSum += sx * dy - sy * dx
        }
        if (norm <= 0f) return null
        val a = dotSum / norm
        val b = crossSum / norm
        val tx = dstMeanX - (a * srcMeanX - b * srcMeanY)
        val ty = dstMeanY - (b * srcMeanX + a * srcMeanY)
        val matrix = Matrix()
        matrix.setValues(floatArrayOf(a, -b, tx, b, a, ty, 0f, 0f, 1f))
        val out = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(bmp, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    /**
     * The aligner holds nothing but its template, so there is nothing to free.
     */
    fun release() {
    }

    companion object {
        private const val TEMPLATE_SIZE = 112f

        /**
         * The five landmarks of the standard 112x112 face: left eye, right eye, nose tip, left and
         * right mouth corner, as x,y pairs.
         */
        private val TEMPLATE = floatArrayOf(
            38.2946f, 51.6963f,
            73.5318f, 51.5014f,
            56.0252f, 71.7366f,
            41.5493f, 92.3655f,
            70.7299f, 92.2041f
        )
    }
}
