/*
 * Holds one optional rotation value per aspect ratio, which Gson fills from the keys "1_1", "3_4",
 * "16_9" and "9_16".
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import com.google.gson.annotations.SerializedName

class StickerServerRotate(
        @SerializedName("1_1")
        val x11: Float?,
        @SerializedName("3_4")
        val x34: Float?,
        @SerializedName("16_9")
        val x169: Float?,
        @SerializedName("9_16")
        val x916: Float?
)
