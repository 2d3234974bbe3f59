package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMPosHolder
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper.Companion.gAlbumData
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * ================================================
 * Draws the album's page textures for the preview and hands them to the leaves of the AlbumView.
 *
 * Leaf i shows texture 2i on its front and 2i + 1 on its back. Texture 0 is the title page,
 * textures 2..38 are the 37 editable pages (page p is texture p + 2), texture 39 the last page with
 * the thumbnails; texture 1 is left blank.
 *
 * Each texture is kept in the image cache under the preview activity's texture uri (the activity
 * deletes it when its page changes) and in memory.
 * ================================================
 */
class AlbumTextureGenerator(activity: PMAlbumPreviewActivity) : AlbumView.PageProvider {

    companion object {
        private const val TEXTURE_SIZE = 512
        private const val TEXTURE_COUNT = PhotoAlbumDataHelper.CURL_PAGE_COUNT * 2
        private const val FIRST_EDITABLE_TEXTURE = 2

        // Page sizes are laid out as on a 360dp wide page.
        private const val PAGE_SIDE_DP = 360f
    }

    private val mActivity = WeakReference(activity)
    val activity: PMAlbumPreviewActivity?
        get() = mActivity.get()

    private var mIsStandard = true
    private var mGenerateJob: Job? = null
    private val mDrawLock = Mutex()

    fun setMIsStandard(isStandard: Boolean) {
        mIsStandard = isStandard
    }

    override fun isStandard(): Boolean = mIsStandard

    override fun getPageCount(): Int = PhotoAlbumDataHelper.CURL_PAGE_COUNT

    override fun getCoverBitmap(): DeferedBitmap {
        return DeferedCoverBitmap(
            if (mIsStandard) R.drawable.image_album_standard_preview_front else R.drawable.image_album_preview_front
        )
    }

    /**
     * Textures already drawn go on the page at once; otherwise they are drawn in the background
     * and the page is shown again when they are ready.
     */
    override fun updatePage(page: CurlPage?, width: Int, height: Int, index: Int) {
        page ?: return
        page.index = index
        val front = cachedTexture(index * 2)
        val back = cachedTexture(index * 2 + 1)
        if (front != null && back != null) {
            page.setTexture(front, CurlPage.SIDE_FRONT)
            page.setTexture(back, CurlPage.SIDE_BACK)
            return
        }
        val act = activity ?: return
        act.lifecycleScope.launch(Dispatchers.IO) {
            processPageAndRefresh(this@AlbumTextureGenerator, page, index)
        }
    }

    /**
     * Puts the textures of leaf index on the page, drawing them first when needed. A page that was
     * handed another leaf meanwhile is left alone.
     */
    suspend fun processPage(page: CurlPage, index: Int) {
        val front = texture(index * 2)
        val back = texture(index * 2 + 1)
        if (page.index != index) return
        page.setTexture(front, CurlPage.SIDE_FRONT)
        page.setTexture(back, CurlPage.SIDE_BACK)
    }

    override suspend fun preLoadPage(width: Int, height: Int, index: Int) {
        if (index < 0 || index >= getPageCount()) return
        texture(index * 2)
        texture(index * 2 + 1)
    }

    /**
     * Draws every texture not in the cache, then lets the album show them.
     */
    fun generateTextures(scope: CoroutineScope) {
        mGenerateJob?.cancel()
        activity?.mGenerateTextureDone = false
        mGenerateJob = scope.launch(Dispatchers.IO) {
            for (i in 0 until TEXTURE_COUNT) {
                if (!isActive) return@launch
                texture(i)
            }
            withContext(Dispatchers.Main) {
                val act = activity ?: return@withContext
                act.mGenerateTextureDone = true
                act.getAlbumView().refreshCover()
                act.getAlbumView().refresh()
                act.checkLoadingDone()
            }
        }
    }

    /**
     * Stops drawing and forgets the textures kept in memory.
     */
    fun recycle() {
        mGenerateJob?.cancel()
        mGenerateJob = null
        PMImgUtils.clearH3cCache()
        mActivity.clear()
    }

    private fun textureUri(i: Int): String? {
        val uris = activity?.mTextureUris ?: return null
        return if (i in uris.indices) uris[i] else null
    }

    /**
     * The texture in memory, only while its cache file is still there.
     */
    private fun cachedTexture(i: Int): Bitmap? {
        val uri = textureUri(i) ?: return null
        val bmp = PMImgUtils.getBmpFromH3cCache(uri) ?: return null
        return if (!bmp.isRecycled && PMImgUtils.isCacheExists(uri)) bmp else null
    }

    private suspend fun texture(i: Int): Bitmap? = mDrawLock.withLock {
        val uri = textureUri(i) ?: return@withLock null
        cachedTexture(i)?.let { return@withLock it }
        if (PMImgUtils.isCacheExists(uri)) {
            val bmp = PMImgUtils.loadBmpByUrl(uri)
            if (bmp != null && !bmp.isRecycled) {
                PMImgUtils.save2H3cCache(uri, bmp)
                return@withLock bmp
            }
        }
        val bmp = drawTexture(i)
        PMImgUtils.save2Cache(uri, bmp)
        PMImgUtils.save2H3cCache(uri, bmp)
        bmp
    }

