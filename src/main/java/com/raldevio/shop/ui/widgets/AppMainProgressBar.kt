/*
 * Tints the indeterminate drawable of a ProgressBar with the primary colour at construction, or
 * with any colour passed to setProgressBarColor. MULTIPLY mode keeps the drawable's shading.
 */
package com.raldevio.shop.ui.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar

import com.raldevio.shop.R

/**
 * 进度条
 */
class AppMainProgressBar : ProgressBar {

    constructor(context: Context?) : super(context) { init() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init() }

    fun setProgressBarColor(color: Int) {
        indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    private fun init() {
        // In the layout editor preview no tint is applied.
        if (isInEditMode) {
            return
        }
        indeterminateDrawable.setColorFilter(context.getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
    }

}
