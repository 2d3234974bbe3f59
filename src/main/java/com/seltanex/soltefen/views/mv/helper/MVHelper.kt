/*
 * Crops a bitmap to the target rectangle's aspect ratio while keeping detected faces in frame. It
 * loads the face model if needed, detects faces on the whole bitmap, and merges them into one
 * bounding box. It then shortens the image's longer side to match the ratio and moves a centered
 * crop toward the faces, clamped inside the image. It returns null for a null bitmap, no detection
 * result or no faces.
 */
package com.seltanex.soltefen.views.mv.helper

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF

import com.seltanex.soltefen.app.SolteFenApplication
import com.soltefen.ai.SolteFenAI

import kotlin.math.max
import kotlin.math.min

object MVHelper {

    @JvmStatic
    fun cropByFace(bitmap: Bitmap?, targetRectF: RectF): Bitmap? {
        bitmap ?: return null
        if (!SolteFenAI.getInstance().isModelLoaded) {
            SolteFenAI.getInstance().loadModel(SolteFenApplication.getInstance())
        }
        val result = SolteFenAI.getInstance().syncDetectAllFace(bitmap)
        result?.faces?.let {
            if (it.isEmpty()) return null
            // Mins start at Float.MAX_VALUE and maxes at 0, so the first face box sets all four
            // edges and the loop ends with the union box of every face.
            var minX = Float.MAX_VALUE
            var minY = Float.MAX_VALUE
            var maxX = 0f
            var maxY = 0f
            it.forEach { detectFaceRect ->
                minX = min(minX, detectFaceRect.rect.left)
                minY = min(minY, detectFaceRect.rect.top)
                maxX = max(maxX, detectFaceRect.rect.right)
                maxY = max(maxY, detectFaceRect.rect.bottom)
            }

            val imageWidth = bitmap.width.toFloat()
            val imageHeight = bitmap.height.toFloat()
            var cropWidth = imageWidth
            var cropHeight = imageHeight
            // Only the longer side is cut. Example: a 1000x600 image and a 300x400 target give
            // cropWidth = min(1000, 600*300/400) = 450, with the height kept at 600.
            if (imageWidth >= imageHeight) {
                cropWidth = min(imageWidth, imageHeight * targetRectF.width() / targetRectF.height())
            } else {
                cropHeight = min(imageHeight, imageWidth * targetRectF.height() / targetRectF.width())
            }
            val faceCenter = Point(((maxX + minX) / 2).toInt(), ((maxY + minY) / 2).toInt())
            val imageCenter = Point((imageWidth / 2).toInt(), (imageHeight / 2).toInt())
            // Continuing the example, the centered crop starts at x = (1000-450)/2 = 275, y = 0.
            var x = (imageWidth - cropWidth) / 2
            var y = (imageHeight - cropHeight) / 2

            // Shift the centered crop toward the faces, clamped to the image bounds
            if (faceCenter.x < imageCenter.x && faceCenter.y < imageCenter.y) {
                // Example: a face center of (200,100) against an image center of (500,300) gives
                // dx=300 and dy=200, so x = max(0, -25) = 0 and y = max(0, -200) = 0.
                val dx = imageCenter.x - faceCenter.x
                val dy = imageCenter.y - faceCenter.y
                x = max(0f, x - dx)
                y = max(0f, y - dy)
            } else if (faceCenter.x > imageCenter.x && faceCenter.y < imageCenter.y) {
                val dx = faceCenter.x - imageCenter.x
                val dy = imageCenter.y - faceCenter.y
                x = min(imageWidth - cropWidth, x + dx)
                y = max(0f, y - dy)
            } else if (faceCenter.x < imageCenter.x && faceCenter.y > imageCenter.y) {
                val dx = imageCenter.x - faceCenter.x
                val dy = faceCenter.y - imageCenter.y
                x = max(0f, x - dx)
                y = min(imageHeight - cropHeight, y + dy)
            } else if (faceCenter.x > imageCenter.x && faceCenter.y > imageCenter.y) {
                val dx = faceCenter.x - imageCenter.x
                val dy = faceCenter.y - imageCenter.y
                x = min(imageWidth - cropWidth, x + dx)
                y = min(imageHeight - cropHeight, y + dy)
            }
            // If the face center is level with the image center on either axis, no branch matches
            // and the crop stays centered; the float offsets are truncated to ints here.
            return Bitmap.createBitmap(bitmap, x.toInt(), y.toInt(), cropWidth.toInt(), cropHeight.toInt())
        }
        return null
    }
}
