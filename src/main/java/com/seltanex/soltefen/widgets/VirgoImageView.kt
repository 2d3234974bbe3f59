/*
 * Loads an image from a path into this view asynchronously, keeping the latest requested path in
 * the view's tag so a bitmap that arrives for an older request is dropped.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener

class VirgoImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Two thirds of the screen width, for example 720 on a 1080-pixel-wide screen.
     */
    private val MIN_IMG_LOAD_LENGTH = DeviceUtils.screenWPixels * 2 / 3

    fun show(path: String?) {
        tag = path

        if (TextUtils.isEmpty(path)) {
            setImageBitmap(null)
            return
        }

        // A side of 0 before layout, or any side below the floor, is raised to it and then
        // tripled, so 720 becomes a request of 2160.
        val width = if (this.width > MIN_IMG_LOAD_LENGTH) this.width else MIN_IMG_LOAD_LENGTH
        val height = if (this.height > MIN_IMG_LOAD_LENGTH) this.height else MIN_IMG_LOAD_LENGTH
        ImageLoaderHelper.getInstance().asyncGetBmp(path, width * 3, height * 3, object : ImageLoaderListener {
            override fun OnImageLoaderSuccess(imgUrl: String?, bmp: Bitmap?) {
                // Skip results for a path that has since been replaced
                if (tag == imgUrl) setImageBitmap(bmp)
            }

            // A failed load leaves the current image as it is.
            override fun OnImageLoaderFail(imgUrl: String?, errorCode: Int) {}
        })
    }
}
