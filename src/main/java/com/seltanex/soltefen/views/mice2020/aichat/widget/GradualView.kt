/*
 * Fills a dome shape in a single grey: the top half of an ellipse twice the view's height, plus a
 * rectangle over the lower half of the view. onDraw works out both sets of bounds from the current
 * size on every draw. For example, with 200 by 100, the ellipse spans y 0..200, its upper half
 * covers y 0..100, and the rectangle covers y 50..100.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.seltanex.soltefen.helper.DeviceUtils

class GradualView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attributeSet, defStyle) {

    private var paint: Paint = Paint()
    /**
     * Width and height are 0 during construction, so onDraw sets the right and bottom edges before
     * each draw.
     */
    private val rectF: RectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
    private val rectangle: RectF = RectF(0f, height.toFloat()/2, width.toFloat(), height.toFloat())
    private val rectangleHeight: Float = DeviceUtils.dpToPx(66.0).toFloat()
    private val ovalHeight: Float = DeviceUtils.dpToPx(26.0).toFloat()

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#DBDBDB")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rectF.right = width.toFloat()
        rectF.bottom = height.toFloat()*2

        rectangle.top = height.toFloat()/2
        rectangle.right = width.toFloat()
        rectangle.bottom = height.toFloat()
        // Starting at -180 and sweeping 180 degrees traces the upper half from left through top to
        // right, and useCenter fills that half as a wedge.
        canvas.drawArc(rectF, -180f, 180f, true, paint)
        canvas.drawRect(rectangle, paint)
    }
}
