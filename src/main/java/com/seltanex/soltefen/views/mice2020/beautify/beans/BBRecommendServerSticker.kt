/*
 * Reads recommendation data from the first list item only. getRecommendStickers returns null when
 * the list is empty or has no recommendation, while getRecommendId needs a non-null list with at
 * least one item.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

class BBRecommendServerSticker(
        val list: Array<BBRecommendServerStickerItem>?
) {
    fun getRecommendStickers(): ArrayList<BBStickerV2CoreBean>? {
        if((list?.size?:0) > 0 && list!!.get(0).recommendation != null)
            return list.get(0).recommendation!!.camera_themes
        return null
    }

    fun getRecommendId(): Int? {
        return list!!.get(0).recommendation?.id
    }
}
