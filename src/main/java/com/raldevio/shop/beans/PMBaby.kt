/*
 * Holds one baby's profile: nullable fields plus nested Avatar and THVIP types for images and
 * membership texts. Helper methods fill the nested objects in place, creating them when absent,
 * and read derived values such as the female flag and the parsed birthday. Missing fields stay
 * null, and flags default to false.
 */
package com.raldevio.shop.beans

import com.raldevio.shop.utils.RaldeVio
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class PMBaby {
    /**
     * In debug builds (RaldeVio.IS_DEBUG true) every new instance starts with id 1; otherwise id
     * stays null until assigned.
     */
    var id: Long? = if (RaldeVio.IS_DEBUG) 1 else null
    var name: String? = null
    var avatar: Avatar? = null
    var gender: String? = null
    var birthday: String? = null
    var location: String? = null
    var crown: String? = null
    var address: String? = null
    var quota_used: Long? = null
    var user_id: Long? = null
    var days: Int? = null
    var vip_video_space: Long? = null
    var friend_visibility: Int? = null
    var total_video_space: Long? = null
    var timeline_visibility: Int? = null
    var vip_expiration: Long? = null
    var invited_red_packets_count: Int? = null
    var video_quota: Long? = null
    var months: Int? = null
    var space_used: Long? = null
    var total_space: Long? = null
    var be_recommend: Boolean = false
    var space_overflow: Boolean = false
    var hideExpireEvents: Boolean = false
    var upload_without_compress: Boolean = false
    var near_space_overflow: Boolean = false
    var background: Avatar? = null
    var vip: THVIP? = null

    class Avatar {
        var original: String? = null
        var rounded: String? = null
        var raw: String? = null
    }

    class THVIP {
        constructor()
        constructor(btn_backup_show: String?, btn_renew_show: String?, remove_date: String?, btn_renew_show_for_tag: String?, tips: String?, tips_for_tag: String?, btn_backup_show_for_tag: String?) {
            this.btn_backup_show = btn_backup_show
            this.btn_renew_show = btn_renew_show
            this.remove_date = remove_date
            this.btn_renew_show_for_tag = btn_renew_show_for_tag
            this.tips = tips
            this.tips_for_tag = tips_for_tag
            this.btn_backup_show_for_tag = btn_backup_show_for_tag
        }

        var btn_backup_show: String? = null
        var btn_renew_show: String? = null
        var remove_date: String? = null
        var btn_renew_show_for_tag: String? = null
        var tips: String? = null
        var tips_for_tag: String? = null
        var btn_backup_show_for_tag: String? = null
    }

    var relation: String? = null
    var permission: String? = null

    val isFemale: Boolean
        get() {
            // A null gender counts as female, as do exactly "female" and "girl"; any other value,
            // such as "male", "Female" or an empty string, gives false.
            return (gender == null || "female" == gender || "girl" == gender)
        }

    var babyAvatar: String?
        get() {
            return avatar?.original
        }
        set(value) {
            // Creating the Avatar on demand lets the setter work on a fresh object, while an
            // existing Avatar keeps its rounded and raw values.
            if (avatar == null) {
                avatar = Avatar()
            }
            avatar?.original = value
        }

    /* for rounded */
    fun setBabyAvatarRounded(value: String?) {
        if (avatar == null) {
            avatar = Avatar()
        }
        avatar?.rounded = value
    }

    fun setBackgroundValue(bg: String?, raw: String?) {
        // Each call replaces background with a new Avatar, so a previous rounded value is dropped
        // and rounded stays null.
        background = Avatar()
        background!!.original = bg
        background!!.raw = raw
    }

    fun setVipValue(btn_backup_show: String?, btn_renew_show: String?, remove_date: String?, btn_renew_show_for_tag: String?, tips: String?, tips_for_tag: String?, btn_backup_show_for_tag: String?) {
        // Replaces vip wholesale; fields passed as null are not merged with an earlier THVIP.
        vip = THVIP(btn_backup_show, btn_renew_show, remove_date, btn_renew_show_for_tag, tips, tips_for_tag, btn_backup_show_for_tag)
    }

    fun getBirthday_2(): Date? {
        if (birthday != null) {
            // Parses a "yyyy-MM-dd" string such as "2020-03-15" into midnight of that day in the
            // default time zone; text with no leading date gives a ParseException, which is
            // printed and turns into a null return.
            var sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                return sdf.parse(birthday)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
