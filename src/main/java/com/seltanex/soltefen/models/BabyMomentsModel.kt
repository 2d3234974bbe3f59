package com.seltanex.soltefen.models

/**
 * How many photos and videos a baby (or a selection of moments) has.
 */
class BabyMomentsModel {
    var pictures_count: Int = 0
    var videos_count: Int = 0

    override fun toString(): String = "$pictures_count/$videos_count"
}
