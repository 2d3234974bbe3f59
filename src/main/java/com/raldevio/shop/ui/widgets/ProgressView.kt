/*
 * Image view used as a progress bar. It draws its background and then only the left part of its
 * drawable, with the width set by the current progress fraction. setProgress stores the fraction
 * and redraws. When progress is exactly 1 and hiding is on (the default), nothing is drawn.
 */
package com.raldevio.shop.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.floor

/**
 * 加载进度View
 */
class ProgressView : AppCompatImageView {
    private var mProgress: Float = 0f
    private var mHideIfDone = true
    var myDrawable: Drawable? = null
    private val mRect = Rect()

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    override fun onDraw(canvas: Canvas) {
        // This is an exact float comparison, so a progress of 0.999f is still drawn.
        if (mProgress == 1F && mHideIfDone) {
            return
        }
        myDrawable = background
        myDrawable?.draw(canvas)

        myDrawable = drawable
        if (myDrawable != null) {
            getDrawingRect(mRect)
            // For example, a 200px-wide drawing rect with progress 0.333 gives floor(66.6) = 66,
            // so the drawable spans the left 66px.
            mRect.right = mRect.left + floor((mRect.width() * mProgress).toDouble()).toInt()
            myDrawable!!.setBounds(mRect)
            myDrawable!!.draw(canvas)
        }
    }

    /**
     * Progress is read as a fraction of the full width, with 0 for empty and 1 for full.
     */
    fun setProgress(progress: Float) {
        mProgress = progress
        invalidate()
    }

    /**
     * 当加载完后隐藏View
     */
    fun hideIfDone(flag: Boolean) {
        mHideIfDone = flag
    }
}
