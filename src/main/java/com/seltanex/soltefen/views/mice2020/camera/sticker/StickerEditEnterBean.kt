/*
 * Wraps one BBStickerV2CoreBean in a holder with no other state or behaviour.
 */
package com.seltanex.soltefen.views.mice2020.camera.sticker

import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

class StickerEditEnterBean(val sticker:BBStickerV2CoreBean) {
}
