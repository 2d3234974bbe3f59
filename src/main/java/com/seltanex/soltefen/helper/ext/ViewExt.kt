/*
 * Adds view helpers: a shrunken blurred snapshot of a view, resource lookups through the
 * application instance, click debouncing, scrolling a RecyclerView position to the top, and
 * appending text on the UI thread. Debouncing keeps its timestamp in a view tag that the
 * lastClickTime accessor reads and writes, so each view measures its own interval.
 */
package com.seltanex.soltefen.helper.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ViewUtils
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import velvenor.freedom.tools.LogHelper

/**
 * Draws the view through a canvas scaled by 1/8 into a bitmap one eighth the size, so a 400x240
 * view gives 50x30, and then blurs it. A view narrower than 8 pixels gives a zero size, which
 * createBitmap rejects; that failure, like any other, is logged and null is returned.
 */
fun View.blurBitmap() : Bitmap? {
    try {
        val width = this.width
        val height = this.height
        val radius = 8

        var overlay: Bitmap? = Bitmap.createBitmap(
            width / radius, height / radius,
            Bitmap.Config.ARGB_8888
        )
        overlay ?: return null
        val canvas = Canvas(overlay)
        canvas.scale(1 / radius.toFloat(), 1 / radius.toFloat())
        this.draw(canvas)

        overlay = Bitmap.createBitmap(overlay, 0, 0, overlay.width, overlay.height)

        return ImageLoaderHelper.getInstance().coverBmpNoScaleToBlur(this.context, overlay, 10)
    }
    catch (e : Throwable) {
        e.printStackTrace()
        LogHelper.e("eeee", e.message)
    }
    return null
}

val Int.color : Int
    get() = SolteFenApplication.getInstance().getColor(this)

val Int.string : String
    get() = SolteFenApplication.getInstance().getString(this)


var View.lastClickTime : Long
    set(value) {
        this.setTag(R.id.avoidFastDoubleClick, value)
    }
    get() {
        // An unset or non-Long tag reads as 0, so the first click always passes.
        val tag = this.getTag(R.id.avoidFastDoubleClick)
        return if (tag is Long) {
            tag
        } else {
            0
        }
    }

/**
 * Only accepted clicks update the timestamp. With time 800, clicks at 1000, 1500 and 1900 run
 * block at 1000 and 1900 only. Setting this listener replaces any earlier click listener.
 */
fun View.debounceClick(time: Long = 800L, block : (View) -> Unit) {
    val debounceClick = object : View.OnClickListener {
        override fun onClick(v : View) {
            val millis = System.currentTimeMillis()
            // Checkable views are never debounced so their state stays in sync
            if (millis - lastClickTime > time || this@debounceClick is Checkable)
            {
                lastClickTime = millis
                block(this@debounceClick)
            }
        }
    }

    this.setOnClickListener(debounceClick)
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}


private var mShouldScroll = false
private var mToPosition = 0

fun RecyclerView.smoothMoveToPosition(position: Int, isSmooth: Boolean) {
    try {
        // Posting lets the current layout settle before the visible children are measured.
        post {
            val firstVisibleItem =
                this.getChildLayoutPosition(this.getChildAt(0))
            val lastVisibleItem =
                this.getChildLayoutPosition(this.getChildAt(this.childCount - 1))
            if (position < firstVisibleItem){
                if (isSmooth)
                    this.smoothScrollToPosition(position)
                else
                    this.scrollToPosition(position)
            }else if (position <= lastVisibleItem){
                // With children 5 to 12 visible, target 8 is child 3, and scrolling by its top
                // moves it to the top. This branch scrolls smoothly even when isSmooth is false.
                val movePosition = position - firstVisibleItem
                if (movePosition in 0 until this.childCount){
                    this.smoothScrollBy(0, this.getChildAt(movePosition).top)
                }
            }else{
                if (isSmooth)
                    this.smoothScrollToPosition(position)
                else
                    this.scrollToPosition(position)
                mToPosition = position
                mShouldScroll = true
            }
        }
    }catch (e :Exception) {
        LogUtils.e(e.message)
    }
}

/**
 * True when the string contains a line feed.
 */
fun String.isNextQuestion(): Boolean {
    return contains("\n")
}

fun TextView.appendText(strLog : String) {
    ViewUtils.runOnUiThread {
        var result = this.text.toString()
        result = if (result == "") strLog else "${result}${strLog}"
        this.text = result
    }
}
