/*
 * Draws a run of text at a fixed 13 dp size on a rounded rectangle filled with a horizontal yellow
 * gradient, for use inside a Spannable. getSize and draw both measure the text width plus 10 dp,
 * so the space reserved on the line matches the drawn rectangle.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ext.getColor
import com.seltanex.soltefen.helper.ext.dp
import com.seltanex.soltefen.helper.ext.dpInt

class RoundBackgroundColorSpan(private val bgColor:Int, private val textColor:Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val size = paint.textSize
        // Measures at 13 dp rather than the line's size, then restores the size so surrounding
        // text is unaffected.
        paint.textSize = 13f.dp
        val width = paint.measureText(text, start, end).toInt() + 10.dpInt
        paint.textSize = size
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textSize = paint.textSize
        paint.textSize = 13f.dp
        val color = paint.color
        // The gradient runs from x = 0 across the width of the whole text and repeats mirrored
        // beyond it.
        val shader = LinearGradient(0f, 0f, paint.measureText(text.toString()), 0f,
            getColor(R.color.color_FFCC23), getColor(R.color.color_FFDE00), Shader.TileMode.MIRROR)
        paint.color = getColor(R.color.color_FFCC23)
        paint.shader = shader
        val r = x + paint.measureText(text, start, end).toInt() + 10.dpInt
        val rectF = RectF(x, top.toFloat(), r, bottom.toFloat())
        canvas.drawRoundRect(rectF, 5.dp, 5.dp, paint)
        paint.color = textColor
        paint.shader = null
        // Text starts 4 dp in from the left edge. When y - top is exactly 42 the baseline is used
        // as is; otherwise the text is drawn 2 px higher.
        if (y - top == 42) {
            canvas.drawText(text, start, end, x + 4.dp, y.toFloat(), paint)
        } else {
            canvas.drawText(text, start, end, x + 4.dp, y.toFloat()-2, paint)
        }
        // The paint's color and text size are restored.
        paint.color = color
        paint.textSize = textSize
    }
}
