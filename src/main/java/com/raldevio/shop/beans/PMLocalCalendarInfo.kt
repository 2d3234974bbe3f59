/*
 * Holds one baby's locally edited calendar state: dates, holders, layouts, order info and
 * template. It persists itself as JSON.
 */
package com.raldevio.shop.beans

import com.google.gson.Gson
import com.raldevio.shop.utils.RaldeVio

public class PMLocalCalendarInfo(val babyId: String, val variantId: Long, val type: String) {
    public var fromDate: String? = null
    public var holders: ArrayList<PMPosHolder>? = null
    public var calendarInfo: ArrayList<PMCalendarInfo>? = null
    public var calendarId: Long? = null
    public var orderInfo: PMOrderInfo? = null
    public var template: PMAlbumTemplate? = null

    public fun save() {
        // Key depends only on babyId, so a later save for the same baby overwrites the entry
        // whatever its variantId or type.
        RaldeVio.saveCacheStr("Calendar_cache_" + babyId, Gson().toJson(this))
    }
}
