package com.soltefen.ailib.utils

import com.soltefen.ailib.beans.THAIFile

/**
 * Called for each file a scan has done: index runs from 1 to total, images first, then videos.
 */
interface THAIScanCallback {
    fun onTHAIScanCallback(index: Int, total: Int, file: THAIFile)
}
