/*
 * Holds one sticker's server description together with its on-canvas layout state, and turns that
 * description into render URLs and local cache paths. The server gives position, size and rotation
 * per view ratio. These are copied into the l_ fields the first time they are read. After that,
 * the l_ fields, scaled by the parent width against the screen width, drive layout. Vertical-video
 * editing saves and restores that layout through takePhotoVRect and takePhotoVScale. Render URLs
 * are rebuilt for a given day with count, height and weight parameters, and the MD5 of each
 * rebuilt URL names the cache directory and SVG file that the cache methods check or download.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.util.Size

import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.models.ShortVideoEditMeta
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager
import com.seltanex.soltefen.views.mice2020.utils.AliRecoderHelper
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper

import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Date

import velvenor.freedom.os.io.FileUtils

/**
 * Sticker属性核心类
 */
class BBStickerV2CoreBean {
    constructor() : super()
    /**
     * Builds a sticker from list data. Position, size and rotate stay as per-ratio server values
     * until a getter copies one into the l_ fields, and a null sticker_confirm becomes false.
     */
    constructor(id: Int?, name: String?, renderUrl: String?, category: String?, count_num: String?, sticker_confirm: Boolean?,
                position: BBEffectPosition?, size: BBEffectPosition?, rotate: StickerServerRotate?) : super() {
        this.id = id
        this.name = name
        render_url = renderUrl
        this.category = category
        this.position = position
        this.size = size
        this.rotate = rotate
        this.count_num = count_num
        l_count_sticker_confirm = sticker_confirm ?: false
    }

    constructor(moment_edit: ShortVideoEditMeta.Sticker) : this(moment_edit, null)
    /**
     * Restores a sticker from a saved edit. Sizes and coordinates are multiplied by
     * ShortVideoEditMeta.SERVER_DIMEN and stored directly in the l_ fields, so the per-ratio
     * getters skip the server maps for this sticker. viewWidth is kept as l_parent_width so later
     * scaling is relative to the view it was saved against.
     */
    constructor(moment_edit: ShortVideoEditMeta.Sticker, viewWidth: Int?) : super() {
        id = moment_edit.id
        name = moment_edit.name
        category = moment_edit.category
        render_url = moment_edit.render_url
        type = moment_edit.type
        render_type = moment_edit.render_type
        default_color = moment_edit.fill
        count_num = moment_edit.count_num
        l_parent_width = viewWidth

        // A null width leaves l_width null, and that also leaves l_x null below because the left
        // edge needs the width. getOWidth and getX then read the size and position maps, which
        // this constructor never sets, and so return 0.
        l_width = moment_edit.size.width?.let { it * ShortVideoEditMeta.SERVER_DIMEN }
        l_height = moment_edit.size.height?.let { it * ShortVideoEditMeta.SERVER_DIMEN }
        // 服务端给的是中心点坐标，这里换算成左上角
        l_x = l_width?.let { width ->
            moment_edit.position.x?.let { it * ShortVideoEditMeta.SERVER_DIMEN - width / 2 }
        }
        // Same centre-to-corner shift as l_x. With a scaled width of 200 and a scaled centre x of
        // 500, l_x is 500 - 100 = 400; a scaled height of 100 and centre y of 300 give l_y 250.
        l_y = l_height?.let { height ->
            moment_edit.position.y?.let { it * ShortVideoEditMeta.SERVER_DIMEN - height / 2 }
        }
        // The saved rotation is in radians and l_rotate holds whole degrees, truncated toward
        // zero: 1.5708 becomes 90 and -0.5 becomes -28.
        l_rotate = (moment_edit.rotate * 180 / Math.PI).toInt()

        can_change_color = moment_edit.can_change_color
    }

    /**
     * Delegates to change, so the new object carries every field, including the layout and
     * vertical-video state.
     */
    constructor(sticker: BBStickerV2CoreBean) {
        change(sticker)
    }

