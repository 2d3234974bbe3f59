/*
 * Holds the settings of one recorded short video as an ORMLite row keyed by its path: ratio,
 * filter, mirror, rotation and stickers. The constructor turns sticker views into
 * SVideoParameterSticker records and saves them as JSON in stickers_str, and the stickers getter
 * parses that JSON back after a database load. The sticker views themselves live only in memory,
 * so allStickerBeans is null for a bean read from the database.
 */
package com.seltanex.soltefen.views.mice2020.camera.process.beans

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import com.seltanex.soltefen.views.mice2020.camera.sticker.BBStickerView

@DatabaseTable(tableName = "SvideoParameter")
class SVideoParameterBean {
    @DatabaseField
    var video_ratio: Float? = 1.0f
    /**
     * The path is the primary key, so saving another bean with the same path replaces the earlier
     * row.
     */
    @DatabaseField(id = true)
    var video_path: String? = null
    @DatabaseField
    var taken_at_gmt: Long = System.currentTimeMillis()
    @DatabaseField
    var member_id: String? = null
    @DatabaseField
    var from: String? = null
    @DatabaseField
    var filter_path: String? = null
    @DatabaseField
    var filter_uri: String? = null
    @DatabaseField
    var mirror:Boolean = false
    @DatabaseField
    var rotate:Int = 0

    /**
     * Not a column; it holds the built or parsed stickers.
     */
    private var stickersArray: Array<SVideoParameterSticker>? = null
    @DatabaseField
    var stickers_str: String? = null

    var tmp4Statistics: List<BBStickerView>? = null

    /**
     * ORMLite needs this no-argument constructor to build beans from rows.
     */
    constructor() {}

    constructor(videoPath: String, memberId: String, from: String, videoRatio: Float, filterPath: String?, filterUri: String?, isMirror: Boolean, rotate: Int, stickersList: MutableList<BBStickerView>?) {
        this.video_path = videoPath
        this.member_id = memberId
        this.from = from
        this.video_ratio = videoRatio
        this.filter_path = filterPath
        this.filter_uri = filterUri
        this.mirror = isMirror
        this.rotate = rotate

        // Without stickers, stickers_str and tmp4Statistics stay null.
        if (stickersList == null || stickersList.isEmpty()) return
        stickersArray = Array(stickersList.size) { i -> stickerArrayBuilder(i, stickersList) }

        stickers_str = Global.getGson().toJson(stickersArray)

        tmp4Statistics = stickersList
    }

    /**
     * Missing paths become empty strings, and the color is kept only when the sticker allows color
     * changes.
     */
    fun stickerArrayBuilder(index: Int, list: List<BBStickerView>): SVideoParameterSticker {
        val scBean = list[index].sticker
        return SVideoParameterSticker(
            scBean.getLocalDirPath(null) ?: "",
            scBean.render_url ?: "",
            if (scBean.can_change_color) scBean.default_color else null,
            list[index].positionAndSizeRate,
            scBean.getRotate(null),
            if (scBean.isPNG()) "png" else "svg"
        )
    }

    // Restored from the stored JSON when the bean was loaded from the database
    val stickers: Array<SVideoParameterSticker>?
        get() {
            // The JSON is parsed only while the array is null, so it is read once per bean, and an
            // empty stickers_str leaves the result null.
            if (stickersArray == null && !TextUtils.isEmpty(stickers_str)) {
                stickersArray = Global.getGson().fromJson(stickers_str, object : TypeToken<Array<SVideoParameterSticker?>?>() {}.type)
            }
            return stickersArray
        }

    val allStickerBeans: List<BBStickerV2CoreBean>?
        get() {
            // A null or empty list gives null, not an empty list.
            tmp4Statistics?.takeIf { it.isNotEmpty() }?.let {
                val ret = ArrayList<BBStickerV2CoreBean>()
                for (e in it) ret.add(e.sticker)
                return ret
            }
            return null
        }
}
