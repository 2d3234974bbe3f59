/*
 * Builds sticker usage data for one baby. The constructor finds the member for baby_id, uses its
 * mId as user_id, and turns each BBStickerV2CoreBean into a Theme. Every Theme carries the
 * sticker's id and default color. The bean's category decides which Theme constructor runs, and so
 * whether birthday, height, weight, relation or a count is added.
 */
package com.seltanex.soltefen.repository.server.model

import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class StickerStatisticsBean {
    var used_for:String?        = null
    var baby_id:Long            = 0
    var record_type:String?     = null
    var user_id:String?         = null
    var camera_themes:Array<Theme>? = null

    /**
     * Each secondary constructor chains to the (id, color) one, so any field it does not set stays
     * null.
     */
    inner class Theme {
        val id:Int?
        var birthday:String?        = null
        var taken_at_gmt:Long?      = null
        val color:String?
        var count_num:String?       = null
        var height:String?          = null
        var weight:String?          = null
        var relation:String?        = null

        constructor(id:Int?, color:String?) {
            this.id     = id
            this.color  = color
        }

        /**
         * Used for age themes: birthday epoch millis become a yyyy-MM-dd string in the default
         * time zone, and a null birthday falls back to today.
         */
        constructor(id: Int?, color: String?, birthday:Long?, taken_at_gmt:Long?):this(id,color) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

            try {
                this.birthday = simpleDateFormat.format(Date(birthday?:System.currentTimeMillis()))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Only this constructor sets taken_at_gmt, so the other themes leave it null.
            this.taken_at_gmt = DateHelper.getOneDayZeroTime(taken_at_gmt)/1000
        }

        constructor(id:Int?, color:String?, height: String?, weight:String?, relation:String?) :this(id,color) {
            this.height     = height
            this.weight     = weight
            this.relation   = relation
        }

        constructor(id:Int?, color:String?, count_num:String?) :this(id,color) {
            this.count_num = count_num
        }
    }

    constructor(baby_id: Long, record_type: String?, list:List<BBStickerV2CoreBean>) {
        this.baby_id        = baby_id
        this.record_type    = record_type

        // Fetched once; its mId also feeds the height and weight lookups below.
        val member = MemberProvider.getInstance().getMemberByBabyId(baby_id)
        user_id = member.mId

        // Builds one Theme per bean, in list order, so an empty list gives an empty array.
        camera_themes = Array(list.size) {
            val itemBean = list[it]
            // Categories must match exactly, so for example "Height" falls to else and yields a
            // Theme with only id and color.
            when(itemBean.category) {
                "height" -> Theme(itemBean.getFId(), itemBean.default_color, MediaProcessFactory.getHeightValue4PostServer(member.mId), null, null)
                "weight" -> Theme(itemBean.getFId(), itemBean.default_color, null, MediaProcessFactory.getWeightValue4PostServer(member.mId), null)
                "age" -> Theme(itemBean.getFId(), itemBean.default_color, member.mBirthday, null)
                "sign" -> Theme(itemBean.getFId(), itemBean.default_color, null, null, member.peerRelation)
                "counter" -> Theme(itemBean.getFId(), itemBean.default_color, itemBean.count_num)
                else -> Theme(itemBean.getFId(), itemBean.default_color)
            }
        }
    }
}
