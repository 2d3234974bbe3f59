/*
 * Chainable wrapper that edits a view's margin layout params and then writes them back through
 * requestLayout. When either the view or the params is null, setters do nothing, getters return 0
 * and requestLayout returns at once, so calls can be chained without null checks.
 */
package com.raldevio.shop.ui.widgets

import android.view.View
import android.view.ViewGroup

/**
 * ================================================
 * LayoutParams构造器
 *
 * ================================================
 */
class PMLayoutParams(private var view: View?, private val lp: ViewGroup.MarginLayoutParams?) {
    private val isErrorData get() = view == null || lp == null // 错误数据判断

    /**
     * Each setter returns this object for chaining, e.g. PMLayoutParams(v,
     * lp).setTopMargin(8).setWidth(100).requestLayout().
     */
    fun setLeftMargin(leftMargin: Int) = apply { if (!isErrorData) lp?.leftMargin = leftMargin }
    fun setRightMargin(rightMargin: Int) = apply { if (!isErrorData) lp?.rightMargin = rightMargin }
    fun setEndMargin(end: Int) = apply { if (!isErrorData) lp?.marginEnd = end }
    fun setTopMargin(topMargin: Int) = apply { if (!isErrorData) lp?.topMargin = topMargin }
    fun setBottomMargin(bottomMargin: Int) = apply { if (!isErrorData) lp?.bottomMargin = bottomMargin }
    fun setWidth(width: Int) = apply { if (!isErrorData) lp?.width = width }
    fun setHeight(height: Int) = apply { if (!isErrorData) lp?.height = height }

    fun getBottomMargin(): Int {
        return if (isErrorData) 0 else lp?.bottomMargin!!
    }
    fun getTopMargin(): Int {
       return if (isErrorData) 0 else lp?.topMargin!!
    }
    fun getLeftMargin(): Int {
        return if (isErrorData) 0 else lp?.leftMargin!!
    }
    fun getRightMargin(): Int {
        return if (isErrorData) 0 else lp?.rightMargin!!
    }

    /**
     * Setters only change lp. Assigning it back to the view is what makes the view apply the
     * changes, so call this after the last setter.
     */
    fun requestLayout() {
        if (isErrorData) return
        view?.layoutParams = lp
    }
}
