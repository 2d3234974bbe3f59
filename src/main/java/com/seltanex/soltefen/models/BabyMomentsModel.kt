package com.seltanex.soltefen.models

/**
 * How many photos and videos a baby (or a selection of moments) has, with the latest moments when
 * the server sends them.
 */
class BabyMomentsModel {
    @JvmField
    var pictures_count: Int = 0
    @JvmField
    var videos_count: Int = 0
    @JvmField
    var list: List<NMoment>? = null

    override fun toString(): String = "$pictures_count/$videos_count"
}
