/*
 * Event with a video flag and optional bitmap; isVIPOverflowFlag snapshots member.isNeedMoney
 * once, and member itself isn't kept.
 */
package com.seltanex.soltefen.views.mice2020.events

import android.graphics.Bitmap

import com.seltanex.soltefen.models.IMember

class ShortVideoUploadEvent(var isVideo:Boolean, member : IMember, public var bmp: Bitmap?) {
    var isVIPOverflowFlag:Boolean = false
    init {
        isVIPOverflowFlag = member.isNeedMoney
    }
}
