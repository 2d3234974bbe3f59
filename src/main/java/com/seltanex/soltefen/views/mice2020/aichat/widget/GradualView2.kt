/*
 * Fills the top third of the view with a grey curve bulging upward, and the rest of the view with
 * a rectangle of the same colour. onMeasure fixes the curve's end points and control point from
 * the measured size, and onDraw draws with them.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class GradualView2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attributeSet, defStyle) {

    private var paint: Paint = Paint()
    private val rectangle: RectF = RectF(0f, 0f, 0f, 0f)
    private val bezierPath: Path = Path()

    private var startX : Int = 0
    private var eventX : Int = 0
    private var endX : Int = 0
    private var centerY : Int = 0
    private var eventY : Int = 0

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            isDither = true
            color = Color.parseColor("#DBDBDB")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        centerY = measuredHeight/3

        startX = 0
        endX = measuredWidth
        eventX = measuredWidth/2
        // The control point sits as far above the top edge as the ends sit below it, so the
        // curve's midpoint lands at y 0. With height 90, centerY is 30, the control y is -30, and
        // the midpoint is 0.25·30 + 0.5·(-30) + 0.25·30 = 0.
        eventY = -centerY
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rectangle starts one pixel above the curve's chord, so the two fills overlap.
        rectangle.top = height.toFloat()/3 - 1
        rectangle.right = width.toFloat()
        rectangle.bottom = height.toFloat()

        bezierPath.moveTo(startX.toFloat(), centerY.toFloat())
        bezierPath.quadTo(eventX.toFloat(), eventY.toFloat(), endX.toFloat(), centerY.toFloat())

        // A filled path closes from the end point back to the start along the chord at centerY.
        canvas.drawPath(bezierPath, paint)
        canvas.drawRect(rectangle, paint)
    }
}