    private suspend fun drawTexture(i: Int): Bitmap {
        val side = TEXTURE_SIZE
        val bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        drawResource(canvas, R.drawable.bg_photo_album_preview, Rect(0, 0, side, side))
        val data = gAlbumData ?: return bmp
        val lastEditable = FIRST_EDITABLE_TEXTURE + PhotoAlbumDataHelper.EDITABLE_PAGE_COUNT - 1
        when {
            i == 0 -> drawTitlePage(canvas, data, side)
            i in FIRST_EDITABLE_TEXTURE..lastEditable -> drawPhotoPage(canvas, data, i - FIRST_EDITABLE_TEXTURE, side)
            i == TEXTURE_COUNT - 1 -> drawLastPage(canvas, data, side)
        }
        return bmp
    }

    private fun dp(side: Int, value: Float): Float = value * side / PAGE_SIDE_DP

    private fun textPaint(side: Int, sizeSp: Float, color: Int): TextPaint {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        activity?.getPreviewTextView()?.typeface?.let { paint.typeface = it }
        paint.color = color
        paint.textSize = dp(side, sizeSp)
        return paint
    }

    private fun textColor(): Int {
        val app = RaldeVio.application ?: return Color.DKGRAY
        return ContextCompat.getColor(app, R.color.deputy_text_color)
    }

    private fun drawResource(canvas: Canvas, resId: Int, dst: Rect) {
        val app = RaldeVio.application ?: return
        val drawable = try {
            ContextCompat.getDrawable(app, resId)
        } catch (e: Exception) {
            null
        } ?: return
        drawable.bounds = dst
        drawable.draw(canvas)
    }

    /**
     * Baby's name, and the dates and ages the album's photos span.
     */
    private fun drawTitlePage(canvas: Canvas, data: PhotoAlbumDataHelper, side: Int) {
        val color = textColor()
        val namePaint = textPaint(side, 20f, color)
        namePaint.isFakeBoldText = true
        namePaint.textAlign = Paint.Align.CENTER
        val linePaint = textPaint(side, 12f, color)
        linePaint.textAlign = Paint.Align.CENTER
        val cx = side / 2f
        var y = side * 0.42f
        data.mBaby?.name?.let {
            canvas.drawText(TextUtils.ellipsize(it, namePaint, side * 0.8f, TextUtils.TruncateAt.END).toString(), cx, y, namePaint)
        }
        y += dp(side, 30f)
        val dates = listOf(data.fromDate(), data.toDate()).filter { it.isNotEmpty() }.joinToString(" - ")
        if (dates.isNotEmpty()) {
            canvas.drawText(dates, cx, y, linePaint)
            y += dp(side, 20f)
        }
        val ages = listOf(data.fromAge(), data.toAge()).filter { it.isNotEmpty() }.joinToString(" - ")
        if (ages.isNotEmpty()) {
            canvas.drawText(TextUtils.ellipsize(ages, linePaint, side * 0.9f, TextUtils.TruncateAt.END).toString(), cx, y, linePaint)
        }
    }

    /**
     * Editable page: the photos in the slots of the page's format (cropped and moved as edited),
     * its text, and on standard albums the dates the photos were taken. A page without photos
     * shows the add-photos image.
     */
    private suspend fun drawPhotoPage(canvas: Canvas, data: PhotoAlbumDataHelper, page: Int, side: Int) {
        val photos = data.photosOfPage(page)
        if (photos.isNullOrEmpty()) {
            val size = side / 4
            drawResource(canvas, R.drawable.image_album_preview_add,
                Rect((side - size) / 2, (side - size) / 2, (side + size) / 2, (side + size) / 2))
            return
        }
        val format = data.formatInfoOfPage(page) ?: return
        val slots = format.images ?: return
        val holders = data.posHoldersOfPage(page)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        for (j in photos.indices) {
            if (j >= slots.size) break
            val slot = slots[j]
            val dst = RectF(slot.x * side, slot.y * side, (slot.x + slot.w) * side, (slot.y + slot.h) * side)
            val source = photos[j].picture?.let { RaldeVio.getUrl(it, "large") }
            val bmp = PMImgUtils.fastLoad4Album(source)
            if (bmp == null || bmp.isRecycled) {
                paint.color = Color.LTGRAY
                canvas.drawRect(dst, paint)
                continue
            }
            canvas.drawBitmap(bmp, cropRect(bmp, dst, holders.getOrNull(j)), dst, paint)
        }
        drawPageText(canvas, data, format, page, side)
        if (data.type == PhotoAlbumDataHelper.ALBUM_TYPE_STANDARD) {
            drawPhotoDates(canvas, data, format, photos.map { Date(it.taken_at_gmt) }, page, side)
        }
    }

