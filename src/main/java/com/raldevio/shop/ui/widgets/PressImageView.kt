package com.raldevio.shop.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Description: 点击ImageView, dims to 80% while pressed
 */
class PressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                alpha = 0.8f
            } else if (event.action != MotionEvent.ACTION_MOVE) {
                alpha = 1.0f
            }
        }
        return super.onTouchEvent(event)
    }
}
