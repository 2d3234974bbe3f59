/*
 * Requests image selection with an origin, preselected ids, min and max counts that default to
 * one, and optional js callback details; thBabyId defaults to the current user's baby id, read
 * each time an event is built, or null if there is none.
 */
package com.raldevio.shop.events

import com.raldevio.shop.utils.RaldeVio

class PMSelectImgsEvent(val fromWhere: String, val selectedIds: ArrayList<String>? = null, val minImageCount: Int = 1, val maxImageCount: Int = 1, var thBabyId: Long? = RaldeVio.user.thBaby?.id,  val jsCallbackId: String? = null, val jsCallback: String? = null) {

}
