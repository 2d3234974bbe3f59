/*
 * Image view that reports every touch event as unhandled, so touches are left for the parent
 * instead of being consumed here; its constructors only forward to the superclass.
 */
package com.raldevio.shop.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * 不获取触摸焦点ImageView
 */
class NoTouchImageView : AppCompatImageView {
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    /**
     * Returning false on ACTION_DOWN also stops the rest of that gesture from reaching this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
