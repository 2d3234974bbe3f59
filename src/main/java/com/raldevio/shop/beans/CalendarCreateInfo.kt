/*
 * Calendar creation data in which baby_id is a String and the pages array may contain null
 * entries.
 */
package com.raldevio.shop.beans

class CalendarCreateInfo {
    var baby_id: String? = null
    var from_date: String? = null
    var preview: String? = null
    var variant_id: Long = 0
    var pages: Array<PageInfo?>? = null
    var work_template_id: Int? = null
}
