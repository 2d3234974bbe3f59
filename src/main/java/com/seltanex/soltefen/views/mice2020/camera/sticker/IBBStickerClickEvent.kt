package com.seltanex.soltefen.views.mice2020.camera.sticker

import android.view.View

/**
 * Told when a button of a sticker on the camera (e.g. its close button) is tapped.
 */
interface IBBStickerClickEvent {
    fun bbStickerClickEvent(v: View?, sticker: BBStickerView?)
}
