/*
 * Extension functions that fit a view to the system bars through a window-insets listener: view
 * groups take the insets as padding, other views as margins, plus extra caller-supplied pixels.
 * Each call replaces the view's one insets listener, so only the last of these applied to a view
 * takes effect. All return CONSUMED, so child views receive no insets.
 */
package com.raldevio.shop.ext

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.raldevio.shop.utils.RaldeVio

@JvmOverloads
fun View.insetsFull(addTop: Int = 0, addBottom: Int = 0) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // 判断是否真的隐藏状态栏
        val realTop = if (windowInsets.isVisible(WindowInsetsCompat.Type.statusBars())) {
            RaldeVio.statusBarHeight
        } else {
            0
        }
        if (v is ViewGroup) {
            v.setPadding(insets.left, realTop + addTop, insets.right, insets.bottom + addBottom)
        } else {
            // Non-group views must have MarginLayoutParams, or this cast throws.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.apply {
                bottomMargin = insets.bottom + addBottom
                leftMargin = insets.left
                rightMargin = insets.right
                topMargin = realTop + addTop
            }
            v.layoutParams = params
        }
        WindowInsetsCompat.CONSUMED
    }
}

@JvmOverloads
fun View.insetsBottom(addBottom: Int = 0) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (v is ViewGroup) {
            // Top padding is forced to 0, replacing any padding set in layout, while the margin
            // branch leaves topMargin as it is.
            v.setPadding(insets.left, 0, insets.right, insets.bottom + addBottom)
        } else {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.apply {
                bottomMargin = insets.bottom + addBottom
                leftMargin = insets.left
                rightMargin = insets.right
            }
            v.layoutParams = params
        }
        WindowInsetsCompat.CONSUMED
    }
}

@JvmOverloads
fun View.insetsTop(addTop: Int = 0) {
    // Always uses margins, even for view groups, adds the status bar height whether or not it is
    // shown, and leaves the bottom alone.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.apply {
            leftMargin = insets.left
            rightMargin = insets.right
            topMargin = RaldeVio.statusBarHeight + addTop
        }
        v.layoutParams = params
        WindowInsetsCompat.CONSUMED
    }
}

@JvmOverloads
fun View.insetsFullWithActionBarHeight(addTop: Int = 0) {
    // Below API 30 the action bar height is added to the top; for example, addTop 8 with a 56 px
    // bar passes 64, while on API 30 and up it passes 8.
    insetsFull(addTop = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        0
    } else {
        RaldeVio.actionBarHeight
    }) + addTop)
}
