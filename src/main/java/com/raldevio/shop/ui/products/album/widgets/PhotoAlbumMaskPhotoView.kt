/*
 * Photo view that, while its mask flag is set, draws the R.color.black_30 drawable across its full
 * bounds on top of the already drawn photo.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView
import com.raldevio.shop.R

class PhotoAlbumMaskPhotoView : PhotoView {

    private var mask: Boolean = false
    private var drawable: Drawable? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {}

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mask) {
            // Loaded once and reused; bounds are set again on every draw so the overlay follows
            // size changes.
            if (drawable == null) {
                drawable = context.resources.getDrawable(R.color.black_30)
            }
            drawable!!.setBounds(0, 0, width, height)
            drawable!!.draw(canvas)
        }
    }
}
