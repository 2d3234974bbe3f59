/*
 * Links an optional baby id to an optional sticker recommendation.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

class BBRecommendServerStickerItem(
        val for_baby_id: Int?,
        val recommendation: BBRecommendServerStickerRecommendation?
) {
}