    /**
     * The part of the photo that fills the slot: the slot's shape, made smaller by the zoom, and
     * placed by the holder's x and y within the overflow (0.5 centred).
     */
    private fun cropRect(bmp: Bitmap, dst: RectF, holder: PMPosHolder?): Rect {
        val slotRatio = dst.width() / dst.height()
        val imgRatio = bmp.width.toFloat() / bmp.height
        var w = bmp.width.toFloat()
        var h = bmp.height.toFloat()
        if (imgRatio > slotRatio) w = h * slotRatio else h = w / slotRatio
        val zoom = holder?.zoom?.takeIf { it > 0f } ?: 1f
        w /= zoom
        h /= zoom
        val x = holder?.x ?: 0.5f
        val y = holder?.y ?: 0.5f
        val left = ((bmp.width - w) * x).toInt()
        val top = ((bmp.height - h) * y).toInt()
        return Rect(left, top, left + w.toInt(), top + h.toInt())
    }

    private fun drawPageText(canvas: Canvas, data: PhotoAlbumDataHelper, format: PhotoAlbumFormatInfo, page: Int, side: Int) {
        val text = data.textOfPage(page)
        if (text.isNullOrEmpty()) return
        val box: PhotoAlbumFormatInfo.BaseSize = format.text?.takeIf { it.w > 0 }
            ?: format.fake_texts?.let { fakes ->
                if (fakes.isEmpty()) null
                else if (format.name == "20301" || format.name == "30101" || page % 2 == 0 || fakes.size < 2) fakes[0]
                else fakes[1]
            } ?: return
        val res = RaldeVio.application?.resources
        val sizeSp = PhotoAlbumDataHelper.getFloatValue(
            res,
            if (data.type == PhotoAlbumDataHelper.ALBUM_TYPE_STANDARD) R.dimen.album_font_high_standard else R.dimen.album_font_high_small
        ).takeIf { it > 0f } ?: 12f
        val paint = textPaint(side, sizeSp, textColor())
        val width = (box.w * side).toInt().coerceAtLeast(1)
        val singleLine = format.text?.single_line ?: true
        val shown = if (singleLine) TextUtils.ellipsize(text, paint, width.toFloat(), TextUtils.TruncateAt.END) else text
        val layout = StaticLayout.Builder.obtain(shown, 0, shown.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        canvas.save()
        canvas.clipRect(box.x * side, box.y * side, (box.x + box.w) * side, (box.y + box.h) * side)
        canvas.translate(box.x * side, box.y * side)
        layout.draw(canvas)
        canvas.restore()
    }

    /**
     * Next to the date icon, the baby's age and the date of each photo: in a row ("|" between)
     * or, for vertical formats, each level with its photo. The icon is a cake when a photo was
     * taken on the birthday.
     */
    private fun drawPhotoDates(
        canvas: Canvas, data: PhotoAlbumDataHelper, format: PhotoAlbumFormatInfo, dates: List<Date>, page: Int, side: Int
    ) {
        val datePos = format.date ?: return
        val birthday = data.mBaby?.getBirthday_2()
        val birthdayPhoto = birthday != null && dates.any { PhotoAlbumDataHelper.compareByYMD(it, birthday) }
        val iconRes = if (birthdayPhoto) R.mipmap.icon_photo_album_date_cake
        else PhotoAlbumDataHelper.DATE_ICONS[page % PhotoAlbumDataHelper.DATE_ICONS.size]
        val iconSize = dp(side, 12f).toInt()
        val iconLeft = (datePos.x * side).toInt()
        val iconTop = (datePos.y * side).toInt()
        RaldeVio.application?.let { app ->
            BitmapFactory.decodeResource(app.resources, iconRes)?.let { icon ->
                canvas.drawBitmap(icon, null, Rect(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize), null)
            }
        }
        val paint = textPaint(side, 7f, textColor())
        val vertical = datePos.orientation == "vertical"
        var x = iconLeft + iconSize + dp(side, 4f)
        val slots = format.images
        for (j in dates.indices) {
            val age = data.getAge(birthday, dates[j]) ?: ""
            val date = PhotoAlbumDataHelper.prettifyDateForAlbum(dates[j]) ?: ""
            val label = listOf(age, date).filter { it.isNotEmpty() }.joinToString(" ")
            if (vertical) {
                val slotTop = slots?.getOrNull(j)?.y ?: datePos.y
                val y = slotTop * side + dp(side, 5f) + paint.textSize + if (j == 0) iconSize.toFloat() else 0f
                canvas.drawText(label, iconLeft.toFloat(), y, paint)
            } else {
                if (j > 0) {
                    canvas.drawText("|", x, iconTop + paint.textSize, paint)
                    x += paint.measureText("| ")
                }
                canvas.drawText(label, x, iconTop + paint.textSize, paint)
                x += paint.measureText("$label ")
            }
        }
    }

    /**
     * The thumbnails of the album's photos, five to a row in two rows.
     */
    private suspend fun drawLastPage(canvas: Canvas, data: PhotoAlbumDataHelper, side: Int) {
        val margin = dp(side, 6f).toInt()
        val cell = (side * 0.8f - margin * 4) / 5
        val left = (side - (cell * 5 + margin * 4)) / 2
        val top = side * 0.35f
        val dst = RectF(left, top, left + cell, top + cell)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        drawLastPageThumbs(data.thumbUris(), Rect(), canvas, dst, paint, cell.toInt(), margin)
    }
}
