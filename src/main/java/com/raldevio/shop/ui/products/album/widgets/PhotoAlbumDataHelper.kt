/*
 * Keeps the editable state of one photo album of 37 pages and turns it into layouts, age and date
 * texts, image cache entries and an upload payload. Pages are filled by initFromLocal,
 * initFromBookShelfDetail or loadPhotos, which groups photos by day. Each page holds its photos,
 * position holders aligned with them by index, its text, and a layout code chosen from the photos'
 * aspect ratios. Editing methods change a page, refresh its holders and raise isEdited, and
 * saveData clears that flag while it stores a snapshot. The companion's date helpers and getAge
 * format time spans for the locale, and mContext also acts as a stop signal that recycle clears.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.format.DateFormat
import android.util.SparseArray
import android.util.TypedValue
import com.google.gson.Gson
import com.raldevio.shop.R
import com.raldevio.shop.beans.BookShelfItemDetailPage
import com.raldevio.shop.beans.BookShelfItemDetailPhoto
import com.raldevio.shop.beans.CustomizeInfo
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.beans.PMBaby
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.beans.PMOrderInfo
import com.raldevio.shop.beans.PMPhoto
import com.raldevio.shop.beans.PMPosHolder
import com.raldevio.shop.beans.PhotoAlbumCreateInfo
import com.raldevio.shop.beans.PhotoAlbumPage
import com.raldevio.shop.beans.PhotoAlbumPhoto
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Holds one album being edited. type is the 4 or 9 code, and initFromBookShelfDetail may overwrite
 * it. recycle compares its owner argument with mOwner.
 */
class PhotoAlbumDataHelper(var type: Int, var mOwner: String) {

    companion object {
        /**
         * These numeric type codes are what isStandard and isSmall compare with type. The matching
         * string forms are what initFromBookShelfDetail reads from layout_type and what
         * generatePhotoAlbumCreateInfo writes to createInfo.type.
         */
        const val ALBUM_TYPE_STANDARD = 4
        const val ALBUM_TYPE_SMALL = 9
        const val ALBUM_TYPE_STANDARD_STRING = "standard"
        const val ALBUM_TYPE_SMALL_STRING = "small"
        /**
         * Caps the photos in one day group in sortPhotosByDay. It is also the largest count the
         * default-format pickers handle; a page with more photos falls to their else branch.
         */
        const val MAX_PHOTO_COUNT_PER_PAGE = 3

        // 最终相册页数（正文页面）
        const val EDITABLE_PAGE_COUNT = 37

        const val CURL_PAGE_COUNT = 20

        /**
         * These sentinels mark an empty date range. MAX_VALUE lets any real timestamp become the
         * new lower bound, and 0 lets any positive one become the upper bound. fromDate, toDate,
         * fromAge and toAge return an empty string while a bound still holds its sentinel.
         */
        private const val DEFAULT_FROM_DATE = Long.MAX_VALUE
        private const val DEFAULT_TO_DATE = 0L
        val DATE_ICONS =
            intArrayOf(R.mipmap.icon_photo_album_date_camera, R.mipmap.icon_photo_album_date_heart, R.mipmap.icon_photo_album_date_house)

        /**
         * Process-wide instance. recycle sets it to null, and saveData returns without saving
         * while it is null; otherwise saveData builds the cache key from its babyId.
         */
        var gAlbumData: PhotoAlbumDataHelper? = null

        fun prettifyDate(date: Date?): String? {
            return prettifyDate(date, false)
        }

        fun prettifyDate(date: Date?, hourVisible: Boolean): String? {
            return prettifyDate(date, true, hourVisible, false)
        }

        /**
         * Builds a localized date string in two stages. With hourVisible set, a date on today's
         * calendar day becomes a relative minute or hour count, and a date on yesterday's day
         * becomes the yesterday string with hour and minute. Anything else, and every date when
         * hourVisible is false, falls through to the month/day/year formats. There, dateVisible
         * and hideCurrentYear choose formats with or without the date and the year. A null date
         * gives null.
         */
        fun prettifyDate(date: Date?, dateVisible: Boolean, hourVisible: Boolean, hideCurrentYear: Boolean): String? {
            if (date == null) return null
            val fromCal = Calendar.getInstance()
            fromCal.time = date

            val toCal = Calendar.getInstance()
            val fromYear = fromCal[Calendar.YEAR]
            val fromMonth = fromCal[Calendar.MONTH]
            val fromDay = fromCal[Calendar.DAY_OF_MONTH]
            val fromHour = fromCal[Calendar.HOUR_OF_DAY]
            val fromMin = fromCal[Calendar.MINUTE]

            if (hourVisible) {
                if (compareByYMD(date, Date())) {
                    // Relative cases, in order. Same hour and same minute gives one minute. Same
                    // hour otherwise gives the minute difference, clamped at 0. The previous hour
                    // with fromMin at or past the current minute gives wrapped minutes, e.g. 10:50
                    // seen at 11:20 gives 20 + 60 - 50 = 30. Any other time today gives the
                    // whole-hour difference, e.g. 09:10 seen at 11:40 gives 2.
                    return if (fromHour == toCal[Calendar.HOUR_OF_DAY]) {
                        if (fromMin == toCal[Calendar.MINUTE]) {
                            getQuantityString(R.plurals.date_format_minute, 1)
                        } else {
                            val minute = toCal[Calendar.MINUTE] - fromMin
                            getQuantityString(R.plurals.date_format_minute, if (minute < 0) 0 else minute)
                        }
                    } else if (fromHour == toCal[Calendar.HOUR_OF_DAY] - 1 && (fromMin >= toCal[Calendar.MINUTE])) {
                        val minute = toCal[Calendar.MINUTE] + 60 - fromMin
                        getQuantityString(R.plurals.date_format_minute, minute)
                    } else {
                        val hour = toCal[Calendar.HOUR_OF_DAY] - fromHour
                        getQuantityString(R.plurals.date_format_hour, hour)
                    }
                } else {
                    // Moves toCal back one calendar day so compareByYMD can test for yesterday.
                    // The year lookup below reads a fresh clock, not this shifted calendar.
                    toCal[Calendar.DATE] = toCal[Calendar.DATE] - 1
                    if (compareByYMD(date, toCal.time)) {
                        return RaldeVio.application!!.getString(R.string.date_format_yesterday, fromHour, fromMin)
                    }
                }
            }

            // Gets the current year from LocalDate and falls back to Calendar if that call throws
            // an Exception. It is used only to decide whether hideCurrentYear applies.
            val curYear = try {
                val nowDate = LocalDate.now()
                nowDate.year
            } catch (e: Exception) {
                val toCal = Calendar.getInstance()
                toCal[Calendar.YEAR]
            }
            return if (curYear == fromYear && hideCurrentYear) {
                if (dateVisible && hourVisible) {
                    // Month names are read from the arraymonthsl array indexed by Calendar.MONTH,
                    // which is zero-based, so that array needs twelve entries starting with the
                    // first month.
                    RaldeVio.application!!.getString(
                        R.string.date_format_hms2,
                        RaldeVio.application!!.resources.getStringArray(R.array.arraymonthsl)[fromMonth], fromDay.toString() + "", fromHour, fromMin
                    )
                } else if (hourVisible) {
                    RaldeVio.application!!.getString(R.string.date_format_hms3, fromHour, fromMin)
                } else {
                    RaldeVio.application!!.getString(
                        R.string.date_format0,
                        RaldeVio.application!!.resources.getStringArray(R.array.arraymonthsl)[fromMonth], fromDay.toString() + ""
                    )
                }
            } else {
                if (dateVisible && hourVisible) {
                    RaldeVio.application!!.getString(
                        R.string.date_format_hms,
                        RaldeVio.application!!.resources.getStringArray(R.array.arraymonthsl)[fromMonth], fromDay.toString() + "",
                        fromYear.toString() + "", fromHour, fromMin
                    )
                } else if (hourVisible) {
                    RaldeVio.application!!.getString(R.string.date_format_hms3, fromHour, fromMin)
                } else {
                    RaldeVio.application!!.getString(
                        R.string.date_format,
                        RaldeVio.application!!.resources.getStringArray(R.array.arraymonthsl)[fromMonth], fromDay.toString() + "",
                        fromYear.toString() + ""
                    )
                }
            }
        }

        /**
         * Formats a plural resource, using quantity both to pick the plural form and as its single
         * format argument. Any Throwable, including a null application hitting the !!, is logged
         * and yields an empty string.
         */
        fun getQuantityString(id: Int, quantity: Int): String {
            return try {
                return RaldeVio.application!!.resources.getQuantityString(id, quantity, quantity)
            } catch (e: Throwable) {
                RaldeVio.e("ERR:$e")
                e.printStackTrace()
                ""
            }
        }

        /**
         * True only when both dates are non-null and share year, month and day of month in the
         * default time zone. Two instants a minute apart across midnight give false, and a null
         * first date also gives false, which sortPhotosByDay relies on to start its first group.
         */
        fun compareByYMD(date: Date?, date2: Date?): Boolean {
            if (date == null || date2 == null) return false

            val cal1 = Calendar.getInstance()
            val cal2 = Calendar.getInstance()
            cal1.time = date
            cal2.time = date2
            // 比较日期是否相同
            return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                    cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.DATE] == cal2[Calendar.DATE]
        }

