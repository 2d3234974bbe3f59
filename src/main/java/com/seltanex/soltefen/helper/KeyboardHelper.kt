/*
 * Pads a content view's bottom by the screen height hidden below the window's visible frame, which
 * keeps content above the soft keyboard. A listener on the decor view remeasures on each layout
 * pass, and enable adds while disable removes the same listener instance.
 */
package com.seltanex.soltefen.helper

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardHelper(activity: Activity, private val contentView: View) {

    private val decorView: View = activity.window.decorView

    private var lastDiff: Int = 0

    // 可见区域底部超出屏幕高度时，padding 需要加上状态栏高度
    private var needFixPadding = false

    private val onGlobalLayoutListener =  ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val metrics = contentView.context.resources.displayMetrics
        val screenHeight = metrics.heightPixels
        // Hidden height: for example, a 2000 px screen with the frame bottom at 1200 gives 800 px
        // of padding.
        val diff = screenHeight - r.bottom
        val statusBarHeight = r.top

        // Once true, needFixPadding stays true, so later nonzero paddings add the status bar
        // height.
        if (r.bottom > screenHeight) {
            needFixPadding = true
        }

        if (lastDiff == diff) {
            return@OnGlobalLayoutListener
        }

        lastDiff = diff

        if (diff != 0) {
            if (contentView.paddingBottom != diff) {
                val padding =
                    // 解决沉浸式 padding 计算不准确的问题
                    if (needFixPadding) diff + statusBarHeight else diff
                // Left, top and right padding are set to zero each time and are not preserved.
                contentView.setPadding(
                    0,
                    0,
                    0,
                    padding
                )
            }
        } else if (contentView.paddingBottom != 0) {
            contentView.setPadding(0, 0, 0, 0)
        }
    }

    fun enable() {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun disable() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

}
