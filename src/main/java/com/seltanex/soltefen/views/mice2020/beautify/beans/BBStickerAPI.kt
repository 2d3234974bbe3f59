/*
 * Wraps a sticker list response and stores it in APICache under the caller's key.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import com.seltanex.soltefen.network.APICache

class BBStickerAPI(
    var list: MutableList<BBStickerV2CoreBean>?,
    var uploaded_this_category:Boolean? = null
) {
    fun cacheIt(key:String) {
        // A list of more than 15 entries is cached as a copy holding the first 14 and the same
        // flag. A shorter list caches this object itself.
        APICache.save2Cache(key, if((list?.size?:0)>15) {
            BBStickerAPI(null, uploaded_this_category).apply {
                list = mutableListOf<BBStickerV2CoreBean>().apply {
                    addAll(this@BBStickerAPI.list!!.subList(0, 14))
                }
            }
        } else {
            this
        })
    }
}
