/*
 * Masks the view's corners the same way as a plain rounded rectangle, but cuts the shape as a Path
 * built with a radius for each corner. It paints the view white, erases the rounded area with
 * CLEAR, and leaves four white corners whose curve is 10 dp.
 */
package com.seltanex.soltefen.views.pig2019.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ResourceUtils

class WhiteR10MaskView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = Paint()
        p.isAntiAlias = true
        p.color = ResourceUtils.getColorResource(R.color.white)
        val rect = Rect(0, 0, width, height)
        canvas.drawRect(rect, p)
        // CLEAR 模式把圆角矩形区域挖成透明，只留下四角的白色
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)//设置画笔模式
        // This color is ignored because CLEAR turns every covered pixel transparent.
        p.color = Color.RED //使用红色画笔
        val myPath = Path()
        val r = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The eight values are x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners in that order. All are 10 dp here, so every corner gets the same
        // curve; changing a pair changes only that corner.
        val radiusArr = floatArrayOf(DeviceUtils.dpToPx(10.0).toFloat(),DeviceUtils.dpToPx(10.0).toFloat(),DeviceUtils.dpToPx(10.0).toFloat(),DeviceUtils.dpToPx(10.0).toFloat(),
                DeviceUtils.dpToPx(10.0).toFloat(),DeviceUtils.dpToPx(10.0).toFloat(),DeviceUtils.dpToPx(10.0).toFloat(),DeviceUtils.dpToPx(10.0).toFloat())
        // Because a single closed contour is filled, the CW direction does not change which pixels
        // are cleared.
        myPath.addRoundRect(r, radiusArr, Path.Direction.CW)
        canvas.drawPath(myPath, p)
    }

    init {
        // The software layer keeps the CLEAR erase inside this view's own bitmap.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
