/*
 * Builds an album cover by taking the shadowed 512x512 page produced by the parent class and
 * painting the baby's avatar, name and age range onto it. This is skipped when the current
 * template is loaded and does not report a banner. The avatar is loaded from its URL while
 * blocking the calling thread, and a bundled boy or girl image is used when that load yields null.
 * Text is spaced out by splitCharacters and centred horizontally using the width measured by
 * getTextWidth.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ScaleXSpan

import com.raldevio.shop.R
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper.Companion.gAlbumData
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio

import kotlinx.coroutines.runBlocking

/**
 * Always uses the application context and full left-and-right shadow, so only the resource ID
 * varies between instances.
 */
class DeferedCoverBitmap(resID: Int) :
    DeferedLocalBitmap(RaldeVio.application!!, resID, DeferedLocalBitmap.SHADOW_FULL) {
    override fun get(loadingListener: RemoteLoadingListener?): Bitmap {
        //get albumベースバックグラウンド bitmap
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#332c2b")
        val bmBg = super.get(loadingListener)
        //a template without banner keeps the plain background
        if (gAlbumData?.mTemplate != null && gAlbumData?.mTemplate?.has_banner != true) {
            return bmBg
        }
        // Reached when no template is loaded or the template has a banner; the canvas draws
        // straight into the bitmap returned by super.get.
        val canvas = Canvas(bmBg)
        //avatar size derived from the width
        val avataWidth = bmBg.width / 7f
        //avatar left margin
        val avatarLeftMargin = (bmBg.width - avataWidth) / 2f
        //avatar top margin
        val avatarTopMargin = (bmBg.height / 2f - avataWidth)
        // On a 512x512 background: width 512/7≈73.14, left (512-73.14)/2≈219.43, top
        // 256-73.14≈182.86, so the avatar square ends exactly at the vertical middle.
        val avatarRect =
            RectF(avatarLeftMargin, avatarTopMargin, avatarLeftMargin + avataWidth, avatarTopMargin + avataWidth)
        var avatarBm: Bitmap? = null
        //get avatar address and baby name
        val avatarUrl = RaldeVio.user.thBaby?.babyAvatar
        val babyName = RaldeVio.user.thBaby?.name
        // Counts as a boy when there is no baby or isFemale is null or false.
        val isBoy = RaldeVio.user.thBaby?.isFemale != true
        // Blocks the calling thread until the load returns; avatarUrl may be null here.
        runBlocking {
            avatarBm = PMImgUtils.loadBmpByUrl(avatarUrl)
        }
        //network error, set avatar by sex
        if (avatarBm == null) {
            val options = BitmapFactory.Options()
            // Decodes the fallback image at its stored pixel size; drawBitmap then scales it into
            // avatarRect either way.
            options.inScaled = false
            avatarBm = BitmapFactory.decodeResource(
                RaldeVio.application!!.resources,
                if (isBoy) R.mipmap.image_head_babyboy_rounded else R.mipmap.image_head_babygirl_rounded,
                options
            )
        }
        //put avatar into place
        if (avatarBm != null && !avatarBm!!.isRecycled) {
            val avatorRect = Rect(0, 0, avatarBm!!.width, avatarBm!!.height)
            canvas.drawBitmap(
                avatarBm!!,
                avatorRect,
                avatarRect,  //目标区域 (屏幕覆盖）
                paint
            )
            // The avatar bitmap is recycled right after drawing, so it must not be reused after
            // this point.
            avatarBm?.recycle()
        }

        //put baby name into place
        val nickName: CharSequence = splitCharacters(babyName, 1.2f) ?: ""
        paint.textSize = RaldeVio.dpToPx(RaldeVio.application!!, 10f).toFloat()
        val textWidth = getTextWidth(nickName, paint) / 1.1f
        val nameLeftMargin = (bmBg.width - textWidth) / 2f
        // The baseline sits below the avatar by height/16 plus 5dp; on a 512-high bitmap that is
        // 256 + 32 + 5dp.
        val nameTopMargin = avatarTopMargin + (avatarRect.height() + bmBg.height / 16f + RaldeVio.dpToPx(RaldeVio.application!!, 5f))
        canvas.drawText(nickName, 0, nickName.length, nameLeftMargin, nameTopMargin, paint)

        //set date time into place
        var timeStamp: CharSequence? = ""
        val fromAge = gAlbumData?.fromAge()
        val toAge = gAlbumData?.toAge()
        if (!fromAge.isNullOrEmpty() && !toAge.isNullOrEmpty()) {
            // For example, ages "1" and "2" become "1 - 2" with every character separated by a
            // widened non-breaking space.
            timeStamp = splitCharacters("$fromAge - $toAge",1.6f)!!
        }
        // Sized in scaled-density units, so it follows the user's font scale.
        paint.textSize = 4.5f * RaldeVio.application!!.resources.displayMetrics.scaledDensity
        val timetstampWidth = getTextWidth(timeStamp, paint) / 1.2f
        val timeStampLeftMargin = (bmBg.width - timetstampWidth) / 2f
        val timeStampTopMargin = nameTopMargin + bmBg.height / 16f
        // timeStamp starts as "" and is only ever replaced by a non-null value, so the assertion
        // holds.
        canvas.drawText(timeStamp!!, 0, timeStamp.length, timeStampLeftMargin, timeStampTopMargin, paint)
        return bmBg
    }

    /**
     * calculate the real width of an chars sequence
     */
    fun getTextWidth(text: CharSequence?, paint: Paint?) :Int{
        // Null or empty text measures 0; otherwise the search starts at 1 pixel.
        if(text==null || text.length<1)return  0
        var i = 1
        val tp = TextPaint(paint)
        //grow the width until the text no longer gets ellipsized
        while ((text!=TextUtils.ellipsize(text, tp, i.toFloat(), TextUtils.TruncateAt.END))) {
            i++
        }
        return i
    }

    companion object{
        /**
         * Returns null for null input and an empty span string for "". For example, "ab" becomes
         * "a", non-breaking space, "b", which has length 3.
         */
        fun splitCharacters(s: String?, proportion: Float): SpannableString? {
            if(s==null)
                return null
            val stringBuilder = StringBuilder()
            val stringLength = s.length
            for (i in 0 until stringLength) {
                stringBuilder.append(s[i])
                if (i != s.length - 1)
                    stringBuilder.append("\u00A0")//a non-breaking space between characters
            }
            val finalString = stringBuilder.toString()
            val ss = SpannableString(finalString)
            if (finalString.length > 1) {
                // The original characters sit at even indices, so every odd index is an inserted
                // space, and only those spaces get stretched by proportion.
                var i = 1
                while (i < finalString.length) {
                    ss.setSpan(
                        ScaleXSpan(proportion),
                        i,
                        i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    i += 2
                }
            }
            return ss
        }
    }
}
