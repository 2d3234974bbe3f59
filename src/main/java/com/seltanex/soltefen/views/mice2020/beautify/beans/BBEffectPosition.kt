/*
 * Holds one optional position per aspect ratio, which Gson maps from keys such as "1_1" and
 * "16_9". fitToDevice hands each ratio's matching base position to that position's own fitting,
 * and it skips any ratio whose own position is null.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import com.google.gson.annotations.SerializedName

class BBEffectPosition(
        @SerializedName("1_1")
        val x11: BBPosition?,
        @SerializedName("3_4")
        val x34: BBPosition?,
        @SerializedName("16_9")
        val x169: BBPosition?,
        @SerializedName("9_16")
        val x916: BBPosition?
) {
    fun fitToDevice(baseWH: BBEffectPosition?) {
        x11?.fitToDevice(baseWH?.x11)
        x34?.fitToDevice(baseWH?.x34)
        x169?.fitToDevice(baseWH?.x169)
        x916?.fitToDevice(baseWH?.x916)
    }
}
