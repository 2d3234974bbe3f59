package com.seltanex.soltefen.views.pig2019.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

/**
 * Draws the corners outside a rounded rectangle in a colour, so what lies below looks rounded.
 */
class BBRadiusMaskView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    private var radius = 0f

    fun setColorAndRadius(radius: Int, color: Int) {
        this.radius = radius.toFloat()
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (radius <= 0f || paint.color == Color.TRANSPARENT) return
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRect(rect, Path.Direction.CW)
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW)
        path.fillType = Path.FillType.EVEN_ODD
        canvas.drawPath(path, paint)
    }
}
