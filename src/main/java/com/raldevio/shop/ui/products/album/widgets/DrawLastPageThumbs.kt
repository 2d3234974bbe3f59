/*
 * Draws each thumbnail URI into its slot of a grid on the canvas. Each loaded bitmap is
 * centre-cropped to a square through src and drawn into dst, and dst is then stepped to the next
 * slot. Both rectangles belong to the caller and are mutated.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio

suspend fun drawLastPageThumbs(thumbUris: Array<String?>, src: Rect, canvas: Canvas, dst: RectF, paint: Paint, side: Int, margin: Int) {
    for (i in thumbUris.indices) {
        val thumbUri = thumbUris[i]
        val urlThumb = thumbUri?.let { RaldeVio.getUrl(it, "large") }
        val bitmap = PMImgUtils.fastLoad4Album(urlThumb)
        // A missing or recycled bitmap leaves its slot empty, but dst still advances below.
        if (bitmap != null && !bitmap.isRecycled) {
            val width = bitmap.width
            val height = bitmap.height
            val minSide = Math.min(width, height)
            val diff = Math.abs(((width - height) / 2).toDouble())
            // Crop the centered square of the bitmap
            if (bitmap.width > bitmap.height) {
                src.left = (bitmap.width - minSide) / 2
                src.top = 0
                src.right = src.left + minSide
                src.bottom = minSide
            } else {
                src.left = 0
                src.top = (bitmap.height - minSide) / 2
                src.right = minSide
                src.bottom = src.top + minSide
            }
            canvas.drawBitmap(bitmap, src, dst, paint)
        }
        // After index 4, dst moves back four columns and down one row; otherwise it moves right by
        // side + margin. With side 100 and margin 10, that is -440 and +110.
        if (i == 4) dst.offset(-(side + margin) * 4.toFloat(), (side + margin).toFloat()) else dst.offset((side + margin).toFloat(), 0f)
    }
}