    /**
     * Overwrites every field, layout state included, with the other sticker's values. Reference
     * fields such as position, size, rotate, author, created_at and takePhotoVRect end up shared
     * with the source object rather than duplicated.
     */
    fun change(sticker: BBStickerV2CoreBean) {
        id = sticker.id
        name = sticker.name

        render_url = sticker.render_url
        render_path = sticker.render_path

        cover_url = sticker.cover_url
        cover_path = sticker.cover_path

        resource_url = sticker.resource_url
        resource_path = sticker.resource_path

        created_at = sticker.created_at
        expires_at = sticker.expires_at
        author = sticker.author

        type = sticker.type
        render_type = sticker.render_type
        type_name = sticker.type_name

        category = sticker.category
        category_name = sticker.category_name

        used_count = sticker.used_count
        count_num = sticker.count_num
        counter_group = sticker.counter_group

        position = sticker.position
        size = sticker.size
        rotate = sticker.rotate

        default_color = sticker.default_color
        can_change_color = sticker.can_change_color

        l_scale = sticker.l_scale
        l_width = sticker.l_width
        l_height = sticker.l_height
        l_x = sticker.l_x
        l_y = sticker.l_y
        l_rotate = sticker.l_rotate
        l_count_sticker_confirm = sticker.l_count_sticker_confirm
        l_default_date_ms = sticker.l_default_date_ms

        l_parent_width = sticker.l_parent_width
        l_4_restore = sticker.l_4_restore
        takePhotoVRect = sticker.takePhotoVRect
        takePhotoVScale = sticker.takePhotoVScale
        l_sticker_position_4_v2v = sticker.l_sticker_position_4_v2v

        isDynamicSticker = sticker.isDynamicSticker
        l_recommend_id = sticker.l_recommend_id
    }

    /**
     * Unlike change, this copies only the server-side description plus the dynamic flag and
     * recommend id. l_scale, l_width, l_height, l_x, l_y, l_rotate, the vertical-video state and
     * l_parent_width keep their defaults, so the copy lays itself out again from the per-ratio
     * server maps.
     */
    fun copy(): BBStickerV2CoreBean {
        val sticker = BBStickerV2CoreBean()
        sticker.id = id
        sticker.name = name

        sticker.render_url = render_url
        sticker.render_path = render_path

        sticker.cover_url = cover_url
        sticker.cover_path = cover_path

        sticker.resource_url = resource_url
        sticker.resource_path = resource_path

        sticker.created_at = created_at
        sticker.expires_at = expires_at
        sticker.author = author

        sticker.type = type
        sticker.type_name = type_name

        sticker.category = category
        sticker.category_name = category_name

        sticker.used_count = used_count
        sticker.count_num = count_num
        sticker.counter_group = counter_group

        sticker.position = position
        sticker.size = size
        sticker.rotate = rotate

        sticker.default_color = default_color
        sticker.can_change_color = can_change_color

        sticker.isDynamicSticker = isDynamicSticker
        sticker.l_recommend_id = l_recommend_id

        sticker.render_type = render_type
        return sticker
    }

    var id: Int? = null
    var name: String? = null
    var render_url: String? = null
    var render_path: String? = null
    var cover_url: String? = null
    var cover_path: String? = null
    var resource_url: String? = null
    var resource_path: String? = null
    var created_at: Date? = null
    /**
     * Read as seconds: the cache checks multiply it by 1000 before building a Date.
     */
    var expires_at: Long? = null
    var author: StickerAuthor? = null

    var type: String? = null
    var render_type: String? = null
    var type_name: String? = null

    var category: String? = null
    var category_name: String? = null

    var used_count = 0
    /**
     * Sent as count_num in the render URL for counter stickers when it is not empty.
     */
    var count_num: String? = null
    /**
     * The value fall_in_love_date marks the fall-in-love counter, which isCounterNonFallInLove
     * excludes from editing.
     */
    var counter_group: String? = null

    /**
     * Per-ratio server values, read only while the matching l_ field is still null.
     */
    var position: BBEffectPosition? = null
    var size: BBEffectPosition? = null
    var rotate: StickerServerRotate? = null

    var default_color: String? = null

    //是否可以改色
    var can_change_color = true
    var l_default_date_ms: Long? = null
    var l_scale: Float = 1.0f//缩放比例
    /**
     * Layout state in unscaled units. Once set, the getters return these values instead of the
     * server maps, multiplied by getParentScale.
     */
    var l_width: Float? = null
    var l_height: Float? = null
    var l_x: Float? = null
    var l_y: Float? = null
    /**
     * Degrees. When set, getRotate returns it as is, whereas server rotation is converted from
     * radians.
     */
    var l_rotate: Int? = null

    //储存新增计数类是否需要提示输入Dialog
    var l_count_sticker_confirm = false

    var takePhotoVRect: RectF? = null //竖视频编辑贴纸时，储存贴纸的区域
    var takePhotoVScale: Float = 1.0f //竖视频编辑贴纸时，储存贴纸的缩放率

