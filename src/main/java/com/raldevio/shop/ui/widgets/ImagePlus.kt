/*
 * Image view that can paint a white filled circle behind its content, and can load avatars cropped
 * to a circle from a URL string or from a contact's content URI. Setting needBg before the next
 * draw turns the circle on. The paint is created on first use and reused after that.
 */
package com.raldevio.shop.ui.widgets

import android.content.ContentUris
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.AttributeSet
import coil.transform.CircleCropTransformation
import androidx.appcompat.widget.AppCompatImageView
import com.raldevio.shop.utils.PMImgUtils

class ImagePlus @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppCompatImageView(context!!, attrs) {
    var needBg = false
    var paint: Paint? = null

    override fun onDraw(canvas: Canvas) {
        try {
            if (needBg) {
                paint = paint ?: Paint().apply {
                    isDither = true
                    isAntiAlias = true
                    color = Color.WHITE
                }
                // The centre is the canvas midpoint and the radius is half the canvas width, so a
                // 100x100 canvas gets centre (50,50) and radius 50, filling the square edge to
                // edge.
                canvas.drawCircle(
                    (canvas.width / 2).toFloat(),
                    (canvas.height / 2).toFloat(),
                    (canvas.width / 2).toFloat(),
                    paint!!
                )
            }
            // Drawn after the circle, so the image appears on top of it.
            super.onDraw(canvas)
        } catch (e: Exception) {
        }
    }

    /**
     * A null or empty URL leaves the current image unchanged.
     */
    fun setImageDrawableAvatar(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            PMImgUtils.load(this, url) {
                transformations(CircleCropTransformation())
            }
        }
    }
    fun setImageDrawableAvatar(contatId: Long) {
        // Appends the id to the contacts content URI, which is then passed on as a string.
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contatId)
        PMImgUtils.load(this, uri.toString()) {
            transformations(CircleCropTransformation())
        }
    }
}
