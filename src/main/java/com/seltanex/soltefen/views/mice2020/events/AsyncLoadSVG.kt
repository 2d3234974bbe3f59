/*
 * Event bundling a nullable sticker, a nullable Long and a nullable callback typed on
 * BBStickerV2CoreBean.
 */
package com.seltanex.soltefen.views.mice2020.events

import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

class AsyncLoadSVG(val sticker: BBStickerV2CoreBean?, val defaultDate: Long?, val callback: BBSimpleCallback<BBStickerV2CoreBean>?) {
}