    /**
     * Set only by the first saveV2VPosition call after a clear.
     */
    var l_sticker_position_4_v2v: Int? = null //贴纸在视频中的位置

    var l_4_restore: Boolean = false
    /**
     * When null, getParentWidth falls back to the screen width, which gives a parent scale of 1.
     */
    var l_parent_width: Int? = null //标记贴纸存储时候的父控件宽度
    //是否为动态贴纸
    private var isDynamicSticker = false
    //推荐ID
    var l_recommend_id: Int? = null

    //保存视频的大小和位置之类的
    fun saveVState() {
        // Requires l_x, l_y, l_width and l_height to be set, for example by earlier getX, getY,
        // getOWidth and getOHeight calls; if any is null, this line throws. The rect stores the
        // unscaled box: l_x 10 and l_width 200 give left 10 and right 210.
        takePhotoVRect = RectF(l_x!!, l_y!!, l_x!! + l_width!!, l_y!! + l_height!!)
        takePhotoVScale = l_scale
    }

    /**
     * Drops the saved vertical-video state and the saved video position together.
     */
    fun clearVState() {
        takePhotoVRect = null
        takePhotoVScale = 1f

        clearV2VPosition()
    }

    /**
     * Applies the saved box and scale back to the layout fields, then drops the rect. Only the
     * first call after saveVState returns true; later calls leave the layout unchanged and return
     * false.
     */
    fun restoreState(): Boolean {
        takePhotoVRect?.let { rect ->
            l_x = rect.left
            l_y = rect.top
            l_width = rect.width()
            l_height = rect.height()

            l_scale = takePhotoVScale

            takePhotoVRect = null
            return true
        }
        return false
    }

    /**
     * Keeps the first position recorded. Later calls are ignored until clearV2VPosition or
     * clearVState resets it.
     */
    fun saveV2VPosition(position: Int) {
        if (l_sticker_position_4_v2v == null) {
            l_sticker_position_4_v2v = position
        }
    }

    fun clearV2VPosition() {
        l_sticker_position_4_v2v = null
    }

    fun getFId(): Int {
        // A missing id reads as 0.
        return id ?: 0
    }

    fun getParentWidth(): Int {
        return l_parent_width ?: DeviceUtils.screenWPixels
    }

    fun getParentScale(): Float {
        // Ratio of the saved parent width to the screen width. A sticker stored in a
        // 540-pixel-wide view on a 1080-pixel screen gives 0.5, which halves its drawn size and
        // position.
        return getParentWidth() / DeviceUtils.screenWPixels.toFloat()
    }

    //region SVG贴纸，基础文本类型
    fun getOWidth(viewRatio: Int?): Float {
        // Caches the server width for the given ratio into l_width on the first call, so later
        // calls with another ratio still return that first value. An unknown ratio or a missing
        // entry caches 0.
        if (l_width == null) {
            l_width = when (viewRatio) {
                1 -> size?.x11?.width ?: 0f
                34 -> size?.x34?.width ?: 0f
                169 -> size?.x169?.width ?: 0f
                916 -> size?.x916?.width ?: 0f
                else -> 0f
            }
        }
        return l_width ?: 0f
    }

    fun getWidth(viewRatio: Int?): Float {
        // Drawn width is the base width times the user's scale times the parent scale, for example
        // 200 × 1.5 × 0.5 = 150.
        return getOWidth(viewRatio) * l_scale * getParentScale()
    }

    fun getOHeight(viewRatio: Int?): Float {
        // Same lazy caching as getOWidth, applied to height.
        if (l_height == null) {
            l_height = when (viewRatio) {
                1 -> size?.x11?.height ?: 0f
                34 -> size?.x34?.height ?: 0f
                169 -> size?.x169?.height ?: 0f
                916 -> size?.x916?.height ?: 0f
                else -> 0f
            }
        }
        return l_height ?: 0f
    }

    fun getHeight(viewRatio: Int?): Float {
        return getOHeight(viewRatio) * l_scale * getParentScale()
    }

    fun getX(viewRatio: Int?): Float {
        // Caches the unscaled left edge on first read, like getOWidth. Only the returned value is
        // multiplied by the parent scale; l_x itself stays unscaled. getY does the same for the
        // top edge.
        if (l_x == null) {
            l_x = when (viewRatio) {
                1 -> position?.x11?.x ?: 0f
                34 -> position?.x34?.x ?: 0f
                169 -> position?.x169?.x ?: 0f
                916 -> position?.x916?.x ?: 0f
                else -> 0f
            }
        }
        return l_x!! * getParentScale()
    }

