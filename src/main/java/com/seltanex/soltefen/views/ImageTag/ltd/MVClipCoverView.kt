/*
 * View that decodes an image file at reduced resolution whenever data is assigned. onDraw draws
 * the bitmap's top-left square repeatedly from left to right, and each tile is as wide and tall as
 * the view's height.
 */
package com.seltanex.soltefen.views.ImageTag.ltd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class MVClipCoverView : View {

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs)

    var bmp: Bitmap? = null
    /**
     * Decoding runs synchronously on the assigning thread. With inSampleSize 4, a 4000x3000 file
     * decodes to about 1000x750. If the file cannot be decoded, bmp is null and nothing is drawn.
     */
    var data: String? = null
        set(value) {
            field = value
            val options = BitmapFactory.Options()
            options.inSampleSize = 4
            bmp = BitmapFactory.decodeFile(value, options)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bmp?.let {
            if (!it.isRecycled) {
                val width: Int = canvas.width
                val height: Int = canvas.height
                var start: Int = 0

                // tile a square crop of the bitmap across the width
                while (height > 0 && start < width) {
                    canvas?.let {
                        // The source rectangle is the largest square at the origin; a 1000x750
                        // bitmap gives 750x750.
                        val minWide = Integer.min(bmp!!.width, bmp!!.height)
                        val minHeight = Integer.min(bmp!!.width, bmp!!.height)
                        it.drawBitmap(
                            bmp!!, Rect(
                                0,
                                0,
                                minWide,
                                minHeight
                            ), Rect(start, 0, start + height, height), null
                        )
                        start += height
                    }
                }
            }

        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
