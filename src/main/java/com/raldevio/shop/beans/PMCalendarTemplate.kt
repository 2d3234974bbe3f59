package com.raldevio.shop.beans

import java.io.Serializable

/**
 * A calendar template of a product; template_name is the calendar type it makes.
 */
class PMCalendarTemplate : Serializable {
    var template_id: Int = 0
    var template_name: String? = null
}
