/*
 * Adds unit and resource helpers plus a GIF-to-bitmap snapshot. The dp extensions use the system
 * display metrics instead of a context, and getDimensSize resolves through the application
 * instance.
 */
package com.seltanex.soltefen.helper.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.TypedValue
import androidx.annotation.DrawableRes
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.helper.DeviceUtils
import pl.droidsonroids.gif.GifDrawable
import kotlin.math.roundToInt

fun Double.dp2px(): Int {
    return DeviceUtils.dpToPx(this)
}

val Number.dp : Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * Rounds the density-scaled value, so 1.3 at density 1.5 gives 1.95 and becomes 2.
 */
val Number.dpInt : Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).roundToInt()

/**
 * The receiver must be a dimension resource id, and the result is a pixel size.
 */
fun Int.getDimensSize() : Int {
    return SolteFenApplication.getInstance().resources.getDimensionPixelSize(this)
}

fun gifToBitmap(context: Context, @DrawableRes gifResId: Int): Bitmap? {
    val options = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.RGB_565
    }
    // A resource that cannot be decoded gives a null drawable, so the function returns null.
    val gifDrawable: GifDrawable? = runCatching { GifDrawable(context.resources, gifResId) }.getOrNull()
    var bitmap: Bitmap? = null
    gifDrawable?.also { drawable ->
        bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val paint = Canvas(bitmap!!)
        drawable.apply {
            setBounds(0, 0, paint.width, paint.height)
            draw(paint)
        }
    }
    return bitmap
}