    fun getY(viewRatio: Int?): Float {
        if (l_y == null) {
            l_y = when (viewRatio) {
                1 -> position?.x11?.y ?: 0f
                34 -> position?.x34?.y ?: 0f
                169 -> position?.x169?.y ?: 0f
                916 -> position?.x916?.y ?: 0f
                else -> 0f
            }
        }
        return l_y!! * getParentScale()
    }

    fun getRotate(viewRatio: Int?): Int {
        // Not cached. A set l_rotate is returned in degrees as is; otherwise the server value for
        // the ratio is converted from radians, so 3.1416 gives 180.
        return l_rotate ?: when (viewRatio) {
            1 -> rotate?.x11 ?: 0f
            34 -> rotate?.x34 ?: 0f
            169 -> rotate?.x169 ?: 0f
            916 -> rotate?.x916 ?: 0f
            else -> 0f
        }.let { (it / Math.PI * 180).toInt() }
    }

    fun setRotate(rotate: Int) {
        l_rotate = rotate
    }
    //endregion

    //region SVG贴纸，业务判定类型
    fun isAgeSticker(): Boolean {
        return "age" == category
    }

    fun isSignSticker(): Boolean {
        return "sign" == category
    }

    fun isHeightSticker(): Boolean {
        return "height" == category
    }

    fun isWeightSticker(): Boolean {
        return "weight" == category
    }

    fun isCounterSticker(): Boolean {
        return "counter" == category
    }

    fun isCounterNonFallInLove(): Boolean {
        // Counter stickers outside the fall-in-love group. Together with isLocationNonCitySticker,
        // this decides isEditable.
        return isCounterSticker() && "fall_in_love_date" != counter_group
    }

    fun isLocationSticker(): Boolean {
        return "location" == category
    }

    fun isLocationNonCitySticker(): Boolean {
        return "location" == category && "city" != type
    }

    fun getLocation(): String? {
        // Splits the whole URL on '&', so only a location parameter preceded by '&' is matched.
        // The value is URL-decoded, and the result is null when no part matches.
        var host: String? = render_url?.split("&")?.firstOrNull { it.startsWith("location=") }?.replace("location=", "")
        host = host?.let { URLDecoder.decode(it, "utf-8") }
        return host
    }

    fun setLocation(location: String) {
        // Works on the encoded form. The old value is re-encoded and replaced as text in
        // render_url, so nothing changes when no location parameter is found; for example, old 'A
        // B' is searched for as 'A+B' and swapped for the encoded new value.
        val old_location = getLocation()
        if (old_location != null) {
            render_url = render_url?.replace(URLEncoder.encode(old_location, "utf-8"), URLEncoder.encode(location, "utf-8"))
        }
    }

    fun isEditable(): Boolean {
        return isCounterNonFallInLove() || isLocationNonCitySticker()
    }

    fun isMarkSticker(): Boolean {
        return isCounterSticker() && "mark" == type
    }

    fun isCounterUpSticker(): Boolean {
        return isCounterSticker() && "countup" == type
    }

    fun isCounterDownSticker(): Boolean {
        return isCounterSticker() && "countdown" == type
    }

    fun isFallInLoveSticker(): Boolean {
        // Needs both the fall-in-love counter group and a non-empty fallInLoveOn on the current
        // user, so the same sticker stops counting as fall-in-love when the user has no date.
        return "fall_in_love_date" == counter_group && !TextUtils.isEmpty(UserProvider.getUser().fallInLoveOn)
    }

    fun isDesignerSticker(): Boolean {
        return "my_design" == category
    }
    //endregion

    //region 动态svg贴纸

    /**
     * 是否是动态贴纸
     */
    fun isDynamicSticker(defaultDateMS: Long?): Boolean {
        // True when setDynamicSticker flagged it, or when the cache directory for this day's URL
        // holds more than 2 entries.
        if (isDynamicSticker) {
            return true;
        }

        if (File(getLocalDirPath(defaultDateMS)).exists() && File(getLocalDirPath(defaultDateMS)).listFiles()?.isNotEmpty() == true
                && File(getLocalDirPath(defaultDateMS)).listFiles()!!.size > 2) {
            return true;
        }

        return false;
    }

    fun setDynamicSticker(dynamic: Boolean) {
        isDynamicSticker = dynamic
    }