        /**
         * Chinese locales, as RaldeVio.isChinese reports them, get prettifyDate without hours,
         * which formats with the month name. Every other locale gets the numeric formatYMDDate.
         */
        fun prettifyDateForAlbum(date: Date?): String? {
            return if (RaldeVio.isChinese()) {
                prettifyDate(date)
            } else {
                formatYMDDate(date)
            }
        }

        /**
         * 按地区格式化年月日
         */
        fun formatYMDDate(date: Date?): String? {
            // A null date gives null. The pattern puts the year first for Chinese and the month
            // first otherwise.
            if (date == null) return null

            return if (RaldeVio.isChinese()) {
                DateFormat.format("yyyy-MM-dd", date).toString()
            } else {
                DateFormat.format("MM/dd/yyyy", date).toString()
            }
        }

        /**
         * Reads a float resource, resolving references. With null resources the TypedValue is
         * never filled, so the float of its default data is returned instead of an exception.
         */
        fun getFloatValue(resource: Resources?, id: Int): Float {
            val value = TypedValue()
            resource?.getValue(id, value, true)
            return value.float
        }

    }

    /**
     * Per-page state. photos and posHolders are aligned by index, so posHolders[i] places
     * photos[i]. format holds a layout code: three digits for standard albums and five for small
     * ones. In every code the default pickers return for one to three photos, the first digit
     * equals the photo count.
     */
    private class AlbumInfo {
        var text: String? = null
        var photos = arrayListOf<PMPhoto>()
        var posHolders = arrayListOf<PMPosHolder>()
        var format: String? = "301"

        /**
         * Null positions are dropped. A page loaded with some missing pos entries therefore ends
         * up with fewer holders than photos, and posHoldersOfPage rebuilds the defaults when that
         * happens.
         */
        fun addPosHolder(pos: PMPosHolder?) {
            if (pos == null) return
            posHolders.add(pos)
        }
    }

    /**
     * Maps page index to page state. Pages 0 until EDITABLE_PAGE_COUNT are created together by
     * initFromLocal, initFromBookShelfDetail or sortPhotosByDay. SparseArray keeps its keys in
     * ascending order, so position i and key i coincide. setFormat and initPhotoInfo rely on that
     * when they call valueAt with a page number.
     */
    private val mAlbumInfos = SparseArray<AlbumInfo>()
    /**
     * Set once downloadTemplate2Cache starts on a non-null template; clear does not reset it.
     */
    var downloadedTemplateFlag = false
    /**
     * Dirty flag. The editing methods raise it, and saveData, resetEditState and clear lower it.
     */
    var isEdited = false
        private set

    var productId: Long = 0
    /**
     * Replacing an existing template counts as an edit, but the first assignment onto null does
     * not. clear sets this to null and only afterwards resets isEdited, so it does not leave the
     * flag raised.
     */
    var mTemplate: PMAlbumTemplate? = null
        set(temp) {
            if (field != null) {
                isEdited = true
            }
            field = temp
        }
    var mBaby: PMBaby? = null
    private var mMakingDate: String? = null
    private var mOrderInfo: PMOrderInfo? = null

    private var mFromDate = DEFAULT_FROM_DATE
    private var mToDate = DEFAULT_TO_DATE
    /**
     * Formats the bounds for fromDate and toDate with month and day unpadded, e.g. month 3, day 7
     * prints as year/3/7.
     */
    private val mDateFormat = SimpleDateFormat("yyyy/M/d")


    var isVirtual = false
    var variantId: Long = 0

    /**
     * Also serves as a liveness flag. recycle sets it to null, and sortPhotosByDay, initPhotoInfo,
     * fromAge and toAge stop or return early when it is null.
     */
    var mContext: Context? = null
    var babyId: String? = null

    val isStandard: Boolean
        get() = type == ALBUM_TYPE_STANDARD

    val isSmall: Boolean
        get() = type == ALBUM_TYPE_SMALL

    fun getOrderInfo(): PMOrderInfo? {
        return mOrderInfo
    }

    /**
     * Stores the order and copies its variant_id. requireNotNull throws IllegalArgumentException
     * for a null info, after mOrderInfo has already been assigned.
     */
    fun setOrderInfo(info: PMOrderInfo?) {
        mOrderInfo = info
        variantId = requireNotNull(info).variant_id
    }

    /**
     * Returns true as soon as any existing page has at least one photo, and false when no pages
     * exist.
     */
    fun hasPhoto(): Boolean {
        val size = mAlbumInfos.size()
        for (i in 0 until size) {
            val pageIndex = mAlbumInfos.keyAt(i)
            if (mAlbumInfos.valueAt(i).photos.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Tears down only when there is no context, the owner matches mOwner, or force is set; a call
     * from any other owner is ignored. It nulls the global gAlbumData whether or not that is this
     * instance, and it keeps type and mOwner.
     */
    fun recycle(owner: String, force: Boolean = false) {
        if (mContext == null || mOwner == owner || force) {
            clear()
            gAlbumData = null
            mContext = null
            mBaby = null
            babyId = null
        }
    }

    /**
     * Creates EDITABLE_PAGE_COUNT empty pages with the default format, replacing any page under
     * those keys, and stores babyId; the result is always false. Page accessors call
     * requireNotNull on the page, so this method or another initializer must run first.
     */
    fun initFromLocal(babyId: String?): Boolean {
        this.babyId = babyId
        for (i in 0 until EDITABLE_PAGE_COUNT) {
            val albumInfo = AlbumInfo()
            mAlbumInfos.put(i, albumInfo)
        }
        return false
    }


    /**
     * Rebuilds all state from a saved bookshelf item. clear runs first and resets everything, so
     * assigning the template afterwards does not mark the helper as edited.
     */
    fun initFromBookShelfDetail(detail: PMBookShelfItemDetail) {
        clear()
        babyId = detail.baby_id.toString()
        productId = detail.product_id
        variantId = detail.variant_id
        isVirtual = detail.virtual
        this.mTemplate = detail.work_template
        // Any layout_type other than the small string, including null, becomes a standard album.
        type = if (PhotoAlbumDataHelper.ALBUM_TYPE_SMALL_STRING == detail.layout_type) {
            PhotoAlbumDataHelper.ALBUM_TYPE_SMALL
        } else {
            PhotoAlbumDataHelper.ALBUM_TYPE_STANDARD
        }
        for (i in 0 until EDITABLE_PAGE_COUNT) {
            val albumInfo = AlbumInfo()
            // When pages is non-empty, get(i) runs for every index up to EDITABLE_PAGE_COUNT, so
            // the detail must carry at least that many pages. When pages is empty, every page
            // stays blank with the default format.
            if (detail.pages?.isNotEmpty() == true) {
                val page: BookShelfItemDetailPage? = detail.pages?.get(i)
                if (page != null && page.photos?.isNotEmpty() == true) {
                    for (pic: BookShelfItemDetailPhoto? in requireNotNull(page.photos)) {
                        // Entries without a photo id are skipped together with their pos, so
                        // photos and posHolders stay aligned for the photos that remain.
                        if (pic == null || pic.photo_id == 0L) {
                            continue
                        }
                        val photo = PMPhoto()
                        photo.id = pic.photo_id.toString()
                        photo.picture = pic.url
                        photo.picture_width = pic.width
                        photo.picture_height = pic.height
                        photo.taken_at_gmt = pic.taken_at_in_ms
                        albumInfo.photos.add(photo)
                        albumInfo.addPosHolder(pic.pos)
                    }
                }
                albumInfo.text = page?.text
                albumInfo.format = page?.template
                // A missing template falls back to 301 for standard albums or 30101 for small
                // ones. These are the codes the default pickers return for three photos with no
                // ratio above 1 and no text.
                if (albumInfo.format.isNullOrEmpty()) {
                    if (isStandard) {
                        albumInfo.format = "301"
                    } else {
                        albumInfo.format = "30101"
                    }
                }
            }
            mAlbumInfos.put(i, albumInfo)
        }
        // Builds a minimal order from the detail, so that ordered() reports true and
        // orderCustomizeId returns the detail id.
        mOrderInfo = PMOrderInfo()
        mOrderInfo?.url = detail.order_url
        mOrderInfo?.customize_info = CustomizeInfo()
        mOrderInfo?.customize_info?.id = detail.id
        // clear reset the date sentinels, so this computes exactly the span of the loaded photos'
        // timestamps.
        computeDateScope()
    }

    /**
     * Odd page numbers count as left pages. Small-album codes use this to choose a left or right
     * text variant.
     */
    private fun isLeft(page: Int): Boolean {
        return page % 2 != 0
    }

    /**
     * Maps a three-digit standard code to the five-digit small code for the same arrangement. It
     * picks the text-free variant when text is null or empty, and otherwise the text variant,
     * split into left and right where one exists. E.g. 102 with text gives 10202 when isLeft is
     * true and 10203 when it is false; an unknown code gives 30101.
     */
    private fun convertFormat(
        format: String,
        text: String?,
        isLeft: Boolean
    ): String {
        when (format) {
            "101" -> {
                return "10101"
            }
            "102" -> {
                if (text.isNullOrEmpty()) {
                    return "10201"
                }
                return if (isLeft) "10202" else "10203"
            }
            "103" -> {
                return "10301"
            }

            "201" -> {
                return "20101"
            }
            "202" -> {
                if (text.isNullOrEmpty()) {
                    return "20201"
                }
                return if (isLeft) "20202" else "20203"
            }
            "203" -> {
                if (text.isNullOrEmpty()) {
                    return "20301"
                }
                return "20302"
            }

            "301" -> {
                if (text.isNullOrEmpty()) {
                    return "30101"
                }
                return "30102"
            }
            "302" -> {
                return "30201"
            }
            "303" -> {
                return "30301"
            }
            "304" -> {
                if (text.isNullOrEmpty()) {
                    return "30401"
                }
                return if (isLeft) "30402" else "30403"
            }
            else -> {
                return "30101"
            }
        }
    }

    /**
     * The key depends only on the MD5 of the URL path, so URLs that differ only in host or query
     * share a cache entry. A null or empty URL gives null.
     */
    fun getCacheKey(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        val path = uri.path
        return "Calendar_" + if (path == null) null else PMStrUtils.md5(path)
    }

    /**
     * Returns true when the image is already cached under its key or was downloaded and handed to
     * the cache. Returns false for an empty URL or when loadBmpByUrl returns null.
     */
    suspend fun save2Cache(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val cacheKey = getCacheKey(url)
        if (PMImgUtils.isCacheExists(cacheKey)) return true
        val bitmap = PMImgUtils.loadBmpByUrl(url) ?: return false
        PMImgUtils.save2Cache(cacheKey, bitmap)
        return true
    }

    /**
     * Caches the template's four cover images, skipping absent ones. The flag is set before any
     * download, so a later call returns at once even if every download failed. With no template
     * the flag stays false, and a later call tries again.
     */
    suspend fun downloadTemplate2Cache() {
        if (downloadedTemplateFlag) return
        RaldeVio.e("开始预下载像册模板:")
        val template = mTemplate
        if (template != null) {
            downloadedTemplateFlag = true

            // 封面
            val front = template.description?.front
            if (!front.isNullOrEmpty()) {
                if (!save2Cache(front)) {
                    RaldeVio.e("下载像册封面失败:$front")
                }
            }
            // 封尾
            val back = template.description?.back
            if (!back.isNullOrEmpty()) {
                if (!save2Cache(back)) {
                    RaldeVio.e("下载像册封尾失败:$back")
                }
            }

            // 封面背面
            val left = template.description?.left
            if (!left.isNullOrEmpty()) {
                if (!save2Cache(left)) {
                    RaldeVio.e("下载像册封面背面失败:$left")
                }
            }
            // 封尾背面
            val right = template.description?.right
            if (!right.isNullOrEmpty()) {
                if (!save2Cache(right)) {
                    RaldeVio.e("下载像册封尾背面失败:$right")
                }
            }
        }
        RaldeVio.e("下载像册模板完成")
    }

    /**
     * Resets the album content, order, template, date range and ids. It leaves type, mContext,
     * mBaby, babyId, mOwner and downloadedTemplateFlag as they are. isEdited is cleared last
     * because setting mTemplate to null can raise it.
     */
    fun clear() {
        mAlbumInfos.clear()
        mOrderInfo = null
        mTemplate = null
        mFromDate = DEFAULT_FROM_DATE
        mToDate = DEFAULT_TO_DATE
        mMakingDate = null
        productId = 0
        variantId = 0
        isVirtual = false
        isEdited = false
    }

    /**
     * Returns the lowest page number whose photo list is empty, scanning in key order. Returns -1
     * when every page has photos or no pages exist.
     */
    fun unfinishPage(): Int {
        val size = mAlbumInfos.size()
        for (i in 0 until size) {
            val albumInfo = mAlbumInfos.valueAt(i)
            if (requireNotNull(albumInfo).photos.isEmpty()) {
                return mAlbumInfos.keyAt(i)
            }
        }
        return -1
    }

    fun ordered(): Boolean {
        return mOrderInfo != null
    }

    fun removeOrderInfo() {
        mOrderInfo = null
    }

    /**
     * Throws IllegalArgumentException when there is no order or when the order has no
     * customize_info.
     */
    fun orderCustomizeId(): Long {
        return requireNotNull(requireNotNull(mOrderInfo).customize_info).id
    }

    /**
     * Clears the dirty flag even when nothing is written. The snapshot is this instance's data,
     * while the key is ALBUM_CACHE_ plus the babyId of gAlbumData.
     */
    fun saveData() {
        isEdited = false
        if (gAlbumData == null) return
        val gson = Gson()
        val lastEditingInfos = generateLastEditingInfos()
        val json = gson.toJson(lastEditingInfos)
        RaldeVio.saveCacheStr("ALBUM_CACHE_" + gAlbumData?.babyId, json)
    }

    /**
     * Returns an empty string until a dated photo has moved the lower bound off its sentinel.
     */
    fun fromDate(): String {
        return if (mFromDate == DEFAULT_FROM_DATE) "" else mDateFormat.format(Date(mFromDate))
    }

    fun toDate(): String {
        return if (mToDate == DEFAULT_TO_DATE) "" else mDateFormat.format(Date(mToDate))
    }

    /**
     * Needs a live context and a dated photo. With both, it describes the first photo's date
     * relative to the baby through babyBirthDateFormat.
     */
    fun fromAge(): String {
        if (mFromDate == DEFAULT_FROM_DATE || mContext == null) return ""
        val baby = mBaby
        return babyBirthDateFormat(baby, Date(mFromDate))
    }

    fun toAge(): String {
        if (mToDate == DEFAULT_TO_DATE || mContext == null) return ""
        val baby = mBaby
        return babyBirthDateFormat(baby, Date(mToDate))
    }

    /**
     * With a birthday from getBirthday_2, returns the age at date through getAge. Without one,
     * returns the date text: prettified for Chinese, numeric otherwise. A null result becomes an
     * empty string.
     */
    fun babyBirthDateFormat(baby: PMBaby?, date: Date): String {
        var format = baby?.getBirthday_2()
        return if (format == null) {
            if (RaldeVio.isChinese()) prettifyDate(date) else formatYMDDate(date)
        } else {
            getAge(format, date)
        } ?: ""
    }

    /**
     * Counts whole calendar days from fromDate to toDate. Both dates are cut to local midnight and
     * the millisecond gap is rounded, so a 23- or 25-hour day at a clock change still counts as 1.
     * E.g. 23:59 one day to 00:01 the next gives 1. Reversed order gives a negative count, and a
     * null date gives 0.
     */
    private fun getGapCount(fromDate: Date?, toDate: Date?): Int {
        if (fromDate == null || toDate == null) return 0
        val fromCalendar = Calendar.getInstance()
        fromCalendar.time = fromDate
        fromCalendar[Calendar.HOUR_OF_DAY] = 0
        fromCalendar[Calendar.MINUTE] = 0
        fromCalendar[Calendar.SECOND] = 0
        fromCalendar[Calendar.MILLISECOND] = 0

        val toCalendar = Calendar.getInstance()
        toCalendar.time = toDate
        toCalendar[Calendar.HOUR_OF_DAY] = 0
        toCalendar[Calendar.MINUTE] = 0
        toCalendar[Calendar.SECOND] = 0
        toCalendar[Calendar.MILLISECOND] = 0
        val dayCount = Math.round((toCalendar.time.time - fromCalendar.time.time) / (1000.0 * 60 * 60 * 24)).toInt()
        return dayCount
    }

    /**
     * English here means any locale that the isNotEnglish list does not match, so an unlisted
     * language such as French also counts as English.
     */
    fun isEnglish(): Boolean {
        return !isNotEnglish()
    }

    fun isNotEnglish(): Boolean {
        return isChinese() || isKorea() || isJapan() || isTaiwan() || isHongKong() || isGermany() || isItaly() || isSpanish()
    }

    /**
     * The Chinese, Taiwan and Hong Kong checks need both the zh language and the exact country, so
     * a bare zh locale with no country matches none of them.
     */
    fun isChinese(): Boolean {
        val locale = Locale.getDefault()
        val country = locale.country
        val language = locale.language
        return country == "CN" && language == "zh"
    }

    fun isTaiwan(): Boolean {
        val locale = Locale.getDefault()
        val country = locale.country
        val language = locale.language
        return country == "TW" && language == "zh"
    }

    fun isHongKong(): Boolean {
        val locale = Locale.getDefault()
        val country = locale.country
        val language = locale.language
        return country == "HK" && language == "zh"
    }

    /**
     * Matches only locales equal to ko_KR or bare ko, so Korean with another country does not
     * match. isJapan works the same way.
     */
    private fun isKorea(): Boolean {
        return Locale.KOREA == Locale.getDefault() || Locale.KOREAN == Locale.getDefault()
    }

    private fun isJapan(): Boolean {
        return Locale.JAPAN == Locale.getDefault() || Locale.JAPANESE == Locale.getDefault()
    }

    /**
     * Any German-language locale matches through the language comparison; isItaly does the same
     * for Italian.
     */
    private fun isGermany(): Boolean {
        return Locale.GERMAN.language == Locale.getDefault().language ||
                Locale.GERMANY == Locale.getDefault() || Locale.GERMAN == Locale.getDefault()
    }

    private fun isItaly(): Boolean {
        return Locale.ITALY.language == Locale.getDefault().language ||
                Locale.ITALY == Locale.getDefault() || Locale.ITALIAN == Locale.getDefault()
    }

    private fun isSpanish(): Boolean {
        return "es" == Locale.getDefault().language
    }

    /**
     * Truncates toward zero: 47 hours give 1 day, and minus 47 hours give -1.
     */
    private fun daysBetween(t1: Long, t2: Long): Int {
        return TimeUnit.MILLISECONDS.toDays(t1 - t2).toInt()
    }

    /**
     * 通过时间秒毫秒数判断两个时间的间隔
     *
     * @param start 起始时间
     * @param end 结束时间
     * @return int[]｛年，月，日｝
     */
    private fun getYMD(start: Date?, end: Date?): IntArray {
        if (start == null || end == null) {
            return intArrayOf(0, 0, 0)
        }
        // Always computes from the earlier date and negates every part at the end when start is
        // after end, so swapping the arguments mirrors the result.
        val after = start.after(end)
        var fromDate: Date
        var toDate: Date
        if (after) {
            fromDate = end
            toDate = start
        } else {
            fromDate = start
            toDate = end
        }
        val from = Calendar.getInstance()
        val to = Calendar.getInstance()
        from.time = fromDate
        to.time = toDate
        val fYear = from[Calendar.YEAR]
        val fMonth = from[Calendar.MONTH]
        var fDay = from[Calendar.DAY_OF_MONTH]
        var tYear = to[Calendar.YEAR]
        var tMonth = to[Calendar.MONTH]
        val tDay = to[Calendar.DAY_OF_MONTH]
        val ymd = IntArray(3)
        var dYear = tYear - fYear
        // 先大致赋值
        if (tMonth > fMonth || tMonth == fMonth && tDay >= fDay) {
            dYear = tYear - fYear
        } else {
            dYear = tYear - fYear - 1
        }
        // 验证
        if (fDay > tDay) {
            // Day-of-month borrow. When the start day is past the end day, the month count uses
            // the month before the end date, which is December of the prior year when the end is
            // in January. The start day is then clamped to that month's length. E.g. from month
            // index 0 day 31 to month index 2 day 1 of a non-leap year, the anchor month becomes
            // index 1 and the day is clamped to 28.
            when (tMonth) {
                0 -> {
                    tMonth = 11
                    tYear = tYear - 1
                }
                else -> tMonth = tMonth - 1
            }
            // Sets the day to 1 along with the year and month before getActualMaximum, so today's
            // day of month, such as 31, cannot roll the calendar into the next month.
            val cal = Calendar.getInstance()
            cal[tYear, tMonth] = 1
            fDay = Math.min(fDay, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        // Month difference modulo 12. E.g. anchor month 1 minus start month 0 gives 1, and start
        // month 10 to anchor month 1 gives (1 + 12 - 10) % 12 = 3. Whole years are carried
        // separately in dYear.
        val dMonth = (tMonth + 12 - fMonth) % 12
        // Only year, month and day are set, so the anchor keeps the current clock time. Because
        // daysBetween truncates, the day count depends on the end date's time of day relative to
        // now.
        val fromDMY = Calendar.getInstance()
        fromDMY[tYear, tMonth] = fDay
        val fromTime = fromDMY.time
        var dDay = daysBetween(toDate.time, fromTime.time)
        // When the end date is the last day of its month and the leftover days reach that day
        // number, the leftover counts as one more month and the days drop to 0. Month 11 rolls
        // over into an extra year.
        if (tDay == to.getActualMaximum(Calendar.DAY_OF_MONTH) && dDay >= tDay) {
            if (dMonth == 11) {
                ymd[0] = dYear + 1
                ymd[1] = 0
            } else {
                ymd[0] = dYear
                ymd[1] = dMonth + 1
            }
            dDay = 0
        } else {
            ymd[0] = dYear
            ymd[1] = dMonth
        }
        if (after) {
            ymd[0] = -ymd[0]
            ymd[1] = -ymd[1]
            ymd[2] = -dDay
        } else {
            ymd[2] = dDay
        }
        return ymd
    }

    /**
     * Turns a year-month-day difference into text. Zero years and zero months give a day count
     * only, raised by one except in Japanese. Any negative part switches to the before string and
     * the past-year plural, applied to absolute values. Korean, German, Italian and Spanish
     * separate parts with a space, and English joins months and days with a hyphen. The parts are
     * wrapped in date_after or date_before; the result is null when there is no application.
     */
    private fun getAgeStrYMD(yIn: Int, mIn: Int, dIn: Int, liteMode: Boolean): String? {
        var y = yIn
        var m = mIn
        var d = dIn
        if (y == 0 && m == 0 && d >= 0) {
            // 多少天
            if (!isJapan()) {
                d++
            }
            return getQuantityString(R.plurals.days, d)
        }
        val dateTip: Int
        val yearTip: Int
        if (y >= 0 && m >= 0 && d >= 0) {
            dateTip = R.string.date_after
            yearTip = R.plurals.plurals_nav_year
        } else {
            y = abs(y)
            m = abs(m)
            d = abs(d)
            dateTip = R.string.date_before
            yearTip = R.plurals.year_before
        }
        val intervalStr = if (isKorea() || isGermany() || isItaly() || isSpanish()) " " else ""
        val age = StringBuilder()
        if (y != 0) {
            // liteMode applies only when the year is non-zero, so an age made of months and days
            // keeps its days.
            if (liteMode) d = 0
            age.append(getQuantityString(yearTip, y))
            if (m != 0 || d != 0) {
                age.append(intervalStr)
            }
        }
        if (m != 0 || (isJapan() && y != 0 && d != 0 && m != 0)) {
            age.append(getQuantityString(R.plurals.plurals_nav_month, m))
            if (d != 0) {
                age.append(intervalStr)
            }
        }

        if (d != 0) {
            // In English, 1 year, 2 months and 5 days gives the year plural, then the month
            // plural, a hyphen and the day plural, with no spaces, all inside date_after.
            if (m != 0 && isEnglish()) {
                age.append("-")
            }
            age.append(getQuantityString(R.plurals.days, d))
        } else if (age.length > 0 && age[age.length - 1] == '-') {
            // 去掉末尾的连字符
            age.deleteCharAt(age.length - 1)
        }

        return RaldeVio.application?.getString(dateTip, age.toString())
    }

    /**
     * Chooses the text from the day gap that getGapCount returns. A negative gap gives before plus
     * a day count, and zero gives the date-of-birth string. Korean locales under 100 days give a
     * day count that getAgeStrYMD raises by one, e.g. 5 prints as 6. All other cases use the split
     * from getYMD. A null birthday gives null, and a null date gives a gap of 0 and so the birth
     * string.
     */
    fun getAge(birthday: Date?, date: Date?, liteMode: Boolean = false): String? {
        if (birthday == null) return null
        val dayCount = getGapCount(birthday, date)
        if (dayCount < 0) {
            return RaldeVio.application?.getString(
                R.string.date_before, getQuantityString(R.plurals.day_count, -dayCount)
            )
        }
        if (dayCount == 0) {
            return RaldeVio.application?.getString(R.string.age_date_of_birth)
        }
        if (isKorea() && dayCount < 100) {
            return getAgeStrYMD(0, 0, dayCount, liteMode)
        }
        val diff = getYMD(birthday, date)
        return getAgeStrYMD(diff[0], diff[1], diff[2], liteMode)
    }

    /**
     * Returns the page's live list, so changes made through it bypass isEdited and the holders.
     * Returns null when the page does not exist.
     */
    fun photosOfPage(page: Int): List<PMPhoto>? {
        val item = mAlbumInfos.get(page)
        return item?.photos
    }

    /**
     * Resolves the page's code together with the album type; a missing page passes a null code.
     */
    fun formatInfoOfPage(page: Int): PhotoAlbumFormatInfo? {
        return PhotoAlbumFormatInfo.getInstance(formatOfPage(page), type)
    }

    fun formatOfPage(page: Int): String? {
        return if (mAlbumInfos[page] != null) requireNotNull(mAlbumInfos[page]).format else null
    }

    /**
     * formatType is 1-based and formatIndex 0-based into the PhotoAlbumFormatInfo tables, and
     * standard albums take the entry directly. Small albums add a text-variant index. For
     * formatIndex 0 or 2 it is 1 only for formatType 2 with index 2 or formatType 3 with index 0
     * on a page with text, and 0 otherwise. For formatIndex 1 with formatType 3 it is always 0. In
     * every other case it is 0 without text, and 1 or 2 for a left or right page with text.
     */
    fun setFormat(page: Int, formatType: Int, formatIndex: Int) {
        val format: String? = if (isStandard) {
            PhotoAlbumFormatInfo.FORMAT_STANDARD[formatType - 1][formatIndex]
        } else {
            val text = textOfPage(page)
            val index = if (formatIndex == 0 || formatIndex == 2) {
                if (formatType == 2 && formatIndex == 2 && !text.isNullOrEmpty() ||
                    formatType == 3 && formatIndex == 0 && !text.isNullOrEmpty()
                ) {
                    1
                } else {
                    0
                }
            } else if (formatIndex == 1) {
                if (formatType == 3) {
                    0
                } else {
                    if (text.isNullOrEmpty()) 0 else (if (isLeft(page)) 1 else 2)
                }
            } else {
                if (text.isNullOrEmpty()) 0 else (if (isLeft(page)) 1 else 2)
            }
            PhotoAlbumFormatInfo.FORMAT_SMALL[formatType - 1][formatIndex][index]
        }
        setFormat(page, format)
    }

    /**
     * Sets the page's code and rebuilds every holder from defaults, discarding positions set
     * through setPosHolder. It calls valueAt, so page is treated as a position, which equals the
     * page number while all pages exist.
     */
    fun setFormat(page: Int, format: String?) {
        val item = mAlbumInfos.valueAt(page)
        requireNotNull(item).format = format
        item.posHolders.clear()
        val size = item.photos.size
        for (i in 0 until size) {
            item.posHolders.add(getDefaultPosHolder(item.photos[i], item.format, type, i))
        }
        this.isEdited = true
    }

    /**
     * Small-album codes record whether text is present, so for small albums the code is recomputed
     * through updateFormat. Standard codes stay unchanged.
     */
    fun setText(page: Int, text: String?) {
        val item = mAlbumInfos[page]
        requireNotNull(item).text = text
        if (isSmall) {
            item.format = PhotoAlbumFormatInfo.updateFormat(item.format, text, isLeft(page))
        }
        this.isEdited = true
    }

    /**
     * Repairs the holders on demand: when their count differs from the photo count, all of them
     * are rebuilt from the format's defaults. Returns the live list.
     */
    fun posHoldersOfPage(page: Int): List<PMPosHolder> {
        val item = requireNotNull(mAlbumInfos[page])
        if (item.posHolders.size != item.photos.size) {
            item.posHolders.clear()
            val size = item.photos.size
            for (i in 0 until size) {
                item.posHolders.add(getDefaultPosHolder(item.photos[i], item.format, type, i))
            }
        }
        return item.posHolders
    }

    fun textOfPage(page: Int): String? {
        return if (mAlbumInfos[page] != null) requireNotNull(mAlbumInfos[page]).text else null
    }

    /**
     * Swaps the photos but not their positions; each of the two indices gets a fresh default
     * holder for its new photo. Indices out of range throw.
     */
    fun swapPhotos(page: Int, index1: Int, index2: Int) {
        val item = mAlbumInfos[page]
        Collections.swap(requireNotNull(item).photos, index1, index2)
        setDefaultPosHolder(page, index1)
        setDefaultPosHolder(page, index2)
        isEdited = true
    }

    /**
     * Replaces the photo at index in place. A null photo throws at the !! after the old photo has
     * already been removed.
     */
    fun changePhoto(page: Int, index: Int, photo: PMPhoto?) {
        val item = mAlbumInfos[page]
        requireNotNull(item).photos.removeAt(index)
        item.photos.add(index, photo!!)
        setDefaultPosHolder(page, index)
        isEdited = true
    }

    /**
     * posHolders must have an entry at index, or removeAt throws.
     */
    private fun setDefaultPosHolder(page: Int, index: Int) {
        val item = mAlbumInfos[page]
        requireNotNull(item).posHolders.removeAt(index)
        item.posHolders.add(index, getDefaultPosHolder(item.photos[index], item.format, type, index))
    }

    /**
     * After the removal, initPhotoInfo re-picks the code for the new count, which may reorder the
     * remaining photos, and resets all holders. A page left empty falls to the 301 or 30101
     * default.
     */
    fun deletePhoto(page: Int, index: Int) {
        val item = mAlbumInfos[page]
        requireNotNull(item).photos.removeAt(index)
        initPhotoInfo(page)
        isEdited = true
    }

    /**
     * Builds the upload payload. computeDateScope only widens the stored range, so removed photos
     * still bound it until clear runs. Every page is sent, and a page without photos carries no
     * text or template and an empty photo array. Each photo's pos is posHolders[j], so a page
     * needs at least as many holders as photos.
     */
    fun generatePhotoAlbumCreateInfo(): PhotoAlbumCreateInfo {
        computeDateScope()
        val createInfo = PhotoAlbumCreateInfo()
        createInfo.baby_id = babyId
        createInfo.variant_id = variantId
        createInfo.from_date = fromDate()
        createInfo.to_date = toDate()
        createInfo.type = if (isStandard) ALBUM_TYPE_STANDARD_STRING else ALBUM_TYPE_SMALL_STRING
        mTemplate?.let {
            createInfo.work_template_id = it.id
        }
        createInfo.pages_count = EDITABLE_PAGE_COUNT

        val pages: MutableList<PhotoAlbumPage> = ArrayList()
        for (i in 0 until EDITABLE_PAGE_COUNT) {
            val mAlbumInfo = mAlbumInfos[i]
            val pageInfo = PhotoAlbumPage()
            pageInfo.page = i
            val photos: MutableList<PhotoAlbumPhoto> = ArrayList()
            val mAlbumPhotos = requireNotNull(mAlbumInfo).photos
            val textSize = mAlbumPhotos.size
            if (textSize > 0) {
                pageInfo.text = mAlbumInfo.text
                pageInfo.template = mAlbumInfo.format
                val posHolders = mAlbumInfo.posHolders
                for (j in 0 until textSize) {
                    val photo = mAlbumPhotos[j]
                    val pathInfo = PhotoAlbumPhoto()
                    if (photo != null) {
                        pathInfo.photo_id = photo.id.toString()
                        pathInfo.uri = photo.picture
                        pathInfo.taken_at_gmt = photo.taken_at_gmt
                        pathInfo.pos = posHolders[j]
                    }
                    photos.add(pathInfo)
                }
            }
            pageInfo.photos = photos.toTypedArray()
            pages.add(pageInfo)
        }
        createInfo.pages = pages.toTypedArray()
        return createInfo
    }

    /**
     * Samples 10 pages spaced four apart. The formula gives -1, 3, 7, ..., 35, and the two ends
     * are then overwritten with 0 and 36, so the pages are 0, 3, 7, 11, 15, 19, 23, 27, 31 and 36.
     * A slot stays null when its page has no photo. The array is empty unless all 37 pages exist.
     */
    private fun thumbs(): Array<PMPhoto?> {
        return if (mAlbumInfos.size() == EDITABLE_PAGE_COUNT) {
            val interval = 4
            val indexes = IntArray(10) { i ->
                interval * i - 1
            }

            indexes[0] = 0
            indexes[indexes.size - 1] = EDITABLE_PAGE_COUNT - 1
            val thumbs = arrayOfNulls<PMPhoto>(10)
            for (i in thumbs.indices) {
                requireNotNull(mAlbumInfos[indexes[i]]).photos.let {
                    if (it.isNotEmpty()) {
                        thumbs[i] = it[0]
                    }
                }
            }
            thumbs
        } else {
            arrayOfNulls(0)
        }
    }

    fun getPhotoUri(uri: String?): String? {
        if (uri == null) {
            return null;
        }
        if (!PMStrUtils.startsWithHttp(uri)) {
            return "file://$uri";
        }
        return uri;
    }

    /**
     * Gives one entry per thumbs() slot; a slot without a photo or picture gives null.
     */
    fun thumbUris(): Array<String?> {
        val thumbs = thumbs()
        val uris = arrayOfNulls<String>(thumbs.size)
        for (i in uris.indices) {
            val photo = thumbs[i]
            uris[i] = getPhotoUri(photo?.picture)
        }
        return uris
    }

    fun pageExists(page: Int): Boolean {
        return mAlbumInfos[page] != null
    }

    /**
     * Returns -1 when no baby id is set. A non-numeric id makes toLong throw
     * NumberFormatException.
     */
    fun babyId(): Long {
        val baby = this.babyId ?: return -1
        return baby.toLong()
    }

    /**
     * Replaces a holder that already exists; index must be inside the page's list.
     */
    fun setPosHolder(page: Int, index: Int, posHolder: PMPosHolder) {
        requireNotNull(mAlbumInfos[page]).posHolders[index] = posHolder
        isEdited = true
    }

    fun resetEditState() {
        isEdited = false
    }

    /**
     * Collects the ids of every photo in page order, so a photo used on two pages appears twice.
     */
    fun getSelectedPhotoIDs(): ArrayList<String> {
        val photoIDs: ArrayList<String> = ArrayList()
        val size = mAlbumInfos.size()
        for (i in 0 until size) {
            val mAlbumInfo = requireNotNull(mAlbumInfos.valueAt(i))
            val photos = mAlbumInfo.photos
            for (photo in photos) {
                photoIDs.add(photo.id.toString())
            }
        }
        return photoIDs
    }

    /**
     * Lays out all pages again from the given photos. isEdited is raised even when sortPhotosByDay
     * returns false and leaves the pages unchanged.
     */
    fun loadPhotos(images: Array<PMPhoto>) {
        sortPhotosByDay(images)
        isEdited = true
    }

    /**
     * Appends with no limit. initPhotoInfo then picks a code for the new count, with counts above
     * three falling to the default code, and rebuilds every holder.
     */
    fun addPhotos(page: Int, imgs: Array<PMPhoto>) {
        val mAlbumInfo = requireNotNull(mAlbumInfos.get(page))
        for (img in imgs) {
            mAlbumInfo.photos.add(img)
        }
        initPhotoInfo(page)
        isEdited = true
    }

    /**
     * Spreads photos over exactly EDITABLE_PAGE_COUNT pages. Photos are grouped in the order
     * given: a new group starts on a new calendar day or when the current group holds three. E.g.
     * four photos of one day followed by one of the next give groups of 3, 1 and 1. Groups are
     * then split or merged toward 37. Pages are replaced only when exactly 37 groups result;
     * otherwise it returns false. A null mContext aborts with false.
     */
    private fun sortPhotosByDay(parcelables: Array<PMPhoto>): Boolean {
        val groupPhotos = ArrayList<ArrayList<PMPhoto>>()
        var lastDate: Date? = null
        var currentDayPhotos = ArrayList<PMPhoto>()

        for (photo in parcelables) {
            if (mContext == null) return false
            val current = Date(photo.taken_at_gmt)
            if (!compareByYMD(lastDate, current) || (currentDayPhotos.size >= MAX_PHOTO_COUNT_PER_PAGE)) {
                currentDayPhotos = ArrayList()
                groupPhotos.add(currentDayPhotos)
            }
            currentDayPhotos.add(photo)
            lastDate = current
        }

        // Splitting pass. It scans backward from the position of the last original group, moves
        // the last photo of the first group found with more than one photo into a new group right
        // after it, and restarts. It stops when the scanned positions hold only single photos.
        // E.g. one group of three becomes 2+1, then 1+1+1, then stops at three groups, so nothing
        // is replaced.
        val groupIndex = groupPhotos.size
        while (groupPhotos.size < EDITABLE_PAGE_COUNT) {
            var i = groupIndex - 1
            while (i > -1) {
                if (mContext == null) return false
                val group = groupPhotos[i]
                if (group.size > 1) {
                    val newGroup = arrayListOf<PMPhoto>()
                    newGroup.add(group.removeLast())
                    groupPhotos.add(++i, newGroup)
                    break
                }
                i--
            }
            if (i < 0) break
        }

        // Merges from the front: the first group with fewer than 3 photos takes the first photo of
        // the next group, and the next group is dropped once emptied. This repeats until only 37
        // groups remain or no further merge is possible.
        while (groupPhotos.size > EDITABLE_PAGE_COUNT) {
            var groupIndex = 0
            val totalGroup = groupPhotos.size
            var merged = false
            while (groupIndex < totalGroup - 1) {
                if (mContext == null) return false
                val group = groupPhotos[groupIndex]
                if (group.size < 3) {
                    // The group holds fewer than three photos, so taking one more keeps it at
                    // three or fewer.
                    groupPhotos[++groupIndex].let {
                        group.add(it.removeFirst())
                        if (groupPhotos[groupIndex].isEmpty()) {
                            groupPhotos.removeAt(groupIndex)
                        }
                    }
                    merged = true
                    break
                }
                groupIndex++
            }
            if (!merged) break
        }

        // Only an exact count is accepted. initPhotoInfo with recalculateDate widens the date
        // range from each new page without resetting the earlier bounds.
        if (groupPhotos.size == EDITABLE_PAGE_COUNT) {
            mAlbumInfos.clear()
            for (i in 0 until EDITABLE_PAGE_COUNT) {
                if (mContext == null) return false
                val info = AlbumInfo()
                info.photos = groupPhotos[i]
                mAlbumInfos.put(i, info)
                initPhotoInfo(i, true)
            }
            return true
        }
        return false
    }

    fun getStoriesFromPhotos(photos: MutableList<PMPhoto>): Array<String> {
        val stories: MutableList<String> = arrayListOf()
        val days: MutableSet<String> = hashSetOf()
        for (photo in photos) {
        }
        return stories.toTypedArray()
    }

    /**
     * Chooses a standard code from each photo's ratio, counting null as 1, and may reorder the
     * caller's list in place. One photo: above 1 gives 101, below 1 gives 102, exactly 1 gives
     * 103. Two photos: both below 1 give 201, both above 1 give 202, and any other mix gives 203,
     * after swapping when slot 0 is below 1. Zero photos or more than three give 301.
     */
    fun getDefaultStandardFormat(photos: ArrayList<PMPhoto>): String {
        val size = photos.size
        val rates = FloatArray(3)
        when (size) {
            1 -> {
                rates[0] = photos[0].ratio ?: 1f
                return if (rates[0] > 1f) {
                    "101"
                } else if (rates[0] < 1f) {
                    "102"
                } else {
                    "103"
                }
            }
            2 -> {
                rates[0] = photos[0].ratio ?: 1f
                rates[1] = photos[1].ratio ?: 1f
                return if (rates[0] < 1f && rates[1] < 1f) {
                    "201"
                } else if (rates[0] > 1f && rates[1] > 1f) {
                    "202"
                } else {
                    if (rates[0] < 1f) {
                        swapPhoto(photos, 0, 1)
                    }
                    "203"
                }
            }
            // Counts ratios above 1; exactly 1 is not counted. None above gives 301, and all three
            // give 302. With two above, a slot 0 above 1 swaps with slot 1 if that is below 1,
            // else with slot 2. With one above, a slot 0 below 1 swaps with slot 1 if that is
            // above 1, else with slot 2. E.g. ratios 0.8, 1.5, 0.9 become 1.5, 0.8, 0.9 and give
            // 304.
            3 -> {
                rates[0] = photos[0].ratio ?: 1f
                rates[1] = photos[1].ratio ?: 1f
                rates[2] = photos[2].ratio ?: 1f
                var count = 0
                for (i in 0 until 3) {
                    if (rates[i] > 1f) {
                        count++
                    }
                }
                return if (count == 0) {
                    "301"
                } else if (count == 2) {
                    if (rates[0] > 1f) {
                        if (rates[1] < 1f) {
                            swapPhoto(photos, 0, 1)
                        } else {
                            swapPhoto(photos, 0, 2)
                        }
                    }
                    "303"
                } else if (count == 3) {
                    "302"
                } else {
                    if (rates[0] < 1f) {
                        if (rates[1] > 1f) {
                            swapPhoto(photos, 0, 1)
                        } else {
                            swapPhoto(photos, 0, 2)
                        }
                    }
                    "304"
                }
            }
            else -> {
                return "301"
            }
        }
    }

    private fun swapPhoto(photos: MutableList<PMPhoto>, i: Int, j: Int) {
        Collections.swap(photos, i, j)
    }

    /**
     * Small-album counterpart of getDefaultStandardFormat, with the same ratio rules and swaps. It
     * returns five-digit codes whose last two digits pick a variant from text and side. E.g. one
     * photo below 1 gives 10201 without text, 10202 on a left page with text, and 10203 on a right
     * page with text. Three photos with none above 1 give 30101 without text or 30102 with it.
     */
    private fun getDefaultSmallFormat(
        photos: MutableList<PMPhoto>,
        text: String?,
        isLeft: Boolean
    ): String {
        val size = photos.size
        val rates = FloatArray(3)
        when (size) {
            1 -> {
                rates[0] = photos[0]?.ratio ?: 1f
                return if (rates[0] > 1f) {
                    "10101"
                } else if (rates[0] < 1f) {
                    if (text.isNullOrEmpty()) {
                        "10201"
                    } else {
                        if (isLeft) {
                            "10202"
                        } else {
                            "10203"
                        }
                    }
                } else {
                    "10301"
                }
            }
            2 -> {
                rates[0] = photos[0]?.ratio ?: 1f
                rates[1] = photos[1]?.ratio ?: 1f
                return if (rates[0] < 1f && rates[1] < 1f) {
                    "20101"
                } else if (rates[0] > 1f && rates[1] > 1f) {
                    if (text.isNullOrEmpty()) {
                        "20201"
                    } else {
                        if (isLeft) {
                            "20202"
                        } else {
                            "20203"
                        }
                    }
                } else {
                    if (rates[0] < 1f) {
                        swapPhoto(photos, 0, 1)
                    }
                    if (text.isNullOrEmpty()) {
                        "20301"
                    } else {
                        "20302"
                    }
                }
            }
            3 -> {
                rates[0] = photos[0]?.ratio ?: 1f
                rates[1] = photos[1]?.ratio ?: 1f
                rates[2] = photos[2]?.ratio ?: 1f
                var count = 0
                for (i in 0 until 3) {
                    if (rates[i] > 1f) {
                        count++
                    }
                }
                return if (count == 0) {
                    if (text.isNullOrEmpty()) {
                        "30101"
                    } else {
                        "30102"
                    }
                } else if (count == 2) {
                    if (rates[0] > 1f) {
                        if (rates[1] < 1f) {
                            swapPhoto(photos, 0, 1)
                        } else {
                            swapPhoto(photos, 0, 2)
                        }
                    }
                    "30301"
                } else if (count == 3) {
                    "30201"
                } else {
                    if (rates[0] < 1f) {
                        if (rates[1] > 1f) {
                            swapPhoto(photos, 0, 1)
                        } else {
                            swapPhoto(photos, 0, 2)
                        }
                    }
                    if (text.isNullOrEmpty()) {
                        "30401"
                    } else {
                        if (isLeft) {
                            "30402"
                        } else {
                            "30403"
                        }
                    }
                }
            }
            else -> {
                return "30101"
            }
        }
    }

    private fun getDefaultPosHolder(
        photo: PMPhoto,
        format: String?,
        type: Int,
        index: Int
    ): PMPosHolder {
        return getDefaultPosHolder(photo, PhotoAlbumFormatInfo.getInstance(format, type), index)
    }

    /**
     * Builds a default holder at zoom 1. The slot's w and h come from the format's image entry at
     * index modulo the image count, or 1 when absent. If w/h is greater than the photo's ratio, x
     * is 0 and y is 0.5; otherwise x is 0.5 and y is 0. E.g. a 2 by 1 slot and a photo ratio of
     * 1.5 give 2 > 1.5, so x is 0 and y is 0.5.
     */
    private fun getDefaultPosHolder(
        photo: PMPhoto?,
        format: PhotoAlbumFormatInfo?,
        index: Int
    ): PMPosHolder {
        val posHolder = PMPosHolder()
        var hRatio = 1f
        var vRatio = 1f
        if (format != null) {
            val images = format.images
            if (images != null) {
                vRatio = images[index % images.size]?.w ?: 1f
            }
        }
        if (format != null) {
            val images = format.images
            if (images != null) {
                hRatio = images[index % images.size]?.h ?: 1f
            }
        }
        val thumbRatio = vRatio / hRatio

        if (thumbRatio > (photo?.ratio ?: 1f)) {
            posHolder.x = 0f
            posHolder.y = 0.5f
        } else {
            posHolder.x = 0.5f
            posHolder.y = 0f
        }
        posHolder.zoom = 1f
        return posHolder
    }

    /**
     * Re-derives the page's code from its photos, which may reorder them, and rebuilds all
     * holders. It calls valueAt, so page is a position equal to the page number while all pages
     * exist. A null mContext stops the loop midway, leaving fewer holders than photos. With
     * recalculateDate, timestamps below 1 are ignored for the lower bound, while any later
     * timestamp raises the upper bound.
     */
    private fun initPhotoInfo(page: Int, recalculateDate: Boolean = false) {
        val item = mAlbumInfos.valueAt(page)
        if (isStandard) {
            item.format = getDefaultStandardFormat(item.photos)
        } else {
            val isLeft = (page % 2) != 0
            item.format = getDefaultSmallFormat(item.photos, item.text, isLeft)
        }
        item.posHolders.clear()
        val size = item.photos.size
        for (i in 0 until size) {
            if (mContext == null) return
            val photo = item.photos[i]
            item.posHolders.add(getDefaultPosHolder(photo, item.format, type, i))
            if (recalculateDate) {
                if (1 <= photo.taken_at_gmt && photo.taken_at_gmt < mFromDate) {
                    mFromDate = photo.taken_at_gmt
                }
                if (photo.taken_at_gmt > mToDate) {
                    mToDate = photo.taken_at_gmt
                }
            }
        }
    }

    /**
     * Widens mFromDate and mToDate to cover every photo's taken_at_gmt, skipping values below 1
     * for the lower bound. It never narrows them, so an exact span needs clear first.
     */
    private fun computeDateScope() {
        val size = mAlbumInfos.size()
        for (i in 0 until size) {
            val item = mAlbumInfos.valueAt(i)
                ?: continue
            for (photo in item.photos) {
                if (1 <= photo.taken_at_gmt && photo.taken_at_gmt < mFromDate) {
                    mFromDate = photo.taken_at_gmt
                }
                if (photo.taken_at_gmt > mToDate) {
                    mToDate = photo.taken_at_gmt
                }
            }
        }
    }

    /**
     * Builds the snapshot for saveData. Photo lists are copied into new ArrayLists, while the
     * posHolders lists, template and order go in as the same objects, so later edits to holders
     * also show in the snapshot. Pages that do not exist are skipped.
     */
    private fun generateLastEditingInfos(): LastEditingInfos {
        val infos = LastEditingInfos().apply {
            template = mTemplate
            makingDate = mMakingDate
            orderInfo = this@PhotoAlbumDataHelper.mOrderInfo
            allPhotos = SparseArray(EDITABLE_PAGE_COUNT)
            formats = SparseArray(EDITABLE_PAGE_COUNT)
            texts = SparseArray(EDITABLE_PAGE_COUNT)
            allPosHolders = SparseArray(EDITABLE_PAGE_COUNT)
        }

        for (i in 0 until EDITABLE_PAGE_COUNT) {
            val albumInfo = mAlbumInfos[i] ?: continue
            infos.allPhotos?.put(i, ArrayList(albumInfo.photos))
            infos.formats?.put(i, albumInfo.format)
            infos.texts?.put(i, albumInfo.text)
            infos.allPosHolders?.put(i, albumInfo.posHolders)
        }
        return infos
    }
}
