/*
 * Text view that dims to 80% opacity while pressed and returns to full opacity on any event other
 * than down or move. When its own touch handling declines an event, it passes that event to the
 * parent's onTouchEvent.
 */
package com.raldevio.shop.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * Description: 点击TextView
 */
class PressTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                alpha = 0.8f
            } else if (event.action != MotionEvent.ACTION_MOVE) {
                alpha = 1.0f
            }
        }
        // The parent is cast to ViewGroup, so this view must sit inside one.
        return if (super.onTouchEvent(event)) true else (parent as ViewGroup).onTouchEvent(event)
    }
}