    /**
     * 获取动态贴纸的基视图的长宽，默认350dp
     */
    fun getSize_2(): Size {
        // Uses the x34 size entry in dp, converted to pixels. Each missing dimension defaults to
        // 350 dp on its own.
        return Size(DeviceUtils.dpToPx(size?.x34?.width?.toDouble() ?: 350.0), DeviceUtils.dpToPx(size?.x34?.height?.toDouble() ?: 350.0));
    }

    fun getSVGUri(defaultDateMS: Long?): String? {
        val svgPath = getLocalSVGCache(defaultDateMS)
        return if (svgPath == null) getV2StickerUriByDate(defaultDateMS) else svgPath
    }

    fun asyncSaveSVGCache(defaultDateMS: Long?, dataCallback: BBSimpleCallback<String>?) {
        // The callback runs inside the block given to ThreadHelper.runOnBG, so it is not invoked
        // on the caller's thread.
        ThreadHelper.runOnBG {
            val result: String? = syncSaveSVGCache(defaultDateMS)
            dataCallback?.onCallback(result)
        }
    }

    fun syncSaveSVGCache(defaultDateMS: Long?): String? {
        var svgPath = getLocalSVGCache(defaultDateMS)
        val needDownUrl = getV2StickerUriByDate(defaultDateMS)
        if (TextUtils.isEmpty(svgPath)) {
            svgPath = getLocalSVGPathByUrl(needDownUrl)
            FileUtils.downloadFileV2(needDownUrl, svgPath)
        }
        return svgPath
    }

    /**
     * @return svg本地的缓存地址
     */
    fun getLocalSVGCache(defaultDateMS: Long?): String? {
        var sourceFile = getLocalSVGByUrl(getV2StickerUriByDate(defaultDateMS))
        //已过期的缓存删除
        if (expires_at != null && sourceFile != null) {
            if (DateHelper.isBeforeADay(Date(expires_at!! * 1000), Date())) {
                FileUtils.delete(sourceFile)
                sourceFile = null
            }
        }
        return if (sourceFile != null) "file://$sourceFile" else null
    }

    private fun getStickerDate(defaultDateMS: Long?): Long {
        // The day value used for taken_at_gmt is DateHelper.getOneDayZeroTime's result divided by
        // 1000.
        return DateHelper.getOneDayZeroTime(defaultDateMS) / 1000
    }

    fun getPNGUrl(defaultDateMS: Long?): String? {
        return getV2StickerUriByDate(defaultDateMS)
    }

    //按日期替换地址中的时间参数，并附加计数、身高、体重等参数
    fun getV2StickerUriByDate(defaultDateMS: Long?): String? {
        // Starts from render_url, or from the OSS viewer URL for render_path when render_url is
        // null. An existing taken_at_gmt value is replaced; otherwise the parameter is appended
        // with '?' or '&' as needed. For example, 'a/b.svg?x=1' with day value T becomes
        // 'a/b.svg?x=1&taken_at_gmt=T', and the count, height and weight parameters follow in that
        // order.
        var defaultDate = getStickerDate(defaultDateMS)

        var newRenderUrl: String? = render_url
        if (newRenderUrl == null) {
            newRenderUrl = UploaderTokenManager.getOSSViewerUrl(render_path)
        }

        // PNG stickers skip all date and count parameters and return the resolved URL untouched.
        if (newRenderUrl?.contains(".png") == true) {
            return newRenderUrl
        }

        if (!TextUtils.isEmpty(newRenderUrl)) {
            if (newRenderUrl!!.contains("taken_at_gmt=")) {
                // The old value is replaced as plain text across the whole URL string.
                val oldTime: String = Uri.parse(newRenderUrl).getQueryParameter("taken_at_gmt")!!
                newRenderUrl = newRenderUrl.replace(oldTime, defaultDate.toString());
            } else {
                if (newRenderUrl.contains("?")) {
                    newRenderUrl = newRenderUrl + "&" + "taken_at_gmt=" + defaultDate;
                } else {
                    newRenderUrl = newRenderUrl + "?" + "taken_at_gmt=" + defaultDate;
                }
            }
        }

        // A fall-in-love sticker takes count_num from the user's fallInLoveOn. Other counter
        // stickers use their own count_num, and only when it is not empty.
        if (isFallInLoveSticker()) {
            if (newRenderUrl!!.contains("?")) {
                newRenderUrl = newRenderUrl + "&count_num=" + UserProvider.getUser().fallInLoveOn;
            } else {
                newRenderUrl = newRenderUrl + "?count_num=" + UserProvider.getUser().fallInLoveOn;
            }
        } else if (isCounterSticker() && !TextUtils.isEmpty(count_num)) {
            if (newRenderUrl!!.contains("?")) {
                newRenderUrl = newRenderUrl + "&count_num=" + count_num;
            } else {
                newRenderUrl = newRenderUrl + "?count_num=" + count_num;
            }
        }

        if (isHeightSticker()) {
            // Height and weight come from MediaProcessFactory for the currently selected member,
            // so the same sticker yields a different URL, and so a different cache directory, for
            // each member.
            val heightValue4PostServer = MediaProcessFactory.getHeightValue4PostServer(MemberProvider.getInstance().currentSelectedMemberId)
            if (newRenderUrl!!.contains("?")) {
                newRenderUrl = newRenderUrl + "&height=" + heightValue4PostServer;
            } else {
                newRenderUrl = newRenderUrl + "?height=" + heightValue4PostServer;
            }
        }

        if (isWeightSticker()) {
            val weightValue4PostServer = MediaProcessFactory.getWeightValue4PostServer(MemberProvider.getInstance().currentSelectedMemberId)
            if (newRenderUrl!!.contains("?")) {
                newRenderUrl = newRenderUrl + "&weight=" + weightValue4PostServer;
            } else {
                newRenderUrl = newRenderUrl + "?weight=" + weightValue4PostServer;
            }
        }

        // Applies to every non-PNG sticker whenever MediaProcessFactory has a fall-in-love date,
        // whatever the category, and comes after any count_num added above.
        if (MediaProcessFactory.getFallInLoveDate() != null) {
            if (newRenderUrl!!.contains("?")) {
                newRenderUrl = newRenderUrl + "&count_num=" + MediaProcessFactory.getFallInLoveDate();
            } else {
                newRenderUrl = newRenderUrl + "?count_num=" + MediaProcessFactory.getFallInLoveDate();
            }
        }

        return newRenderUrl;
    }

