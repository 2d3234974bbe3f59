/*
 * Event object carrying one BBStickerV2CoreBean in a reassignable property.
 */
package com.seltanex.soltefen.views.mice2020.events

import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

class Add2StickerEvent(var sticker: BBStickerV2CoreBean) {
}
