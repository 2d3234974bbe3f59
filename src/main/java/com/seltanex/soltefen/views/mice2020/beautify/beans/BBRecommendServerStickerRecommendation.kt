/*
 * Recommendation with an optional id, an optional validity date range and an optional list of
 * camera theme stickers.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import java.util.Date

class BBRecommendServerStickerRecommendation(
        val id: Int?,
        val valid_from: Date?,
        val valid_to: Date?,
        val camera_themes: ArrayList<BBStickerV2CoreBean>?
) {
}