    /**
     * Cache directory for this day's URL. Any change in a URL parameter leads to a different
     * directory.
     */
    fun getLocalDirPath(defaultDateMS: Long?): String? {
        return getLocalDirByUrl(getV2StickerUriByDate(defaultDateMS))
    }

    fun hasAliCache(defaultDateMS: Long?): Boolean {
        // Deletes the whole directory when the expiry check holds. It then requires the directory,
        // its config.json and more than 1 entry to exist.
        var filePath = getLocalDirPath(defaultDateMS)

        if (expires_at != null) {
            if (DateHelper.isBeforeADay(Date((expires_at!!) * 1000), Date())) {
                FileUtils.delete(filePath);
            }
        }

        if (PhotoTools.checkPhotoExistsBG(filePath) && PhotoTools.checkPhotoExistsBG(filePath + "/config.json")
                && File(filePath).listFiles()?.isNotEmpty() == true && File(filePath).listFiles()!!.size > 1) {
            return true;
        }

        return false;
    }
//endregion

    fun isPNG(): Boolean {
        return "png" == render_type
    }

    fun isSVG(): Boolean {
        return "svg" == render_type
    }

    companion object {

        /**
         * 根据URL获取本地缓存目录
         */
        fun getLocalDirByUrl(uri: String?): String? {
            // Names the directory by the MD5 of the full URL and places it in the parent directory
            // of the path AliRecoderHelper gives for that URL. An empty or null URL has no
            // directory.
            val result: String?

            if (TextUtils.isEmpty(uri)) {
                return null
            }

            val md5 = StringHelper.MD5(uri)
            val filePath = File(AliRecoderHelper.getSVideoStickerLocalPath(SolteFenApplication.getInstance(), uri)).parent + "/" + md5
            result = filePath
            return result
        }

        /**
         * 根据URL获取本地有效的svg文件路径，没有则返回null
         */
        fun getLocalSVGByUrl(uri: String?): String? {
            return getLocalSVGPathByUrl(uri).let {
                // A file counts only if it exists and PhotoTools reports a size above 50.
                // Otherwise the result is null, and syncSaveSVGCache downloads the file again.
                if (PhotoTools.checkPhotoExistsBG(it) && PhotoTools.getPhotoFileSizeBG(it) > 50) {
                    return it
                } else {
                    null
                }
            }
        }

        fun getLocalSVGPathByUrl(uri: String?): String? {
            // Appends .svg to the directory path, so the SVG file sits beside the directory of the
            // same MD5 name.
            return getLocalDirByUrl(uri) + ".svg";
        }
    }
}
