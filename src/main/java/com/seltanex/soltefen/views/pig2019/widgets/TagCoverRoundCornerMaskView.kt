/*
 * Paints the whole view white, then erases a rounded rectangle of the view's full size with 10 dp
 * corners, so only the four corner areas stay white over whatever lies beneath. The software layer
 * set in init gives the view its own bitmap, so CLEAR erases only this view's white fill.
 */
package com.seltanex.soltefen.views.pig2019.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ResourceUtils

class TagCoverRoundCornerMaskView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = Paint()
        p.isAntiAlias = true
        p.color = ResourceUtils.getColorResource(R.color.white)
        val rect = Rect(0, 0, width, height)
        canvas.drawRect(rect, p)
        // CLEAR 模式把圆角矩形区域挖成透明，只留下四角的白色
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)//设置画笔模式
        // The red color has no visible effect, because CLEAR sets every pixel the shape covers to
        // transparent whatever the paint color is.
        p.color = Color.RED //使用红色画笔
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), DeviceUtils.dpToPx(10.0).toFloat(), DeviceUtils.dpToPx(10.0).toFloat(), p)
    }

    init {
        // Without a software layer, the CLEAR draw could reach past the view's own white fill.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
