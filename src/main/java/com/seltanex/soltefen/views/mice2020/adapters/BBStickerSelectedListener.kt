package com.seltanex.soltefen.views.mice2020.adapters

import android.view.View
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

/**
 * Told when a sticker of the list is chosen (with the item view tapped).
 */
interface BBStickerSelectedListener {
    fun onThemeSelected(prop: BBStickerV2CoreBean, v: View?)
}
