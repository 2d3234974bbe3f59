package com.soltefen.ai.core

import android.graphics.Bitmap

/**
 * Used to transmit the output bitmap
 **/
interface BitmapCallback {

    /**
     * The bitmap may be null, so implementations must handle a missing result.
     */
    fun onCallback(outBitmap: Bitmap?)
}
