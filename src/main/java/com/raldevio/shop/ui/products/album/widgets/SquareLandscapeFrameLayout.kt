/*
 * FrameLayout that measures its width with the same constraint as its height.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareLandscapeFrameLayout : FrameLayout {

    /**
     * A null context throws at the !! before the FrameLayout constructor runs.
     */
    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context?, attr: AttributeSet?) : super(context!!, attr) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    // The height spec is used for both dimensions, making the layout square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }
}
