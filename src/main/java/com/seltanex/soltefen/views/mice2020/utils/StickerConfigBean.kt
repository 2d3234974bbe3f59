/*
 * Holds one sticker's layout fields and frame list, and derives its type code and its image file
 * names from those fields.
 */
package com.seltanex.soltefen.views.mice2020.utils

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class StickerConfigBean(var type: Int?, var x: Float?, var y: Float?, var w: Float?, var h: Float?, var n: String?, var a: Float?, @SerializedName("frameArry") var frameArry: ArrayList<Frame>?) {

    inner class Frame (val time: Float?, val pic: Int)

    /**
     * True only when type is non-null and equals 2.
     */
    fun isDynamicNoFaceSticker(): Boolean {
        if (type != null && 2 == type) {
            return true
        }
        return false
    }

    fun getStaticPasterFileName(): String {
        return n + "0.png"
    }

    /**
     * Name is n plus the frame's pic number, e.g. n "star" with pic 3 gives "star3.png".
     */
    fun getDynamicPasterFileName(frame: Frame): String {
        return n + frame.pic + ".png"
    }

    fun getStickerType(): Int {
        // more than one frame means an animated sticker
        return if(frameArry == null || (frameArry?.size?:0) <=1) {
            3
        } else {
            2
        }
    }
}
