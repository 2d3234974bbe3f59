package com.raldevio.shop.ui.widgets

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Description: TextView whose text shrinks to fit its width on one line. The size set by
 * setTextSize is the largest it shows; it never goes below 8sp.
 */
class AutoResizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    private var maxTextSize: Float = textSize
    private val minTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)
    private var resizing = false

    // false while the TextView constructor runs, before the fields above are set
    private var ready = false

    init {
        ready = true
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (ready && !resizing) {
            maxTextSize = textSize
            fitText(width)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) fitText(w)
    }

    private fun fitText(viewWidth: Int) {
        if (!ready || resizing) return
        val available = viewWidth - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0) return
        val content = text?.toString() ?: return
        val paint = TextPaint(paint)
        var size = maxTextSize
        paint.textSize = size
        while (size > minTextSize && paint.measureText(content) > available) {
            size -= 1f
            paint.textSize = size
        }
        if (size != textSize) {
            resizing = true
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            resizing = false
        }
    }
}
