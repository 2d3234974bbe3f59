package com.raldevio.shop.beans

/**
 * A baby's calendar pages as the server lays them out.
 */
class BabyCalendar {
    var layouts: ArrayList<PMCalendarInfo>? = null
}
